package welrivia.gui.maingame.components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Paints as an 18 px circle. It is non-opaque so the parent shows through around the circle.
 */
public class CButton extends JPanel {
    private final int id;
     private  Color bgColour = Color.decode("#021e3d");
    private final Color borderColour = Color.decode("#111C26");
    
    
    public CButton(int id) {
        super();
        this.id = id;
        setOpaque(false);        
    }
    
    @Override  
    public void  paintComponent(Graphics gfx) {
        super.paintComponent(gfx);
        Graphics2D g = (Graphics2D) gfx; 
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(bgColour);
        // The diameter is fixed at 18 whatever the component's size.
        g.fillOval(0, 0, 18, 18);
        g.setColor(borderColour);
        g.drawOval(0, 0, 18, 18);
    }

    public int getButtonId() {
        return id;
    }

    /**
     * Only stores the fill colour that paintComponent uses. The JPanel background is left
     * unchanged and no repaint is requested here.
     */
    @Override
    public void setBackground(Color color) {
        bgColour = color;
    }
 
   
    
    
    private static final Logger LOG = Logger.getLogger(CButton.class.getName());
}
