/*
 * Swing panel that shows the room's mobs and players as a scrollable column of fixed-height rows,
 * with selection, a right-click menu and buffs for each entry. Entries live in two lists, mobs
 * first and then players. Rows are a pool of UserListElement components that resizeMe sizes to the
 * panel height, and refreshList fills row i with combined entry i plus offset, where offset
 * follows the scrollbar. Methods that change entries, agro, mana or the target touch only the
 * lists or the selection; rows show the change the next time refreshList runs. A click on a row
 * selects it and notifies UserListPanelListener, and a right-click also opens the shared
 * UserListMenu.
 */
package welrivia.gui.maingame.components;

import welrivia.gui.gameclient.Buff;
import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.Border;

public class UserListPanel extends JPanel {
    
    /**
     * Entries shown in the list; mobs come before players in the combined index that rows and the
     * scrollbar use.
     */
    private ArrayList<UserInfo> players;
    private ArrayList<MobInfo> mobs;
    /**
     * Pool of row components, one for each whole 48-pixel band of panel height, resized by
     * resizeMe and filled by refreshList.
     */
    private ArrayList<UserListElement> listElements;
    /**
     * Buff lists keyed by trimmed id, mob id for mobs and name for players; an entry without buffs
     * has no key, and its row is given null.
     */
    private Map<String, ArrayList<Buff>> buffMap;
    private Color selectedColor = Color.decode("#422708");
    private final Color rolloverColor = Color.decode("#14181C");
    private final Color bgColor = Color.decode("#141B1C");
    private final Color sneakRollover;
    private final Color sneakBg;
    private JScrollBar scroll;
    /**
     * Index of the first entry shown in the top row, kept equal to the scrollbar value by its
     * adjustment listener.
     */
    private int offset = 0;
    /**
     * Currently selected entry, compared by reference when rows are coloured; null means no
     * selection.
     */
    private UserInfo selected = null;
    private MouseAdapter mouse;
    private UserListPanelListener listener = null;
    /**
     * One menu shared by every panel, so slot settings made through getUserListMenu apply to all
     * of them.
     */
    private static final UserListMenu userListMenu = new UserListMenu();
    
    public static final Border defaultBorder = 
                BorderFactory.createLineBorder(Color.decode("#334040"));
    public static final Border partyAgroBorder = 
        BorderFactory.createLineBorder(Color.decode("#BA6F0D"));
    public static final Border enemyBorder = 
            BorderFactory.createLineBorder(Color.decode("#9E0808"));
    private static final Border friendBorder = 
        BorderFactory.createLineBorder(Color.decode("#0C690C"));
    
    public UserListPanel() {
        super();
        super.setBackground(MainClientPanel.bgPane);
        super.setPreferredSize(new Dimension(250, 258));
        super.setBorder(MainClientPanel.border);
        // Same colours as rollover and background but with alpha 230 of 255, slightly see-through.
        sneakRollover = new Color(rolloverColor.getRed(), rolloverColor.getGreen(),
                rolloverColor.getBlue(), 230);
        sneakBg = new Color(bgColor.getRed(), bgColor.getGreen(), bgColor.getBlue(), 230);
        init();
    }
    
    public static UserListMenu getUserListMenu() {
        return userListMenu;
    }
    
    /**
     * Adds a buff under the trimmed id and creates the list on first use; adding the same buff
     * twice stores it twice.
     */
    public void addBuff(String id, Buff buff) {
        if(!buffMap.containsKey(id.trim())) {
            ArrayList<Buff> buffs = new ArrayList<>();
            buffs.add(buff);
            buffMap.put(id.trim(), buffs);
        } else {
            buffMap.get(id.trim()).add(buff);
        }
    }
    
    /**
     * Removes only the first buff with that exact name and breaks out at once, so the for-each
     * does not go on over the changed list; once the list is empty the key is dropped and later
     * rows get null.
     */
    public void removeBuff(String id, String name) {
        if(buffMap.containsKey(id.trim())) {
            ArrayList<Buff> buffs = buffMap.get(id.trim());
            for(Buff b: buffs) {
                if(b.getName().equals(name)) {
                    buffs.remove(b);
                    break;
                }
            }
            if(buffs.isEmpty()) {
                buffMap.remove(id.trim());
            }
        }
    }
    
    public void setListener(UserListPanelListener listener) {
        this.listener = listener;
    }
    
    private void init() {
        // Null layout: resizeMe places the rows and the scrollbar by absolute bounds.
        super.setLayout(null);
        this.players = new ArrayList<>();
        this.mobs = new ArrayList<>();
        this.buffMap = new HashMap<>();
        this.listElements = new ArrayList<>(9);
        // refreshList resets the maximum; with visible amount 1 and increments of 1, each scroll
        // step moves the list by one entry and the value runs from 0 to the maximum minus 1.
        this.scroll = new JScrollBar(JScrollBar.VERTICAL, 0, 0, 0, 10);
        this.scroll.setOpaque(false);
        this.scroll.setUI(new CustomScrollBar());
        this.mouse = new MouseAdapter() {
          @Override
          public void mouseEntered(MouseEvent e) {
              // Rollover colouring skips the selected row so its highlight survives the mouse
              // passing over it.
              UserListElement le = (UserListElement) e.getComponent();
              if(le.getUserInfo() != selected) {
                  le.setBackground(rolloverColor);
              }
          }
          
          @Override
          public void mouseExited(MouseEvent e) {
              UserListElement le = (UserListElement) e.getComponent();
              if(le.getUserInfo() != selected) {
                  le.setBackground(bgColor);
              }
          }
          
          @Override
          public void mouseReleased(MouseEvent e) {
              // A release of any button selects: every row goes back to the background first, then
              // this row is highlighted. Players are reported with false and their name, mobs with
              // true and their mob id.
              UserListElement le = (UserListElement) e.getComponent();
              for(UserListElement ule: listElements) {
                  ule.setBackground(bgColor);
              }
              selected = le.getUserInfo();
              le.setBackground(selectedColor);
              if(listener != null) {
                  if(selected.isPlayer()) {
                      listener.targetSelected(false, selected.getName());
                  } else {
                      MobInfo info = (MobInfo) selected;

                      listener.targetSelected(true, "" + info.getMobId());
                  }
              }
              // The right button also opens the shared menu at the click point, built for this
              // entry's kind and name.
              if(e.getButton() == MouseEvent.BUTTON3) {
                  userListMenu.getMenu(selected.isPlayer(),le.getUserInfo().getName())
                      .show(le, e.getX(), e.getY());
              }
          }
        };
        scroll.setBlockIncrement(1);
        scroll.setUnitIncrement(1);
        scroll.setVisibleAmount(1);
        scroll.setVisible(false);
        // Each scrollbar change copies the value into offset and redraws the rows.
        scroll.addAdjustmentListener(e -> {
            offset = scroll.getValue();
            refreshList();
        });
        // The wheel moves one entry per notch, and only while the scrollbar is showing; setValue
        // keeps the value in range, and the adjustment listener then updates offset.
        addMouseWheelListener((MouseWheelEvent e) -> {
            if(scroll.isVisible()) {
                if(e.getWheelRotation() > 0) {
                    scroll.setValue(offset + 1);
                } else {
                    scroll.setValue(offset - 1);
                }
            }
        });
        
        // The panel has no size yet at this point, so this call creates no rows; they appear on a
        // later call once the panel has a height.
        resizeMe();
        add(scroll);
    }
    
    public void resizeMe() {
        // Only whole 48-pixel bands count: a height of 258 gives 5 rows, each 47 high, at y = 2,
        // 50, 98, 146 and 194.
        int rows = super.getSize().height / 48;
        scroll.setBounds(234, 1, 18, super.getSize().height - 2);
        // Rows are the panel width minus 4, narrowed by the scrollbar width minus 4 while it
        // shows; a 250-wide panel gives 246, or 232 beside the 18-wide scrollbar.
        int rowWidth = super.getSize().width - 4;
        if(this.scroll.isVisible()) {
            rowWidth -= (this.scroll.getSize().width - 4);
        }
        if(rows > this.listElements.size()) {
            for(int i = this.listElements.size(); i < rows; i++) {
                // New rows take the listener held now, and setListener does not reach rows that
                // already exist. They start hidden until refreshList fills them.
                UserListElement e = new UserListElement(listener);
                e.setBorder(UserListPanel.defaultBorder);
                e.setBackground(this.bgColor);
                e.addMouseListener(mouse);
                e.setVisible(false);
                this.listElements.add(e);
                e.setBounds(2, 2 + (48 * i), rowWidth, 47);
                super.add(e);
            }
        } else if(rows > 0) {
            for(int i = this.listElements.size()-1; i >= rows; i--) {
                UserListElement e = this.listElements.get(i);
                super.remove(e);
                this.listElements.remove(e);
            }
        }
        refreshList();
    }
    
    public void refreshList() {
        int counter = 0;
        int elementWidth = super.getSize().width - 4;
        // The scrollbar appears only when entries outnumber rows; 7 entries and 5 rows give a
        // maximum of 3, so offset runs 0 to 2 and offset 2 shows entries 2 to 6.
        if((this.mobs.size() + this.players.size()) > this.listElements.size()) {
            this.scroll.setMaximum((this.mobs.size() + this.players.size() 
                    - this.listElements.size()) + 1);
             this.scroll.setVisible(true);
            elementWidth -= (this.scroll.getSize().width - 4);
        } else {
            this.scroll.setVisible(false);
            // Every entry fits, so the rows start at the first one again.
            this.offset = 0;
            this.scroll.setValue(0);
        }
        
        // Each row shows combined index counter plus offset: below the mob count it is that mob,
        // otherwise the player at that index minus the mob count. With 3 mobs and offset 2, the
        // rows show mob 2 and then players 0 to 3. Rows past the last entry are hidden.
        for(UserListElement e: this.listElements) {
            if(counter + offset < this.mobs.size()) {
                e.setPosition(counter + offset);
                e.setUserInfo(this.mobs.get(counter + offset));
                if(buffMap.containsKey(this.mobs.get(counter + offset).getMobId())) {
                    e.setUserBuffs(
                          buffMap.get(this.mobs.get(counter + offset).getMobId()));
                } else {
                    e.setUserBuffs(null);
                }
                // The highlight follows the selected object, not a row position, so scrolling
                // carries the highlight with its entry.
                if(e.getUserInfo() == selected) {
                    e.setBackground(selectedColor);
                } else {
                    e.setBackground(this.bgColor);
                }
                e.setBounds(e.getBounds().x, e.getBounds().y, 
                        elementWidth, e.getBounds().height);
                e.setVisible(true);
            } else {
                if((counter + offset) - this.mobs.size() < this.players.size()) {
                   e.setPosition(counter + offset);
                   e.setUserInfo(this.players.get((counter + offset) 
                           - this.mobs.size()));
                   if(buffMap.containsKey(this.players
                           .get((counter + offset) - this.mobs.size()).getName())) {
                       e.setUserBuffs(buffMap.get(this.players
                               .get((counter + offset) - this.mobs.size()).getName()));
                   } else {
                       e.setUserBuffs(null);
                   }
                   if(e.getUserInfo() == selected) {
                       e.setBackground(selectedColor);
                   } else {
                       e.setBackground(this.bgColor);
                   }
                   e.setBounds(e.getBounds().x, e.getBounds().y, 
                           elementWidth, e.getBounds().height);
                   e.setVisible(true);
                } else {
                    e.setVisible(false);
                }
            }
            counter++;
        }
        repaint();
    }
    
    /**
     * Marks the first player whose name matches, ignoring case, with attacking value 2.
     */
    public void setPartyAgro(String id, boolean hasAgro) {
        for(UserInfo i: this.players) {
            if(i.getName().equalsIgnoreCase(id)) {
                i.setAttackingYou(2);
                break;
            }
        }
    }
    
    /**
     * Mobs match by exact mob id and players by name ignoring case; only the first match changes.
     */
    public void setAgro(String id, boolean isMob, int attacking) {
        if(isMob) {
            for(MobInfo m: this.mobs) {
                if(m.getMobId().equals(id)) {
                    m.setAttackingYou(attacking);
                    break;
                }
            }
        } else {
            for(UserInfo i: this.players) {
                if(i.getName().equalsIgnoreCase(id)) {
                    i.setAttackingYou(attacking);
                    break;
                }
            }
        }
    }
    
    public void updateRoomMana(String name, int percent) {
        for(UserInfo i: this.players) {
            if(i.getName().equalsIgnoreCase(name)) {
                i.setMana(percent);
                break;
            }
        }
    }
    
    /**
     * An existing entry, a player matched by exact name or a mob by mob id, gets only its health
     * and sneaking updated in place, so the selected reference stays valid; otherwise the new
     * object is appended.
     */
    public void addUserInfo(UserInfo info) {
        if(info.isPlayer()) {
            for(UserInfo i: this.players) {
                if(i.getName().equals(info.getName())) {
                    i.setHealth(info.getHealth());
                    i.setIsSneaking(info.isSneaking());
                    return;
                }
            }
            this.players.add(info);
        } else {
            MobInfo mInfo = (MobInfo) info;
            
            for(MobInfo m: this.mobs) {
                if(m.getMobId().equals(mInfo.getMobId())) {
                    m.setHealth(mInfo.getHealth());
                    m.setIsSneaking(info.isSneaking());
                    return;
                }
            }
            this.mobs.add(mInfo); 
        }
    }
    
    /**
     * Empties both lists and the rows' contents and goes back to the top; the buff map and the
     * selection are kept.
     */
    public void clearUserList() {
        players.clear();
        mobs.clear();
        for(UserListElement e: listElements) {
            e.clearInfo();
        }
        this.offset = 0;
        this.scroll.setValue(0);
    }
    
    /**
     * Returns right after removing, so the for-each does not continue over the changed list; true
     * tells the caller a mob matched.
     */
    public boolean removeMobFromList(String mobId) {
        
        for(MobInfo m: mobs) {
            if(m.getMobId().equals(mobId)) {
                mobs.remove(m);
                return true;
            }
        }
        return false;
    }
    
    /**
     * The name is first tried as a mob id; when a mob matches, no player is removed.
     */
    public void removePlayerFromList(String name) {
        if(this.removeMobFromList(name)) {
            return;
        }
        
        for(UserInfo p: players) {
            if(p.getName().equalsIgnoreCase(name)) {
                players.remove(p);
                break;
            }
        }
    }
    
    /**
     * Acts only when isPlayer is true and matches the name exactly; otherwise nothing changes.
     */
    public void removeUserFromList(int uid, String name, boolean isPlayer) {
        if(isPlayer) {
            for(UserInfo p: players) {
                if(p.getName().equals(name)) {
                    players.remove(p);
                    break;
                }
            }
        }
    }
    
    /**
     * Mobs match by exact id and players by name ignoring case; with no match the selection is
     * cleared.
     */
    public void setTarget(boolean isMob, String id) {
        try {
            if(isMob) {
                for(MobInfo mi: mobs) {
                    if(mi.getMobId().equals(id)) {
                        selected = mi;
                        return;
                    }
                }
            } else {
                for(UserInfo ui: players) {
                    if(ui.getName().equalsIgnoreCase(id)) {
                        selected = ui;
                        return;
                    }
                }
            }
        } catch(NumberFormatException e) {
        }
        this.clearSelectedTarget();
    }
    
    public void clearSelectedTarget() {
        selected = null;
    }
    
    private static final Logger LOG 
            = Logger.getLogger(UserListPanel.class.getName());
}
