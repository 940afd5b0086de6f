package welrivia.gui.maingame.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Combo box look with a translucent black background (alpha 220), white text, a rounded border and
 * a matching arrow button.
 */
public class CComboList extends BasicComboBoxUI {
    
    
    
    Color bgColor = new Color(0, 0, 0, 220);
    
    @Override
    protected void installDefaults() {
        super.installDefaults();
        // Non-opaque so the corners outside the rounded border are not filled as a rectangle.
        comboBox.setOpaque(false);
        comboBox.setBackground(bgColor);
        comboBox.setForeground(Color.white);
        comboBox.setBorder(new SimpleRoundBorder());
    }
    
    @Override
    protected JButton createArrowButton() {
        
        // In BasicArrowButton the white fourth argument is the dark shadow colour, which is what
        // draws the arrow. The other three colours blend into the background.
        JButton button = new BasicArrowButton(BasicArrowButton.SOUTH,
                bgColor,
                bgColor,
                java.awt.Color.white,
                bgColor);
        button.setBorder(null);
        
        return (button);
    }
    
    class SimpleRoundBorder extends AbstractBorder {
        
        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(bgColor);
            g.fillRoundRect(x, y, width - 2, height - 2, 12, 12);
        }
        
        @Override
        public Insets getBorderInsets(Component c) {
            return (new Insets(3, 6, 3, 3));
        }
        
        /**
         * The two overloads disagree on the left inset, 6 against 3. Which one a caller uses
         * changes the left padding.
         */
        @Override
        public Insets getBorderInsets(Component c, Insets insets) {
            insets.right = 3;
            insets.bottom = 3;
            insets.left = 3;
            insets.top = 3;
            return (insets);
        }
    }
    
    /**
     * Standalone demo that shows the three channel items in a 200x200 frame.
     */
    public static void main(String[] args) {
        
        JComboBox combo = new JComboBox();
        combo.setUI(new CComboList());
        combo.addItem("Room");
        combo.addItem("Party");
        combo.addItem("Clan");
        
        JFrame frame = new JFrame();
        JPanel pane = new JPanel();
        pane.add(combo);
        pane.setSize(200, 200);
        frame.setContentPane(pane);
        frame.setSize(200, 200);
        frame.setVisible(true);
    }
    
    private static final Logger LOG = Logger.getLogger(CComboList.class.getName());
    
}
