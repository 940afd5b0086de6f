/*
 * Draws a labelled progress bar whose fill follows curVal over maxVal, with a centred label that
 * shows either the raw values or a percentage. Colours arrive as strings parsed by Color.decode.
 * The background gets partial alpha and the panel is non-opaque, so whatever lies beneath shows
 * through. Callers push values with updateValues, which repaints, and drawOutline rewrites the
 * label text during each paint. The label is added in setBounds, so it appears only after the bar
 * has been given bounds.
 */
package welrivia.gui.gameclient;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Bar extends JPanel {
    
    protected final Color bgColor;
    protected final Color fgColor;
    protected int curVal;
    protected int maxVal;
    protected final String labelText;
    protected JLabel lblBar;
    protected final Color outline;
    protected final Color fgOutline;
    
    protected boolean showPercentage = false;
    protected boolean dropDecimal = false;
    
    /**
     * Always three decimals. For example, 45.5 formats as "45.500", and values under 1 have no
     * leading zero, so 0.5 gives ".500".
     */
    private DecimalFormat df = new DecimalFormat("#.000");
    
    public Bar(String name, String bg, String fg, String fgout) {
        this.labelText = name;
        this.lblBar = new JLabel(labelText);
        this.lblBar.setHorizontalAlignment(SwingConstants.CENTER);
        this.lblBar.setVerticalAlignment(SwingConstants.CENTER);
        this.curVal = 0; this.maxVal = 0;
        super.setLayout(null);
        this.lblBar.setFont(new Font("Serif", Font.PLAIN, 11));
        this.lblBar.setForeground(Color.white);
        
        this.outline = Color.darkGray;
        Color bgC = Color.decode(bg);
        this.fgColor = Color.decode(fg);
        // Keeps the decoded background colour but sets alpha to 170 of 255, so the bar background
        // is partly see-through.
        this.bgColor = new Color(bgC.getRed(), bgC.getGreen(), bgC.getBlue(), 170);
        this.fgOutline = Color.decode(fgout);
        super.setOpaque(false);
    }
    
    public void setLabelFont(Font font) {
        this.lblBar.setFont(font);
    }
    
    public void setLabelAlignmentX(int x) {
        this.lblBar.setAlignmentX(x);
    }
    
    public void setLabelAlignmentY(int y) {
        this.lblBar.setAlignmentY(y);
    }
    
    public void setDropDecimal(boolean b) {
        this.dropDecimal = b;
    }
    
    public void setShowPercentage(boolean b) {
        this.showPercentage = b;
    }
    
    public JLabel getLabel() {
        return this.lblBar;
    }
    
    /**
     * Replaces the label reference only. The new label is sized and added on the next setBounds,
     * and a label already added stays on the panel.
     */
    public void setLabel(JLabel lbl) {
        this.lblBar = lbl;
    }
    
    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // The label spans the full bar width but stops two pixels short of its height.
        this.lblBar.setBounds(0, 0, this.getWidth(), this.getHeight()-2);
        this.lblBar.setOpaque(false);
        this.lblBar.setForeground(Color.white);
        // Runs on every bounds change. Swing's add first removes a component from its current
        // parent, so repeated calls do not duplicate the label.
        super.add(this.lblBar);
    }
    
    public void updateValues(int cur, int max) {
        this.curVal = cur;
        this.maxVal = max;
        super.repaint();
    }
    
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        this.drawOutline(g);
    }
    
    public void drawOutline(Graphics gfx) {
        Graphics2D g = (Graphics2D) gfx;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        
        // percent is 0 while the maximum is 0 and otherwise left unclamped. The label can therefore
        // show more than 100%, while the drawn bar is capped at full width through cappedPercent.
        float percent = this.maxVal == 0 ? 0 : (((float)this.curVal/(float)this.maxVal)*100);
        float cappedPercent = percent;
        
        if (cappedPercent > 100) {
            cappedPercent = 100;
        }
        
        g.setColor(Color.darkGray);
        g.drawRect(0, 0, this.getWidth()-1, this.getHeight()-1);
        g.setColor(this.bgColor);
        g.fillRect(1, 1, this.getWidth()-2, this.getHeight()-2);
        
        // Fill width inside the margins, with the percent truncated to an int first. A width of
        // 105 at 37.9% gives (100*37)/100 = 37 pixels.
        int drawPer = (((this.getWidth()-5)*(int)cappedPercent)/100);
        
        g.setColor(this.fgOutline);
        g.drawRect(2, 2, drawPer, this.getHeight()-5);
        
        g.setColor(this.fgColor);
        // The fill sits one pixel inside the foreground outline on every side.
        g.fillRect(3, 3, drawPer-1, this.getHeight()-6);
        
        if (this.showPercentage) {
            // Uses a whole number when decimals are dropped or nothing is filled, so an empty bar
            // reads "0%" rather than ".000%".
            if (this.dropDecimal || (percent == 0))
                this.lblBar.setText(this.labelText + ((int)percent) + "%");
            else
                this.lblBar.setText(this.labelText + this.df.format(percent) + "%");
        } else {
            // Without percentage mode the label reads, for example, "HP 40 / 100" when the bar is
            // named "HP ".
            this.lblBar.setText(this.labelText + this.curVal + " / " + this.maxVal);
        } 
    }
    
    private static final Logger LOG = Logger.getLogger(Bar.class.getName());
}
