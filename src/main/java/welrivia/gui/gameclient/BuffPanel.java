/*
 * Shows a row of up to six buff icons with a horizontal scroll bar that appears only when there
 * are more buffs than icons. The scroll bar's value is the offset into the buff list, and
 * refreshList maps each icon to the buff at its position plus that offset. The mouse wheel moves
 * the scroll bar by one step, and the bar's adjustment listener stores the new offset and
 * refreshes. addBuff appends to a list created on first use and starts a one-second timer, but it
 * does not refresh, so callers run refreshList to show the new buff.
 */
package welrivia.gui.gameclient;

import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.Timer;

public class BuffPanel extends JPanel implements ActionListener {

    private ArrayList<Buff> buffs;
    private ArrayList<BuffIcon> buffIcons;
    /**
     * Icon picture size in pixels; the scroll bar sits just below the icons, at y = picSize + 4 =
     * 43.
     */
    private final int picSize = 39;
    private final int noOfPanels = 6;
    private Timer timer;
    private JScrollBar scroll;
    private int offset = 0;

    public BuffPanel() {
        init();
    }

    private void init() {
        setLayout(null);
        // The range starts at 0..10 with visible amount 1, and refreshList later sets the maximum,
        // so the reachable values run from 0 to maximum - 1.
        scroll = new JScrollBar(JScrollBar.HORIZONTAL, 0, 0, 0, 10);
        scroll.setBlockIncrement(1);
        scroll.setUnitIncrement(1);
        scroll.setVisibleAmount(1);
        scroll.setOpaque(false);
        scroll.setUI(new CustomScrollBar());
        scroll.setBounds(3, picSize + 4, picSize * noOfPanels + 6, 12);

        buffIcons = new ArrayList<>();
        // JScrollBar.setValue clamps to the bar's range, so scrolling past either end leaves the
        // value unchanged.
        addMouseWheelListener((MouseWheelEvent e) -> {
            if (scroll.isVisible()) {
                if (e.getWheelRotation() > 0) {
                    scroll.setValue(offset + 1);
                } else {
                    scroll.setValue(offset - 1);
                }
            }
        });

        scroll.addAdjustmentListener((AdjustmentEvent e) -> {
            offset = scroll.getValue();
            refreshList();
        });
        add(scroll);
        // Built stopped, with a one-second repeat; it starts only on the first addBuff.
        timer = new Timer(0, this);
        timer.setDelay(1000);
        timer.setRepeats(true);
        timer.stop();

        for (int i = 0; i < noOfPanels; i++) {
            BuffIcon bi = new BuffIcon();
            bi.setBorder(getBorder());
            // Icons are laid out left to right with a 1-pixel gap: icon i sits at x = 40 * i + 3,
            // so icon 5 sits at x = 203 and ends at x = 242.
            bi.setBounds((picSize + 1) * i + 3, 4, picSize, picSize + 13);
            bi.setBackground(MainClientPanel.bgColor);
            bi.setVisible(false);
            add(bi);
            buffIcons.add(bi);
        }
    }

    public void refreshList() {
        int counter = 0;
        if (buffs != null) {
            if (buffs.size() > buffIcons.size()) {
                // With 8 buffs and 6 icons the maximum is 3, so offsets 0..2 are reachable, and
                // offset 2 shows buffs 2 to 7.
                scroll.setMaximum(buffs.size() - buffIcons.size() + 1);
                scroll.setVisible(true);
            } else {
                scroll.setVisible(false);
            }
            for (BuffIcon bi : buffIcons) {
                // Icons whose index plus offset runs past the list end are cleared and hidden.
                if (buffs.size() > (counter + offset)) {
		    bi.setBuff(buffs.get(counter + offset));
		    bi.setVisible(true);
                } else {
                    bi.setBuff(null);
                    bi.setVisible(false);
                }
                counter++;
            }
        }
        this.repaint();
    }

    private void draw(Graphics g) {
	if (buffs != null) {
	    int count = 0;
	    for (BuffIcon bi : buffIcons) {
		if (count < buffs.size()) {
		    bi.setBuff(buffs.get(count));
		    bi.setVisible(true);
		} else {
		    bi.setVisible(false);
		}
		count++;
	    }
	}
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

    public void removeBuff(int id) {

    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    private static final Logger LOG = Logger.getLogger(BuffPanel.class.getName());
}
