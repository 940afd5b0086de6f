/*
 * Shows buffs as a scrollable row of six icons, the same layout as BuffPanel, and counts their
 * durations down. A one-second timer, started by the first addBuff, subtracts 1000 from each buff
 * whose duration is positive and then calls refreshList. refreshList sets the scroll range, moves
 * the offset back to 0 once every buff fits, and turns an icon's duration display on when 30000 or
 * less remains. Wheel and scroll bar changes update the shared offset and refresh. removeBuff and
 * clearList change the list without refreshing, and removeBuff stops the timer once the list is
 * empty.
 */
package welrivia.gui.gameclient;

import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.Timer;

public class BuffPanel2 extends JPanel implements ActionListener {

    private ArrayList<BuffIcon> buffIcons;
    private ArrayList<Buff> buffs;
    private JScrollBar scroll;
    private int offset = 0;
    private final int picSize = 39;
    private final int noOfPanels = 6;
    private Timer timer;

    public BuffPanel2() {
        init();
    }

    private void init() {

        super.setLayout(null);
        scroll = new JScrollBar(JScrollBar.HORIZONTAL, 0, 0, 0, 10);
        scroll.setOpaque(false);
        scroll.setUI(new CustomScrollBar());
        scroll.setBlockIncrement(1);
        scroll.setUnitIncrement(1);
        scroll.setVisibleAmount(1);
        scroll.setVisible(false);
        // Each scroll change, whether from dragging, the wheel or setValue, stores the offset and
        // redraws the icons.
        scroll.addAdjustmentListener((AdjustmentEvent e) -> {
            offset = scroll.getValue();
            refreshList();
        });
        super.addMouseWheelListener((MouseWheelEvent e) -> {
            if (scroll.isVisible()) {
                if (e.getWheelRotation() > 0) {
                    scroll.setValue(offset + 1);
                } else {
                    scroll.setValue(offset - 1);
                }
            }
        });
        scroll.setBounds(3, picSize + 4, picSize * noOfPanels + 6, 12);
        super.add(scroll);

        buffIcons = new ArrayList<>();
        for (int i = 0; i < noOfPanels; i++) {
            BuffIcon bi = new BuffIcon();
            bi.setBorder(getBorder());
            bi.setBounds((picSize + 1) * i + 3, 4, picSize, picSize + 13);
            bi.setBackground(MainClientPanel.bgColor);
            bi.setVisible(false);
            super.add(bi);
            buffIcons.add(bi);
        }

        // Starts stopped; addBuff starts it and removeBuff stops it when the last buff goes.
        timer = new Timer(0, this);
        timer.setDelay(1000);
        timer.setRepeats(true);
        timer.stop();

    }

    public void addBuff(Buff buff) {
        if (buffs == null) {
            buffs = new ArrayList<>();
        }
        buffs.add(buff);

        if (!timer.isRunning()) {
            timer.start();
        }
    }

    public void removeBuff(String name) {
        if (buffs != null) {
            // Removes only the first buff whose name matches, ignoring case; breaking right after
            // the remove keeps the for-each from going on over a changed list.
            for (Buff b : buffs) {
                if (b.getName().equalsIgnoreCase(name)) {
                    buffs.remove(b);
                    if (buffs.isEmpty()) {
                        timer.stop();
                    }
                    break;
                }
            }
        }
    }

    public void refreshList() {
        if (buffs == null) {
            return;
        }

        if (buffs.size() > buffIcons.size()) {
            // Example: 9 buffs and 6 icons give a maximum of 4, so offsets 0..3 are reachable.
            scroll.setMaximum(buffs.size() - buffIcons.size() + 1);
            scroll.setVisible(true);
        } else {
            scroll.setVisible(false);
            // Every buff fits, so the icons start at the first one again.
            offset = 0;
            // If the value was not 0, this fires the adjustment listener, which runs refreshList
            // once more with offset 0 before this pass goes on.
            scroll.setValue(0);
        }

        int counter = 0;
        for (BuffIcon bi : buffIcons) {
            if ((counter + offset) < buffs.size()) {
                Buff buff = buffs.get(counter + offset);

                // Duration is shown when 30000 or less remains, so 30000 shows and 30001 does not;
                // -1 never shows, while 0 and other negative values do.
                if (buff.getDuration() <= 30000 && buff.getDuration() != -1) {
                    bi.setShowDuration(true);
                } else {
                    bi.setShowDuration(false);
                }

                bi.setBuff(buff);
                bi.setVisible(true);
            } else {
                bi.setVisible(false);
            }
            counter++;
        }
        super.repaint();
    }

    public void clearList() {
        if (buffs != null) {
            buffs.clear();
            // The offset resets only when a list already exists; the scroll bar keeps its value
            // until the next refreshList.
            offset = 0;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (buffs != null) {
            // Only positive durations are decreased, so a buff at 0 or below keeps its value and
            // stays in the list; this method never removes buffs.
            buffs.stream().filter((b) -> (b.getDuration() > 0)).forEach((b) -> {
                b.decreaseDuration(1000);
            });
            refreshList();
        }
    }

    private static final Logger LOG = Logger.getLogger(BuffPanel2.class.getName());
}
