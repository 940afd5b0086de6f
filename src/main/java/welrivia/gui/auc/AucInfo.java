package welrivia.gui.auc;

import welrivia.gui.list.information.InformationPanel;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.Window;

import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Window showing the details of one auction item. It starts hidden; closing only hides it.
 */
public class AucInfo extends Window {

    private final InformationPanel infoPanel = new InformationPanel();

    public AucInfo() {
        super("Auction");
        infoPanel.setPreferredSize(new Dimension(380, 225));
        // The panel grows when its lists run past the bottom, and the scroll pane reaches them.
        JScrollPane scroll = new JScrollPane(infoPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setBorder(MainClientPanel.border);
        scroll.getVerticalScrollBar().setUI(new CustomScrollBar());
        scroll.setPreferredSize(new Dimension(405, 260));
        super.add(scroll);
        super.pack();
        super.setLocationRelativeTo(null);
        super.setResizable(false);
        super.setAlwaysOnTop(true);
        super.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }

    public void updateItemInfo(ItemInformation info) {
        infoPanel.setInfo(info);
    }

    public void refreshItemInfo() {
        infoPanel.repaint();
    }

    private static final Logger LOG = Logger.getLogger(AucInfo.class.getName());
}
