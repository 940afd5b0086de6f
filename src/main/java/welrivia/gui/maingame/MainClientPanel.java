package welrivia.gui.maingame;

import welrivia.gui.maingame.components.AbilitiesPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Root game panel. A null-layout holder fills the BorderLayout centre and places the side panel on
 * the left and the display panel on the right.
 */
public class MainClientPanel extends JPanel {

    public static final Color bgPane = Color.decode("#090A12");
    public static final Color bgBase = Color.decode("#131624");
    public static final Color bgColor = new Color(6, 6, 18);
    public static final Border border = BorderFactory.createLineBorder(Color.decode("#171C26"));

    private SidePanel sidePanel;
    private DisplayPanel displayPanel;

    public MainClientPanel() {
        super();
        super.setPreferredSize(new Dimension(1067, 940));
        // init runs before setSize, so every getSize() inside init still reads 0x0. Real bounds
        // come only from resizeMe.
        init();
        super.setSize(new Dimension(1066, 700));
        super.setBackground(MainClientPanel.bgColor);
    }

    private void menuThing() {

    }

    private void init() {
        super.setLayout(new BorderLayout());

        sidePanel = new SidePanel();
        displayPanel = new DisplayPanel();
        JPanel holder = new JPanel();
        holder.setLayout(null);
        holder.setBackground(MainClientPanel.bgColor);
        sidePanel.setBounds(5, 5, 250, super.getSize().height - 50);
        displayPanel.setSize(super.getSize().width - 350, super.getSize().height - 50);

        displayPanel.setBounds(270, 5, super.getSize().width - 290, super.getSize().height - 50);
        holder.add(sidePanel);
        holder.add(displayPanel);
        super.add("Center", holder);
    }

    /**
     * Sizes this panel and then places the children from it. With 43 px taken off the height,
     * 1066x700 gives a 254x657 side panel at x 2 and a 790x657 display panel at x 258.
     */
    public void resizeMe(int width, int height) {
        super.setSize(width, height);
        int heightMargin = 43;

        sidePanel.setSize(new Dimension(254, height - heightMargin));
        sidePanel.setBounds(2, 2, 254, height - heightMargin);

        displayPanel.setSize(super.getSize().width - 276, super.getSize().height - heightMargin);
        displayPanel.setBounds(258, 2, super.getSize().width - 276, super.getSize().height - heightMargin);

        //resize user list and abilities
        int abSize = sidePanel.getAbilityPanel().getSize().height + 5 + sidePanel.getCharacterInfoPanel().getSize().height + 1;
        // The user list gets whatever height is left after the character info and abilities
        // panels, less 6 px of gaps.
        sidePanel.getUserListPanel().setSize(new Dimension(sidePanel.getSize().width - 4, sidePanel.getSize().height - abSize));
        sidePanel.getUserListPanel().setPreferredSize(new Dimension(sidePanel.getSize().width - 4, sidePanel.getSize().height - abSize));
        sidePanel.getUserListPanel().resizeMe();

        AbilitiesPanel ap = sidePanel.getAbilityPanel();
        // The abilities panel goes directly under the user list, so this has to run after the user
        // list height is set above.
        int apstart = sidePanel.getCharacterInfoPanel().getSize().height + 1 + 3 + sidePanel.getUserListPanel().getSize().height;
        ap.setBounds(2, apstart, ap.getPreferredSize().width, ap.getPreferredSize().height);
        // Runs last, because the display panel's own size is only final at this point.
        displayPanel.resizeMe();

    }

    public SidePanel getSidePanel() {
        return sidePanel;
    }

    public DisplayPanel getDisplayPanel() {
        return displayPanel;
    }

    private static final Logger LOG = Logger.getLogger(MainClientPanel.class.getName());
}
