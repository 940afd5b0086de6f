/*
 * Draws a flat button on a plain panel. A mouse listener records rollover and press state and
 * repaints on each change, and paintComponent picks the fill, border and text colours from that
 * state and from isEnabled. A release inside the bounds of an enabled button calls the listener's
 * buttonClicked with this button.
 */
package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Small flat button with centred text, placed with setBounds. A click (press and release inside
 * the button) while enabled is passed to the listener; a disabled button is greyed and ignores
 * clicks.
 */
public class UserListButton extends JPanel {

    private static final Color borderColor = Color.decode("#29759E");
    private static final Color rolloverColor = Color.decode("#1E2438");
    private static final Color pressedColor = Color.decode("#29394F");

    private final UserListButtonListener listener;
    private String text = "";
    private boolean rollover = false;
    /**
     * Set on every press, even while disabled; paintComponent ignores it unless the button is
     * enabled.
     */
    private boolean pressed = false;

    public UserListButton(UserListButtonListener listener) {
        this.listener = listener;
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setBackground(MainClientPanel.bgBase);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                rollover = true;
                repaint();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                rollover = false;
                repaint();
            }

            @Override
            public void mousePressed(MouseEvent e) {
                pressed = true;
                repaint();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // Cleared before the click check, so the pressed look ends even when the release
                // falls outside.
                pressed = false;
                repaint();
                // The release point is in the button's own coordinates. A press that is dragged
                // out and released outside gives no click.
                if (isEnabled() && contains(e.getPoint())) {
                    UserListButton.this.listener.buttonClicked(UserListButton.this);
                }
            }
        });
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    @Override
    public void paintComponent(Graphics gfx) {
        super.paintComponent(gfx);
        Graphics2D g = (Graphics2D) gfx;
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Pressed wins over rollover. A disabled button keeps the background fill from
        // super.paintComponent.
        if (isEnabled() && (pressed || rollover)) {
            g.setColor(pressed ? pressedColor : rolloverColor);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        g.setColor(isEnabled() ? borderColor : Color.DARK_GRAY);
        // Width and height minus 1 because drawRect covers one pixel beyond its size; without it
        // the right and bottom edges fall outside.
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        g.setColor(isEnabled() ? Color.lightGray : Color.GRAY);
        // Example with width 41, text width 25, font height 15 and ascent 12 in a 13 px button: x
        // = 8 and y = (13 - 15) / 2 + 12 = 11.
        g.drawString(text, (getWidth() - fm.stringWidth(text)) / 2, (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
    }

    private static final Logger LOG = Logger.getLogger(UserListButton.class.getName());
}
