/*
 * Draws a progress bar that fills from empty to full over a set time in 100 ms steps, with colours
 * from a StaminaMode and a centred label giving the time left. setStaminaDelay sets the target,
 * resets progress to zero and restarts the timer. Each tick adds 100, repaints, and rewrites the
 * label; once the target is reached the mode returns to STAMINA and the label reads ready. The
 * label exists only after the first setBounds, so setBounds must run before the timer first fires.
 */
package welrivia.gui.gameclient;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class StaminaBar extends JPanel implements ActionListener {

    private Timer timer;
    private int counter;
    private int currentTick = 0;
    private int targetTick = 100;
    /**
     * Progress is measured in milliseconds: currentTick climbs toward targetTick in 100 ms steps.
     */
    private Color staminaColor = Color.decode("#115705");
    private JLabel lbl;
    private StaminaMode mode;
    private boolean isCasting = false;

    public StaminaBar(String name, String bg, String fg, String fgout) {
        setLayout(null);
        mode = new StaminaMode();
        // Ticks every 100 ms, the first tick too, but runs only after setStaminaDelay.
        timer = new Timer(100, this);
        timer.setDelay(100);
        timer.setRepeats(true);
        timer.stop();
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        // The label is built on the first call only, and its size follows the bar's bounds. Adding
        // it again keeps it the bar's one child.
        if (lbl == null) {
            lbl = new JLabel("Stamina", SwingConstants.CENTER);
        }
        lbl.setBounds(0, 0, getWidth(), getHeight());
        lbl.setOpaque(false);
        lbl.setForeground(Color.white);
        add(lbl);
    }

    /**
     * The chosen mode lasts only until the countdown ends, when it is set back to STAMINA.
     */
    public void setMode(StaminaMode.Mode m) {
        mode.setMode(m);
    }

    public void setStaminaDelay(int mSecs, boolean isCasting) {
        // A zero or negative delay becomes a single 100 ms step.
        if (mSecs <= 0) {
            mSecs = 100;
        }
        targetTick = mSecs;
        this.isCasting = isCasting;
        currentTick = 0;
        // Restarting stops any countdown in progress, so a new delay mid-count starts over from
        // zero.
        timer.restart();
    }

    @Override
    public void paintComponent(Graphics gfx) {
        super.paintComponent(gfx);
        Graphics2D g = (Graphics2D) gfx;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Example: 300 of 1000 gives 30.0.
        float percent = ((float) currentTick / (float) targetTick) * 100;
        g.setColor(Color.darkGray);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        g.setColor(this.mode.getBackground());
        g.fillRect(1, 1, getWidth() - 2, getHeight() - 2);
        // The percent is cut to a whole number before scaling: at 30 percent in a 105-pixel bar,
        // (100 * 30) / 100 = 30 pixels.
        int drawPer = ((getWidth() - 5) *  (int)percent / 100);

        g.setColor(mode.getBorder());
        g.drawRect(2, 2, drawPer,  getHeight() - 5);

        g.setColor(mode.getForeground());
        g.fillRect(3, 3, drawPer - 1, getHeight() - 6);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.timer) {
            // The timer runs while progress is below the target; the tick after that stops it.
            if (currentTick < targetTick) {
                currentTick += 100;
                this.repaint();
                // Integer division drops partial steps, so the time is shown in whole tenths of a
                // second: 1000 - 300 leaves 7, shown as 0.7 s; 1050 - 100 leaves 9, shown as 0.9
                // s.
                double secs = ((targetTick - currentTick) / 100) / 10.0;
                if (secs > 0) {
                    // Respawn and stunned text appear only when the countdown was started as
                    // casting; otherwise the label reads casting or stamina.
                    if (isCasting && mode.getMode() == StaminaMode.Mode.RESPAWN) {
                        lbl.setText("Respawn in " + secs + "s");
                    } else if (isCasting && mode.getMode() == StaminaMode.Mode.STUNNED) {
                        lbl.setText("Stunned: " + secs + "s");
                    } else {
                        if (isCasting) {
                            lbl.setText("Casting: " + secs + "s");
                        } else {
                            lbl.setText("Stamina: " + secs + "s");
                        }
                    }
                } else {
                    // Shows ready as soon as no whole tenth remains; the timer itself stops on the
                    // following tick.
                    mode.setMode(StaminaMode.Mode.STAMINA);
                    lbl.setText("Stamina: Ready");
                }
            } else {
                timer.stop();
                // Holds progress at the target, so the bar paints full.
                currentTick = targetTick;
                mode.setMode(StaminaMode.Mode.STAMINA);
                this.repaint();
                lbl.setText("Stamina: Ready");
            }
        }
    }

    private static final Logger LOG = Logger.getLogger(StaminaBar.class.getName());
}
