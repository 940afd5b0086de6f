package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import test.ConfigLoader;

/**
 * Edits one hotkey set, rows F1 to F9, or with no set the five user list menu commands, rows M1 to
 * M5. Each row holds the display name and the command. Save writes the rows back and stores all
 * hotkeys in the character's config file.
 */
public class SettingsWindow extends Window {

    private static final Color fontColour = Color.decode("#29759E");

    private final HotKeyPanel panel;
    private HotKeySet set;
    /**
     * The number of the set being edited, 1 to 3, or -1 for the menu commands.
     */
    private int setNumber = -1;
    private final JLabel[] keys = new JLabel[9];
    private final JTextField[] names = new JTextField[9];
    private final JTextField[] cmds = new JTextField[9];

    public SettingsWindow(HotKeySet set, HotKeyPanel panel) {
        super("Hotkeys");
        this.set = set;
        this.panel = panel;
        Container pane = getContentPane();
        pane.setLayout(null);
        pane.setPreferredSize(new Dimension(400, 320));
        JLabel lblName = new JLabel("Name");
        JLabel lblCmd = new JLabel("Command");
        lblName.setForeground(fontColour);
        lblCmd.setForeground(fontColour);
        lblName.setBounds(50, 8, 130, 20);
        lblCmd.setBounds(190, 8, 200, 20);
        pane.add(lblName);
        pane.add(lblCmd);
        // Rows are 27 px apart from y 32.
        for (int i = 0; i < 9; i++) {
            keys[i] = new JLabel();
            keys[i].setForeground(Color.lightGray);
            keys[i].setBounds(15, 32 + 27 * i, 30, 22);
            names[i] = createField(50, 32 + 27 * i, 130);
            cmds[i] = createField(190, 32 + 27 * i, 195);
            pane.add(keys[i]);
            pane.add(names[i]);
            pane.add(cmds[i]);
        }
        JButton btnSave = new JButton("Save");
        btnSave.setUI(new CLButton());
        btnSave.setBounds(150, 283, 100, 25);
        btnSave.addActionListener(e -> save());
        pane.add(btnSave);
        pack();
        setResizable(false);
        setLocationRelativeTo(null);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }

    private JTextField createField(int x, int y, int width) {
        JTextField field = new JTextField();
        field.setBackground(MainClientPanel.bgBase);
        field.setForeground(Color.white);
        field.setCaretColor(fontColour);
        field.setBorder(MainClientPanel.border);
        field.setBounds(x, y, width, 22);
        return field;
    }

    /**
     * The set to edit, or null for the user list menu. Takes effect with the next updateKey.
     */
    public void setHotkeys(HotKeySet set) {
        this.set = set;
    }

    /**
     * Fills the rows from the set given to setHotkeys; setNumber is its number in the HotKeyPanel,
     * or -1 with no set.
     */
    public void updateKey(int setNumber) {
        this.setNumber = setNumber;
        setTitle(set == null ? "User List Menu" : "Hotkeys - Set " + setNumber);
        for (int i = 0; i < 9; i++) {
            // getUserMenuItem returns an empty entry past 5, so the hidden rows stay blank.
            HotKeyInfo info = set == null ? UserListPanel.getUserListMenu().getUserMenuItem(i + 1)
                    : set.getKey("f" + (i + 1));
            boolean shown = set != null || i < 5;
            keys[i].setText((set == null ? "M" : "F") + (i + 1));
            names[i].setText(info.getDisplayName());
            cmds[i].setText(info.getCmd());
            keys[i].setVisible(shown);
            names[i].setVisible(shown);
            cmds[i].setVisible(shown);
        }
    }

    /**
     * The config file keeps a row as "F1=name;command", so a ';' or '=' in either text does not
     * load back.
     */
    private void save() {
        UserListMenu menu = UserListPanel.getUserListMenu();
        for (int i = 0; i < 9; i++) {
            HotKeyInfo info = new HotKeyInfo(names[i].getText().trim(), cmds[i].getText().trim());
            if (set != null) {
                set.addKey("f" + (i + 1), info);
            } else if (i < 5) {
                menu.setUserMenuItem(i + 1, info);
            }
        }
        HotKeyInfo[] menuItems = new HotKeyInfo[5];
        for (int i = 0; i < 5; i++) {
            menuItems[i] = menu.getUserMenuItem(i + 1);
        }
        ConfigLoader.checkForFolder();
        ConfigLoader.saveHotkeys(panel.getName(), menuItems, panel.getHotKeySet(1), panel.getHotKeySet(2),
                panel.getHotKeySet(3));
        if (set != null) {
            panel.checkForRefresh(setNumber);
        }
        setVisible(false);
    }

    private static final Logger LOG = Logger.getLogger(SettingsWindow.class.getName());
}
