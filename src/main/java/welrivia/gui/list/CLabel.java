package welrivia.gui.list;

import java.awt.Color;
import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Light grey label in the client's label font.
 */
public class CLabel extends JLabel {

    private static final Font font = new Font("SansSerif", Font.PLAIN, 12);
    public static final Font boldFont = new Font("SansSerif", Font.BOLD, 13);

    /**
     * A centred label.
     */
    public CLabel(String text) {
        this(text, true);
    }

    /**
     * centred true centres the text in the label's bounds; false aligns it left.
     */
    public CLabel(String text, boolean centred) {
        super(text, centred ? SwingConstants.CENTER : SwingConstants.LEFT);
        setFont(font);
        setForeground(Color.lightGray);
    }

    private static final Logger LOG = Logger.getLogger(CLabel.class.getName());
}
