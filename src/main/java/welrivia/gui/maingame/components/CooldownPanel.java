package welrivia.gui.maingame.components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Shows named countdowns in one row, newest at the left, and drops each one near expiry. A Swing
 * timer repaints once a second while any remain.
 */
public class CooldownPanel extends JPanel implements ActionListener{
    private final ArrayList<CooldownInfo> cooldowns;
    private final Timer timer;
    private final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    private boolean finishRemove = false;

    public CooldownPanel(){
        cooldowns = new ArrayList<>();
        // The time left is a duration, so it must not be shifted by the local zone's offset.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.setBackground(Color.PINK);
        timer = new Timer(0, this);
        timer.setDelay(1000); // 1000ms
        timer.setRepeats(true);
        timer.stop();
    }

    /**
     * time is a duration in ms from now. A name already listed only gets its end time reset, so
     * names stay unique.
     */
    public void addCooldown(int picId, String name, long time){
        for (CooldownInfo ci: cooldowns){
            if (ci.getName().equals(name)){
                ci.setTime(System.currentTimeMillis() + time);
                return;
            }
        }
        
        // Item doesn't exist in the list, make a new one and add it
        cooldowns.add(new CooldownInfo(picId, name, System.currentTimeMillis()+time));
        if (!timer.isRunning()){
            timer.start();
        }
    }

    @Override
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        g.setColor(Color.red);
        int x = 5, y = 15; // Default root position to draw this list from
        // Walks backwards so remove(i) does not skip the next entry. This also draws the latest
        // addition first.
        for (int i = cooldowns.size()-1; i >= 0; i--){
            CooldownInfo ci = cooldowns.get(i);
            long timeLeft = ci.getTime()-System.currentTimeMillis(); // Get some times
            // The "mm:ss" pattern has no hour field.
            String s = ci.getName()+" ["+sdf.format(new Date(timeLeft))+"]"; // Setup the string
            int sLen = g.getFontMetrics().stringWidth(s); // Get the length of this string so we know where to draw the next cooldown keypair
            g.setColor(java.awt.Color.gray); // Drawing the name is grey
            g.drawString(s, x, y); // Draw the string during the current itteration of the arraylist
            x += sLen+5; // Set our X for the next set
            
            // Remove from the array if finished
            if (timeLeft <= 1000){
                cooldowns.remove(i);
                finishRemove = true; 
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // finishRemove forces one more repaint after the last entry is removed so it gets erased.
        // The timer then stops until addCooldown restarts it.
        if (!cooldowns.isEmpty() || finishRemove){
            repaint();
            finishRemove = false;
            if (cooldowns.isEmpty()){
                timer.stop();
            }
        }
    }

    private static final Logger LOG = Logger.getLogger(CooldownPanel.class.getName());
}
