/*
 * Paints a health bar and an experience bar with text labels over them, all at hard-coded
 * positions for a panel about 210 pixels wide. setHealth and setExperience store values and
 * rewrite the label text, but neither repaints. The bars are redrawn from the stored fields
 * whenever Swing next paints the panel. Hovering the experience label swaps its text to the raw
 * current and maximum values, and leaving restores the percentage by calling setExperience again.
 */
package welrivia.gui.gameclient;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Bars extends JPanel {
    
    private long maxHealth;
    private long curHealth;
    
    private int maxExp;
    private int curExp;
    
    /**
     * Cached in setExperience so that painting and the mouse-exit handler reuse it without
     * recomputing.
     */
    private float expPercent;
    
    private JLabel hp;
    private JLabel exp;
    
    private final Font statFont = new Font("Serif", Font.PLAIN, 11);
    
    public Bars() {
        super.setBackground(Color.LIGHT_GRAY);
        super.setPreferredSize(new Dimension(210,100));
        this.hp = new JLabel("Health", SwingConstants.CENTER);
        this.hp.setFont(statFont);
        this.hp.setForeground(Color.white);
        this.exp = new JLabel("Experience: 100%");
        this.exp.setHorizontalAlignment(SwingConstants.CENTER);
        this.exp.setFont(statFont);
        this.exp.setForeground(Color.white);
        super.setLayout(null);
        super.add(this.hp);
        super.add(this.exp);
        this.hp.setBounds(1, 1, 205, 17);
        this.exp.setBounds(1, 20, 205, 17);
        
        MouseListener ml = new MouseAdapter() {
            
            @Override
            public void mouseEntered(MouseEvent me) {
                // Shows the raw figures while hovering, for example "450/1000".
                exp.setText(curExp + "/" + maxExp);
            }
            
            @Override
            public void mouseExited(MouseEvent me) {
                Bars.this.setExperience(Bars.this.curExp,
                        Bars.this.maxExp);
            }
        };
        
        this.exp.addMouseListener(ml);
    }
    
    public void setHealth(long cur, long max) {
        this.curHealth = cur;
        this.maxHealth = max;
        this.hp.setText("Health: " + (this.curHealth) + "/" + (this.maxHealth));
    }
    
    public void setExperience(int cur, int max) {
        this.curExp = cur;
        this.maxExp = max;
        // Float division, so a maximum of 0 gives NaN or infinity instead of throwing. The label
        // prints the float unrounded: 50 of 200 reads "Experience: 25.0%".
        float ratio = (float) cur / (float) max;
        this.expPercent = ratio * 100;
        this.exp.setText("Experience: " + this.expPercent + "%");
    }
    
    private void drawBars(Graphics g) {
        g.setColor(Color.darkGray);
        g.drawRect(1, 1, 205, 17);
        g.drawRect(1, 20, 205, 17);
        g.setColor(new Color(34, 6, 11));
        g.fillRect(2, 2, 204, 16);
        g.setColor(new Color(44, 44, 27));
        g.fillRect(2, 21, 204, 16);
        g.setColor(new Color(132, 0, 0));
        // Computed in floating point, so with current and maximum both 0 the result is NaN, and
        // casting NaN to int gives a width of 0.
        float hpPercent = (((float) this.curHealth / (float) this.maxHealth) * 100);
        // Each whole percent is two pixels, so 100% fills 200 of the 204-pixel interior. At 37.9%,
        // the value truncates to 37 and draws 74 pixels.
        int hpWidth = (int) hpPercent * 2;
        g.drawRect(3, 3, hpWidth + 1, 13);
        g.setColor(new Color(111, 18, 33));
        g.fillRect(4, 4, hpWidth, 12);
        int expWidth = (int) this.expPercent * 2;
        g.setColor(new Color(108, 106, 32));
        g.drawRect(3, 22, expWidth + 1, 13);
        g.setColor(new Color(86, 85, 24));
        g.fillRect(4, 23, expWidth, 12);
    }
    
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        this.drawBars(g);
    }
    
    public long getMaxHealth() {
        return maxHealth;
    }
    
    /**
     * These setters only store the value. The labels keep their old text until setHealth or
     * setExperience runs, while the bars use the new value on the next paint.
     */
    public void setMaxHealth(long maxHealth) {
        this.maxHealth = maxHealth;
    }
    
    public long getCurHealth() {
        return curHealth;
    }
    
    public void setCurHealth(long curHealth) {
        this.curHealth = curHealth;
    }
    
    public long getMaxExp() {
        return maxExp;
    }
    
    public void setMaxExp(int maxExp) {
        this.maxExp = maxExp;
    }
    
    public long getCurExp() {
        return curExp;
    }
    
    public void setCurExp(int curExp) {
        this.curExp = curExp;
    }
    
    private static final Logger LOG = Logger.getLogger(Bars.class.getName());
}
