package welrivia.gui.shop;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.BorderLayout;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Search box under the shop list: a ComboList of item types. Choosing one, or choosing the same
 * one again, reports it to the listener.
 */
public class ShopSearch extends JPanel
{
    private final ComboList combo;

    public ShopSearch(ShowListener listener, String[] choices)
    {
        super(new BorderLayout());
        setBackground(MainClientPanel.bgBase);
        combo = new ComboList(choices);
        combo.addActionListener(e -> listener.showType((String)combo.getSelectedItem()));
        add(combo, BorderLayout.CENTER);
    }

    /**
     * Selects the first choice ("All" in ShopPanel) and reports it, so the list is unfiltered
     * again. JComboBox fires the action even when that choice was already selected.
     */
    public void reset()
    {
        combo.setSelectedIndex(0);
    }

    private static final Logger LOG = Logger.getLogger(ShopSearch.class.getName());
}
