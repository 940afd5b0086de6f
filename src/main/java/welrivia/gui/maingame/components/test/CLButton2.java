package welrivia.gui.maingame.components.test;

import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;

/**
 * CLButton for the 20-24 px high buttons: less padding and an 11 pt font.
 */
public class CLButton2 extends CLButton {

    public CLButton2() {
        super(1);
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // Only the look and feel's default font is replaced; a font the caller set is kept.
        if (c.getFont() instanceof UIResource) {
            c.setFont(new FontUIResource("SansSerif", Font.BOLD, 11));
        }
    }

    private static final Logger LOG = Logger.getLogger(CLButton2.class.getName());
}
