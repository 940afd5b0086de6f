package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Base frame for the client's secondary windows: titled, with the client icon and the dark
 * background.
 */
public class Window extends JFrame {

    public Window(String title) {
        super(title);
        URL iconURL = getClass().getResource("/resources/icon.png");
        ImageIcon icon = new ImageIcon(iconURL);
        setIconImage(icon.getImage());
        getContentPane().setBackground(MainClientPanel.bgColor);
    }

    private static final Logger LOG = Logger.getLogger(Window.class.getName());
}
