/*
 * Scroll bar UI delegate that CustomTextbox and TrainAbilitiesPanel install with setUI on their
 * vertical bars. Swing calls configureScrollBarColors and the two button factories while
 * installing it, and the paint methods on each repaint. The colours set during installation are
 * the ones paintTrack and paintThumb read later. Both button factories return the same kind of
 * empty button, so only the track and thumb are visible.
 */
package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar look with a dark track, a slim rounded thumb and no arrow buttons. Works for both
 * orientations.
 */
public class CustomScrollBar extends BasicScrollBarUI {

    @Override
    protected void configureScrollBarColors() {
        // The superclass loads the default colours first, and the two assignments after it replace
        // them.
        super.configureScrollBarColors();
        trackColor = MainClientPanel.bgPane;
        thumbColor = Color.decode("#29759E");
    }

    @Override
    protected JButton createDecreaseButton(int orientation) {
        // BasicScrollBarUI adds whatever button is returned to the bar and lays it out, so a
        // zero-sized button takes no space.
        return noButton();
    }

    @Override
    protected JButton createIncreaseButton(int orientation) {
        return noButton();
    }

    /**
     * A zero-sized button, so the thumb can use the whole track.
     */
    private JButton noButton() {
        JButton b = new JButton();
        Dimension zero = new Dimension(0, 0);
        b.setPreferredSize(zero);
        b.setMinimumSize(zero);
        b.setMaximumSize(zero);
        return b;
    }

    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle r) {
        // The whole track rectangle gets one flat fill, with no border or highlight.
        g.setColor(trackColor);
        g.fillRect(r.x, r.y, r.width, r.height);
    }

    @Override
    protected void paintThumb(Graphics gfx, JComponent c, Rectangle r) {
        // An empty rectangle, such as when all the content fits, or a disabled bar leaves only the
        // track showing.
        if (r.isEmpty() || !scrollbar.isEnabled()) {
            return;
        }
        Graphics2D g = (Graphics2D) gfx;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(isThumbRollover() ? thumbColor.brighter() : thumbColor);
        // The thumb takes the middle half of the bar's thickness.
        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            // Example: for a vertical thumb rectangle 12 wide and 100 high at 0,0, the fill starts
            // at x 3 and y 1, is 6 wide and 98 high, and uses 6 px corner arcs, so both ends are
            // fully round.
            g.fillRoundRect(r.x + r.width / 4, r.y + 1, r.width / 2, r.height - 2, r.width / 2, r.width / 2);
        } else {
            g.fillRoundRect(r.x + 1, r.y + r.height / 4, r.width - 2, r.height / 2, r.height / 2, r.height / 2);
        }
    }

    private static final Logger LOG = Logger.getLogger(CustomScrollBar.class.getName());
}
