/*
 * A Bar that shows its percentage by default and hides it while the mouse is over the bar, the
 * reverse of the health and mana hover in CharacterInfoPanel.
 */
package welrivia.gui.gameclient;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

public class ExpBar extends Bar {

    public ExpBar(String name, String bg, String fg, String fgout) {
        super(name, bg, fg, fgout);
	showPercentage = true;
	super.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseEntered(MouseEvent e) {
		showPercentage = false;
		repaint();
	    }
	    @Override
	    public void mouseExited(MouseEvent e) {
		showPercentage = true;
		repaint();
	    }
	});
    }
    
    private static final Logger LOG = Logger.getLogger(ExpBar.class.getName());

}
