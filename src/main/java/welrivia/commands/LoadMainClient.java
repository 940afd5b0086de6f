/*
 * Switches the window to the main game panel for a chosen character. The payload is
 * picId-name-level-race-class. Those values go into the side panel's CharacterStats, the character
 * name picks the hotkey config to load, and that config fills the hotkey slots and the user list
 * menu. The window swap, focus and resize handling then run on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.gameclient.CharacterStats;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.HotKeyInfo;
import welrivia.gui.maingame.components.UserListPanel;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.logging.Logger;

import javax.swing.JFrame;

import test.ConfigLoader;

public class LoadMainClient implements Command {
    
        //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(LoadMainClient.class.getName());
    //--------------------------------------------------------------------------

    private final JFrame window;
    private final MainClientPanel mainClient;
    
    public LoadMainClient(JFrame window, MainClientPanel mainClient){
        this.window = window;
        this.mainClient = mainClient;
    }

    @Override
    public void execute(String data) {
        // Needs at least five '-' parts; parts past the fifth are ignored.
        String[] details = data.split("-");
        
        int picId = Integer.parseInt(details[0]);
        String name = details[1];
        int level = Integer.parseInt(details[2]);
        String race = details[3];
        String cclass = details[4];
        
        CharacterStats cs = mainClient.getSidePanel().getCharacterInfoPanel().getCharacterStats();
        
        cs.setPicId(picId);
        cs.setLevel(level);
        cs.setCharacterName(name);
        cs.setRaceName(race);
        cs.setClassName(cclass);

        ConfigLoader.HotKeyConfig config = ConfigLoader.loadHotkeys(name);
        
        // Hotkey i of the config goes to slot i of the hot key panel, and the panel's name is set
        // to the character on each pass.
        for(int i = 0; i < config.getHotkeys().size(); i++){
            mainClient.getSidePanel().getAbilityPanel().getHotKeyPanel().setName(name);
            mainClient.getSidePanel().getAbilityPanel().getHotKeyPanel().setHotKey(i, config.getHotkeys().get(i));
        }

        HotKeyInfo[] mouse = config.getMouse();

        // Mouse entries 0 to 4 map to user menu items 1 to 5. A null array or null entry leaves
        // that item as it was, and a non-null array needs at least five entries.
        if (mouse != null) {
            if (mouse[0] != null) {
                UserListPanel.getUserListMenu().setUserMenuItem(1, mouse[0]);
            }
            if (mouse[1] != null) {
                UserListPanel.getUserListMenu().setUserMenuItem(2, mouse[1]);
            }
            if (mouse[2] != null) {
                UserListPanel.getUserListMenu().setUserMenuItem(3, mouse[2]);
            }
            if (mouse[3] != null) {
                UserListPanel.getUserListMenu().setUserMenuItem(4, mouse[3]);
            }
            if (mouse[4] != null) {
                UserListPanel.getUserListMenu().setUserMenuItem(5, mouse[4]);
            }
        }
        
        javax.swing.SwingUtilities.invokeLater(() -> {
            window.setContentPane(mainClient);
            // The window takes the panel's current size rather than its preferred size.
            window.setSize(mainClient.getSize());
            
            mainClient.getDisplayPanel().getChatPanel().getTxtChat().requestFocusInWindow();

            mainClient.setVisible(true);
            
            window.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {

                Dimension d = e.getComponent().getSize();
                // Every resize passes the new window size on to resizeMe and puts the character
                // name in the title, so the title changes only after the first resize event.
                mainClient.resizeMe(d.width, d.height);

                window.setTitle("Cursed Lands - " + name);
                window.repaint();
                window.revalidate();
            }
        }); 
            
            window.setResizable(true);
            window.setLocationRelativeTo(null);
            window.revalidate();
            
            
        });
    }

    @Override
    public void tick() {

    }
}
