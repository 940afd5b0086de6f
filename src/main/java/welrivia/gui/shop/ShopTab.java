/*
 * Draws a two-part tab strip and turns a mouse press into a tab choice. The press picks the tab by
 * which half of the width holds the x coordinate, stores its index in marked, repaints and tells
 * the listener. paintComponent fills each tab in the marked or unmarked colours. reset moves the
 * mark back to the first tab without a callback.
 */
package welrivia.gui.shop;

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
 * The Buy and Sell tabs above the shop list, each half of the width. Pressing a tab marks it and
 * reports its name, even when it was already marked.
 */
public class ShopTab extends JPanel
{
    private static final String[] TABS = {"Buy", "Sell"};

    private Color markedColor = Color.decode("#152F3D");
    private Color markedBorder = Color.decode("#29759E");

    private final TabListener listener;
    /**
     * Index into TABS, so 0 is Buy and 1 is Sell. Only the mouse handler and reset change it.
     */
    private int marked = 0;

    public ShopTab(TabListener listener)
    {
        this.listener = listener;
        setFont(new Font("SansSerif", Font.BOLD, 12));
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                // Example: with width 200, a press at x 99 marks Buy and a press at x 100 marks
                // Sell.
                marked = e.getX() < getWidth() / 2 ? 0 : 1;
                repaint();
                // Called after the repaint request, and also when the same tab is pressed again.
                ShopTab.this.listener.tabPressed(TABS[marked]);
            }
        });
    }

    /**
     * Marks Buy again without telling the listener.
     */
    public void reset()
    {
        marked = 0;
        repaint();
    }

    @Override
    public void paintComponent(Graphics gfx)
    {
        Graphics2D g = (Graphics2D)gfx;
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        // Each tab is an equal share of the width, so tab i starts at i * w.
        int w = getWidth() / TABS.length;
        for(int i = 0; i < TABS.length; i++)
        {
            g.setColor(i == marked ? markedColor : MainClientPanel.bgBase);
            g.fillRect(i * w, 0, w, getHeight());
            g.setColor(i == marked ? markedBorder : Color.DARK_GRAY);
            g.drawRect(i * w, 0, w - 1, getHeight() - 1);
            g.setColor(i == marked ? Color.lightGray : Color.GRAY);
            // Example: with w 100 and a text width of 30, the text starts 35 px into its tab. The
            // y formula centres the font height vertically, as in UserListButton.
            g.drawString(TABS[i], i * w + (w - fm.stringWidth(TABS[i])) / 2,
                    (getHeight() - fm.getHeight()) / 2 + fm.getAscent());
        }
    }

    private static final Logger LOG = Logger.getLogger(ShopTab.class.getName());
}
