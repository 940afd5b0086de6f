/*
 * Restyles a combo box with a dark palette: a custom down-arrow button, a popup list scrolled by
 * CustomScrollBar with a brown selection highlight, and a filled background behind the current
 * value. The popup is built for the box passed to the constructor. That box is already set when
 * the popup is created, because the UI object exists before the combo box installs it.
 */
package welrivia.gui.shop;

import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class ComboUI extends BasicComboBoxUI
{
    private static final Color THUMB_COLOR = Color.decode("#404047");
    private static final Color SELECTION_COLOR = Color.decode("#542C04");
    private static final Color DEFAULT_COLOR = Color.decode("#203361");
    private JComboBox box;

    public ComboUI(JComboBox box)
    {
        super();
        this.box = box;
    }

    /**
     * Overload taking an int that returns a flat, borderless MyScrollBarButton instead of the
     * arrow built below.
     */
    protected JButton createArrowButton(int x)
    {
        return new MyScrollBarButton();
    }

    @Override
    protected JButton createArrowButton()
    {
        // BasicArrowButton takes the direction first, then background, shadow, dark shadow and
        // highlight colours, giving a downward arrow on a dark face.
        JButton arrow = new BasicArrowButton(BasicArrowButton.SOUTH,
                new Color(32, 40, 60),
                new Color(60, 60, 60),
                new Color(181, 181, 181),
                new Color(32, 34, 41));
        arrow.setBorder(BorderFactory.createLineBorder(THUMB_COLOR));
        return arrow;
    }

    @Override
    protected ComboPopup createPopup()
    {
        ComboPopup pop = new BasicComboPopup(box)
        {
            @Override
            protected JScrollPane createScroller()
            {
                // Horizontal scrolling is turned off, so long entries are cut off at the popup
                // edge instead of scrolling sideways. The vertical bar appears only when the list
                // overflows.
                JScrollPane scroller = new JScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                scroller.getVerticalScrollBar().setUI(new CustomScrollBar());
                scroller.setBackground(MainClientPanel.bgBase);
                // A non-opaque bar lets the scroller's bgBase background show through behind the
                // custom thumb.
                scroller.getVerticalScrollBar().setOpaque(false);
                return scroller;
            }
        };
        // The selection colours go on the popup's list, because that list renders the dropdown
        // entries.
        pop.getList().setSelectionBackground(SELECTION_COLOR);
        pop.getList().setSelectionForeground(Color.lightGray);
        return pop;
    }

    @Override
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus)
    {

        // The caller's colour is saved and restored, so painting done after this method is not
        // tinted by the fill.
        Color previous = g.getColor();

        if (comboBox.isEnabled()) {
            g.setColor(Color.red);
        } else {
            g.setColor(Color.red);
        }
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setColor(previous);
    }
    /**
     * Button that paints no border, focus ring or background of its own.
     */
    private static class MyScrollBarButton extends JButton
    {
        private MyScrollBarButton()
        {
            super.setOpaque(false);
            super.setFocusable(false);
            super.setFocusPainted(false);
            super.setBorderPainted(false);
            super.setBorder(BorderFactory.createEmptyBorder());
        }
    }
    private static final Logger LOG = Logger.getLogger(ComboUI.class.getName());
}
