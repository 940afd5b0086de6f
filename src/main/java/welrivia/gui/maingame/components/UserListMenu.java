/*
 * Builds the right-click popup for entries in the room list and turns item clicks into command
 * strings passed to a HotKeyListener. The constructor creates four fixed action items and five
 * configurable slot items once, and every popup reuses them. getMenu stores the target name and
 * assembles a new popup: players get party and trade items, other targets do not. Slots are filled
 * by index 1 to 5 with HotKeyInfo values; a slot with an empty display name is left out of the
 * menu and does nothing when clicked. Every action goes through fireCommand, which sends nothing
 * until setListener has been called.
 */
package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class UserListMenu {

    /**
     * The four fixed action items, built once and re-added to each popup that getMenu builds; a
     * Swing component has one parent at a time, so adding them to a new popup takes them out of
     * the previous one.
     */
    private final JMenuItem attackMenuItem;
    private final JMenuItem examineMenuItem;
    private final JMenuItem partyInviteMenuItem;
    private final JMenuItem tradeMenuItem;
    /**
     * Five configurable items, one per hotkey slot; their text is copied from the slot's display
     * name each time a popup is assembled.
     */
    private final JMenuItem user1;
    private final JMenuItem user2;
    private final JMenuItem user3;
    private final JMenuItem user4;
    private final JMenuItem user5;
    /**
     * Slot values for items 1 to 5; the constructor starts each with an empty display name and
     * command, which keeps the slot hidden and inert.
     */
    private HotKeyInfo hotkey1;
    private HotKeyInfo hotkey2;
    private HotKeyInfo hotkey3;
    private HotKeyInfo hotkey4;
    private HotKeyInfo hotkey5;
    private HotKeyListener listener;
    /**
     * Target name from the last getMenu call, appended by the examine, trade and party actions; it
     * is read when the item is clicked, so it belongs to the most recently built popup.
     */
    private String name;

    public void setListener(HotKeyListener listener) {
        this.listener = listener;
    }

    /**
     * Stores a slot value for index 1 to 5, and any other index is ignored without error; a value
     * with an empty display name hides the slot again.
     */
    public void setUserMenuItem(int i, HotKeyInfo hotkey) {
        switch(i) {
            case 1:
                this.hotkey1 = hotkey;
                break;
            case 2:
                this.hotkey2 = hotkey;
                break;
            case 3:
                this.hotkey3 = hotkey;
                break;
            case 4:
                this.hotkey4 = hotkey;
                break;
            case 5:
                this.hotkey5 = hotkey;
                break;
        }
    }

    /**
     * Returns the slot value for index 1 to 5; for any other index it returns a new empty
     * HotKeyInfo rather than null.
     */
    public HotKeyInfo getUserMenuItem(int i) {
        switch(i) {
            case 1:
                return this.hotkey1;
            case 2:
                return this.hotkey2;
            case 3:
                return this.hotkey3;
            case 4:
                return this.hotkey4;
            case 5:
                return this.hotkey5;
        }
        
        return new HotKeyInfo("", "");
    }
    
    public UserListMenu() {
        attackMenuItem = new JMenuItem("Attack");
        examineMenuItem = new JMenuItem("Examine");
        partyInviteMenuItem = new JMenuItem("Invite to Party");
        tradeMenuItem = new JMenuItem("Invite to Trade");
        // One font shared by all nine items so the menu renders uniformly.
        Font font = new Font("Monospaced",Font.BOLD,12);
        attackMenuItem.setOpaque(true);
        attackMenuItem.setBackground(MainClientPanel.bgBase);
        attackMenuItem.setForeground(Color.lightGray);
        attackMenuItem.setFont(font);
        examineMenuItem.setOpaque(true);
        examineMenuItem.setBackground(MainClientPanel.bgBase);
        examineMenuItem.setForeground(Color.lightGray);
        examineMenuItem.setFont(font);
        partyInviteMenuItem.setOpaque(true);
        partyInviteMenuItem.setBackground(MainClientPanel.bgBase);
        partyInviteMenuItem.setForeground(Color.lightGray);
        partyInviteMenuItem.setFont(font);
        tradeMenuItem.setOpaque(true);
        tradeMenuItem.setBackground(MainClientPanel.bgBase);
        tradeMenuItem.setForeground(Color.lightGray);
        tradeMenuItem.setFont(font);
        // The icons are set, scaled to 18 by 18 pixels, only after all four reads succeed; an
        // IOException during any read leaves every item without an icon, and the menu still works.
        Image[] img = new Image[4];
        try {
            img[0] = ImageIO.read(getClass().getResource("/resources/attack.png"));
            img[1] = ImageIO.read(getClass().getResource("/resources/examine.png"));
            img[2] = ImageIO.read(getClass().getResource("/resources/party.png"));
            img[3] = ImageIO.read(getClass().getResource("/resources/trade.png"));
            attackMenuItem.setIcon(new ImageIcon(img[0].getScaledInstance(18, 18, 0)));
            examineMenuItem.setIcon(new ImageIcon(img[1].getScaledInstance(18, 18, 0)));
            partyInviteMenuItem.setIcon(new ImageIcon(img[2].getScaledInstance(18, 18, 0)));
            tradeMenuItem.setIcon(new ImageIcon(img[3].getScaledInstance(18, 18, 0)));
        } catch (IOException ex) {
        }
        
        user1 = new JMenuItem();
        user2 = new JMenuItem();
        user3 = new JMenuItem();
        user4 = new JMenuItem();
        user5 = new JMenuItem();
        user1.setOpaque(true);
        user1.setBackground(MainClientPanel.bgBase);
        user1.setForeground(Color.lightGray);
        user1.setFont(font);
        user2.setOpaque(true);
        user2.setBackground(MainClientPanel.bgBase);
        user2.setForeground(Color.lightGray);
        user2.setFont(font);
        user3.setOpaque(true);
        user3.setBackground(MainClientPanel.bgBase);
        user3.setForeground(Color.lightGray);
        user3.setFont(font);
        user4.setOpaque(true);
        user4.setBackground(MainClientPanel.bgBase);
        user4.setForeground(Color.lightGray);
        user4.setFont(font);
        user5.setOpaque(true);
        user5.setBackground(MainClientPanel.bgBase);
        user5.setForeground(Color.lightGray);
        user5.setFont(font);
        hotkey1 = new HotKeyInfo("","");
        hotkey2 = new HotKeyInfo("", "");
        hotkey3 = new HotKeyInfo("", "");
        hotkey4 = new HotKeyInfo("", "");
        hotkey5 = new HotKeyInfo("","");
        // One listener serves all five slot items: it finds which item fired by comparing the
        // event source and sends that slot's command only when its display name is non-empty, so
        // an item left from a cleared slot does nothing.
        ActionListener userListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if(e.getSource().equals(user1)) {
                    if(!hotkey1.getDisplayName().isEmpty()) {
                        fireCommand(hotkey1.getCmd());
                    }
                } else if(e.getSource().equals(user2)) {
                    if(!hotkey2.getDisplayName().isEmpty()) {
                        fireCommand(hotkey2.getCmd());
                    }
                } else if(e.getSource().equals(user3)) {
                    if(!hotkey3.getDisplayName().isEmpty()) {
                        fireCommand(hotkey3.getCmd());
                    }
                } else if(e.getSource().equals(user4)) {
                  if(!hotkey4.getDisplayName().isEmpty()) {
                      fireCommand(hotkey4.getCmd());
                  }
                } else if(e.getSource().equals(user5)) {
                    if(!hotkey5.getDisplayName().isEmpty()) {
                        fireCommand(hotkey5.getCmd());
                    }                        
                }
            }
        };
        
        user1.addActionListener(userListener);
        user2.addActionListener(userListener);
        user3.addActionListener(userListener);
        user4.addActionListener(userListener);
        user5.addActionListener(userListener);
        
        // Attack sends a fixed command with no target name; the other three append the name stored
        // by getMenu, so target "Orc" gives "/examine Orc".
        attackMenuItem.addActionListener((ActionEvent e) -> {
            fireCommand("/a");
        });
        examineMenuItem.addActionListener((ActionEvent e) -> {
            fireCommand("/examine "+name);
        });
        tradeMenuItem.addActionListener((ActionEvent e) -> {
            fireCommand("/trade invite "+name);
        });
        partyInviteMenuItem.addActionListener((ActionEvent e) -> {
            fireCommand("/party invite "+name);
        });
    }
    
    /**
     * Single exit for every action: null or empty commands are dropped, and nothing is sent while
     * no listener is set.
     */
    private void fireCommand(String s) {
        if((null != s) && !s.isEmpty() && null != listener) {
            listener.hotKeyPressed(s);
        }
    }
    
    /**
     * The name is stored before building because the item actions read it at click time. A new
     * popup is built on every call; true selects the player layout, false the shorter one.
     */
    public JPopupMenu getMenu(boolean isPlayer, String targetName) {
        name = targetName;
        if(isPlayer) {
            return createPlayerMenu();
        } else {
            return createMobMenu();
        }
    }
    
    /**
     * Player layout: attack, examine, party invite and trade invite, then any configured slots.
     */
    private JPopupMenu createPlayerMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.setOpaque(true);
        menu.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        menu.add(attackMenuItem);
        menu.add(examineMenuItem);
        menu.add(partyInviteMenuItem);
        menu.add(tradeMenuItem);
        addUserCommands(menu);
        return menu;
    }
    
    /**
     * Appends non-empty slots in order 1 to 5 with one separator before the first one added; with
     * only slots 2 and 4 set, the result is separator, slot 2, slot 4. With no slot set, nothing
     * is added. The menu passed in is the one returned.
     */
    private JPopupMenu addUserCommands(JPopupMenu menu) {
        boolean sep = false;
        if(!hotkey1.getDisplayName().isEmpty()) {
            user1.setText(hotkey1.getDisplayName());
            menu.add(getSeparator());
            sep = true;
            menu.add(user1);
        } 
        if(!hotkey2.getDisplayName().isEmpty()) {
            user2.setText(hotkey2.getDisplayName());
            if(!sep) {
                menu.add(getSeparator());
                sep = true;
            }
            menu.add(user2);
        }
        if(!hotkey3.getDisplayName().isEmpty()) {
            user3.setText(hotkey3.getDisplayName());
            if(!sep) {
                menu.add(getSeparator());
                sep = true;
            } 
            menu.add(user3);
        }
        if(!hotkey4.getDisplayName().isEmpty()) {
            user4.setText(hotkey4.getDisplayName());
            if(!sep) {
                menu.add(getSeparator());
                sep = true;
            }
            menu.add(user4);
        }
        if(!hotkey5.getDisplayName().isEmpty()) {
            user5.setText(hotkey5.getDisplayName());
            if(!sep) {
                menu.add(getSeparator());
            }
            menu.add(user5);
        }
        return menu;
    }
    
    /**
     * Makes a new separator on each call because one component cannot sit in two popups; its
     * background matches the items.
     */
    private JSeparator getSeparator() {
        JSeparator sep = new JPopupMenu.Separator();
        sep.setOpaque(true);
        sep.setBackground(MainClientPanel.bgBase);
        return sep;
    }
    
    /**
     * Layout for non-players: only attack and examine come before the configured slots, and party
     * and trade are not offered.
     */
    private JPopupMenu createMobMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.setOpaque(true);
        menu.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        menu.add(attackMenuItem);
        menu.add(examineMenuItem);
        addUserCommands(menu);
        return menu;
    }
    
    private static final Logger LOG = Logger.getLogger(UserListMenu.class.getName());
}
