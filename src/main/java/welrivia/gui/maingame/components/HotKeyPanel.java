/*
 * A 3x3 grid of nine HotKeyButtons bound to F1–F9, whose labels and commands come from one of four
 * HotKeySets: the built-in default (0) or user sets 1–3. createKeys queues the creation of the
 * buttons and sets on the event thread, and switchKeySet copies the chosen set into the buttons.
 * Mouse clicks and the fkeyPressed/fkeyReleased pair send a button's command to the
 * HotKeyListener. A right-click on a non-default set, or the /hotkeys command, opens the
 * SettingsWindow instead. currentSet records which set the buttons show.
 */
package welrivia.gui.maingame.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class HotKeyPanel extends JPanel {
	private Font font = new Font("SansSerif", Font.PLAIN, 10);
	private MouseAdapter mouse;
	private HotKeyListener listener;
	private HotKeySet defaultSet;
    private HotKeySet user1;
    private HotKeySet user2;
    private HotKeySet user3;
	private HotKeySet selectedSet;
	private Color bgColor = Color.decode("#14181C");
	private Color bgRollover = Color.DARK_GRAY;
	private Color bgPressed = Color.DARK_GRAY;
	private String name;
	private HotKeyButton f1;
	private HotKeyButton f2;
	private HotKeyButton f3;
	private HotKeyButton f4;
	private HotKeyButton f5;
	private HotKeyButton f6;
	private HotKeyButton f7;
	private HotKeyButton f8;
	private HotKeyButton f9;
	private final SettingsWindow settings;
    /**
     * Stays -1 until switchKeySet first succeeds, then holds 0 for the default set or 1–3 for a
     * user set.
     */
    private int currentSet = -1;

    /**
     * Here ids 0, 1 and 2 store user1, user2 and user3; any other id, or a null set, is ignored.
     */
    public void setHotKey(int id, HotKeySet hotkeys){
        if (hotkeys != null){
            switch(id){
                default: break;
                case 0: user1 = hotkeys; break;
                case 1: user2 = hotkeys; break;
                case 2: user3 = hotkeys; break;
            }
        }
    }

	@Override
	public void setName(String name) { this.name = name; }
	@Override
	public String getName() { return name; }
    public int getCurrentSetInt() { return currentSet; }

	public HotKeyPanel(){
		super.setLayout(null);
		// createKey attaches this one adapter to every button, so casting getComponent to
		// HotKeyButton holds.
		mouse = new MouseAdapter(){
			@Override
			public void mouseEntered(MouseEvent e){
				HotKeyButton hotkey = (HotKeyButton)e.getComponent();
				hotkey.setBackground(bgRollover);
			}
			@Override
			public void mouseExited(MouseEvent e){
				HotKeyButton hotkey = (HotKeyButton)e.getComponent();
				hotkey.setBackground(bgColor);
			}
			@Override
			public void mouseReleased(MouseEvent e){

			}
			@Override
			public void mousePressed(MouseEvent e){
				HotKeyButton hotkey = (HotKeyButton)e.getComponent();
				hotkey.setBackground(bgPressed);
			}
			@Override
			public void mouseClicked(MouseEvent e){
				HotKeyButton hotkey = (HotKeyButton)e.getComponent();
				hotkey.setBackground(bgColor);
				// Without a listener, a click only resets the background: it neither opens
				// settings nor sends a command.
				if (listener != null){
                    // Opens settings for the set on display, passing its number. While currentSet
                    // is still -1, getHotKeySet returns null for it.
                    if (SwingUtilities.isRightMouseButton(e) && currentSet != 0){ // not the default set
                        settings.setHotkeys(getHotKeySet(currentSet)); // Get the set that is supposed to be on display.
                        settings.updateKey(currentSet);
                        settings.setVisible(true);
                    } else if (hotkey.cmd.equals("/hotkeys")){
                        settings.setHotkeys(null);
                        settings.updateKey(-1);
                        settings.setVisible(true);
                    } else if (!hotkey.cmd.isEmpty()){
                        listener.hotKeyPressed(hotkey.cmd);
                    }
				}
			}
		};
		// createKeys() only queues its setup on the event thread. The buttons and sets are still null
		// when the constructor returns, and user1 is still null when passed here.
		createKeys();
        settings = new SettingsWindow(user1, this);
	}

	public void checkForRefresh(int set) {
	    // Delegates to switchKeySet, so unknown or unready sets are ignored in the same way.
	    switchKeySet(set);
	}

    /**
     * Numbers user sets 1–3. The default set (0) and any other value give null.
     */
    public HotKeySet getHotKeySet(int i){
        switch(i){
            default: return null;
            case 1: return user1;
            case 2: return user2;
            case 3: return user3;
        }
    }

	/**
	 * Resets the key's highlight and sends its command. Keys other than F1–F9 leave cmd empty, so
	 * nothing is sent. The buttons are only assigned by the queued task in createKeys, so this
	 * must not run before that task.
	 */
	public void fkeyReleased(KeyEvent e){
		String cmd = "";
		switch(e.getKeyCode()){
			case KeyEvent.VK_F1:
				f1.setBackground(bgColor);
				cmd = f1.cmd;
				break;
			case KeyEvent.VK_F2:
				f2.setBackground(bgColor);
				cmd = f2.cmd;
				break;
			case KeyEvent.VK_F3:
				f3.setBackground(bgColor);
				cmd = f3.cmd;
				break;
			case KeyEvent.VK_F4:
				f4.setBackground(bgColor);
				cmd = f4.cmd;
				break;
			case KeyEvent.VK_F5:
				f5.setBackground(bgColor);
				cmd = f5.cmd;
				break;
			case KeyEvent.VK_F6:
				f6.setBackground(bgColor);
				cmd = f6.cmd;
				break;
			case KeyEvent.VK_F7:
				f7.setBackground(bgColor);
				cmd = f7.cmd;
				break;
			case KeyEvent.VK_F8:
				f8.setBackground(bgColor);
				cmd = f8.cmd;
				break;
			case KeyEvent.VK_F9:
				f9.setBackground(bgColor);
				cmd = f9.cmd;
				break;
		}
		if (listener != null){
			if (!cmd.isEmpty()){
				listener.hotKeyPressed(cmd);
			}
		}
	}

	/**
	 * Only highlights the button; the command is sent by fkeyReleased.
	 */
	public void fkeyPressed(KeyEvent e){
		switch(e.getKeyCode()){
			case KeyEvent.VK_F1:
				f1.setBackground(bgPressed);
				break;
			case KeyEvent.VK_F2:
				f2.setBackground(bgPressed);
				break;
			case KeyEvent.VK_F3:
				f3.setBackground(bgPressed);
				break;
			case KeyEvent.VK_F4:
				f4.setBackground(bgPressed);
				break;
			case KeyEvent.VK_F5:
				f5.setBackground(bgPressed);
				break;
			case KeyEvent.VK_F6:
				f6.setBackground(bgPressed);
				break;
			case KeyEvent.VK_F7:
				f7.setBackground(bgPressed);
				break;
			case KeyEvent.VK_F8:
				f8.setBackground(bgPressed);
				break;
			case KeyEvent.VK_F9:
				f9.setBackground(bgPressed);
				break;
		}
	}

	public void setHotKeyListener(HotKeyListener listener){
		this.listener = listener;
	}

	private HotKeyButton createKey(String name, String cmd){
		// Every button gets image id 1 and the shared mouse adapter.
		HotKeyButton key = new HotKeyButton(1, name, cmd);
		key.setBackground(bgColor);
		key.addMouseListener(mouse);
		return key;
	}

	private void createKeys(){
		// Runs later on the event dispatch thread and finishes with switchKeySet(0), so the
		// buttons first show the default set.
		SwingUtilities.invokeLater(() -> {
            f1 = createKey("", "");
            f2 = createKey("", "");
            f3 = createKey("", "");
            f4 = createKey("", "");
            f5 = createKey("", "");
            f6 = createKey("", "");
            f7 = createKey("", "");
            f8 = createKey("", "");
            f9 = createKey("", "");

            //Create defaultSet
            defaultSet = new HotKeySet();
            defaultSet.addKey("f1", new HotKeyInfo("Attack", "/a"));
            defaultSet.addKey("f2", new HotKeyInfo("Stop Atk", "/stop"));
            defaultSet.addKey("f3", new HotKeyInfo("Abilities", "/alist"));
            defaultSet.addKey("f4", new HotKeyInfo("Train Stat", "/trainstats"));
            defaultSet.addKey("f5", new HotKeyInfo("Inventory", "/inventory"));
            defaultSet.addKey("f6", new HotKeyInfo("Help!", "/help"));
            defaultSet.addKey("f7", new HotKeyInfo("Edit Hotkey", "/hotkeys"));
            defaultSet.addKey("f8", new HotKeyInfo("Show Stats", "/stats"));
            defaultSet.addKey("f9", new HotKeyInfo("", ""));
            selectedSet = defaultSet; // defaults to default set

            //Create user1set
            user1 = new HotKeySet();
            user1.addKey("f1", new HotKeyInfo("", ""));
            user1.addKey("f2", new HotKeyInfo("", ""));
            user1.addKey("f3", new HotKeyInfo("", ""));
            user1.addKey("f4", new HotKeyInfo("", ""));
            user1.addKey("f5", new HotKeyInfo("", ""));
            user1.addKey("f6", new HotKeyInfo("", ""));
            user1.addKey("f7", new HotKeyInfo("", ""));
            user1.addKey("f8", new HotKeyInfo("", ""));
            user1.addKey("f9", new HotKeyInfo("", ""));

            //Create user2set
            user2 = new HotKeySet();
            user2.addKey("f1", new HotKeyInfo("", ""));
            user2.addKey("f2", new HotKeyInfo("", ""));
            user2.addKey("f3", new HotKeyInfo("", ""));
            user2.addKey("f4", new HotKeyInfo("", ""));
            user2.addKey("f5", new HotKeyInfo("", ""));
            user2.addKey("f6", new HotKeyInfo("", ""));
            user2.addKey("f7", new HotKeyInfo("", ""));
            user2.addKey("f8", new HotKeyInfo("", ""));
            user2.addKey("f9", new HotKeyInfo("", ""));

            //Create user3set
            user3 = new HotKeySet();
            user3.addKey("f1", new HotKeyInfo("", ""));
            user3.addKey("f2", new HotKeyInfo("", ""));
            user3.addKey("f3", new HotKeyInfo("", ""));
            user3.addKey("f4", new HotKeyInfo("", ""));
            user3.addKey("f5", new HotKeyInfo("", ""));
            user3.addKey("f6", new HotKeyInfo("", ""));
            user3.addKey("f7", new HotKeyInfo("", ""));
            user3.addKey("f8", new HotKeyInfo("", ""));
            user3.addKey("f9", new HotKeyInfo("", ""));

            super.setOpaque(false);
            // Columns sit at x = 0, 82 and 164, and rows at y = 1, 20 and 39, with one-pixel gaps.
            // The right column is 82 wide, so the grid spans 246 by 57 pixels.
            int buttonHeight = 18;
            int buttonWidth = 81;
            f1.setBounds(0, 1, buttonWidth, buttonHeight);
            f2.setBounds(buttonWidth+1, 1, buttonWidth, buttonHeight);
            f3.setBounds((buttonWidth*2)+2, 1, buttonWidth+1, buttonHeight);
            f4.setBounds(0, buttonHeight+2, buttonWidth, buttonHeight);
            f5.setBounds(buttonWidth+1, buttonHeight+2, buttonWidth, buttonHeight);
            f6.setBounds((buttonWidth*2)+2, buttonHeight+2, buttonWidth+1, buttonHeight);
            f7.setBounds(0, (buttonHeight*2)+3, buttonWidth, buttonHeight);
            f8.setBounds(buttonWidth+1, (buttonHeight*2)+3, buttonWidth, buttonHeight);
            f9.setBounds((buttonWidth*2)+2, (buttonHeight*2)+3, buttonWidth+1, buttonHeight);
            add(f1);
            add(f2);
            add(f3);
            add(f4);
            add(f5);
            add(f6);
            add(f7);
            add(f8);
            add(f9);
            switchKeySet(0);
        });
	}

	/**
	 * Set numbers outside 0–3 are ignored. The method also returns early while the chosen set or
	 * the buttons are still null, leaving currentSet unchanged.
	 */
	public void switchKeySet(int set){
        HotKeySet hks;
		switch(set){
			default: return;
			case 0: hks = defaultSet; break;
			case 1: hks = user1; break;
			case 2: hks = user2; break;
			case 3: hks = user3; break;
		}
        if (hks == null) return;
		if (f1 == null) return;
		HotKeyInfo info;
		// Each HotKeySet gets f1–f9 entries in its constructor, so these lookups find an entry
		// unless one was replaced with null.
		info = hks.getKey("f1");
		f1.name = info.getDisplayName();
		f1.cmd = info.getCmd();
		info = hks.getKey("f2");
		f2.name = info.getDisplayName();
		f2.cmd = info.getCmd();
		info = hks.getKey("f3");
		f3.name = info.getDisplayName();
		f3.cmd = info.getCmd();
		info = hks.getKey("f4");
		f4.name = info.getDisplayName();
		f4.cmd = info.getCmd();
		info = hks.getKey("f5");
		f5.name = info.getDisplayName();
		f5.cmd = info.getCmd();
		info = hks.getKey("f6");
		f6.name = info.getDisplayName();
		f6.cmd = info.getCmd();
		info = hks.getKey("f7");
		f7.name = info.getDisplayName();
		f7.cmd = info.getCmd();
		info = hks.getKey("f8");
		f8.name = info.getDisplayName();
		f8.cmd = info.getCmd();
		info = hks.getKey("f9");
		f9.name = info.getDisplayName();
		f9.cmd = info.getCmd();
		currentSet = set;
		// The repaint updates the labels, because HotKeyButton reads name in paintComponent.
		super.repaint();
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
	}

	private static final Logger LOG = Logger.getLogger(HotKeyPanel.class.getName());

}
