/*
 * Combo box with a dark border and background and light text, drawn by ComboUI. Both constructors
 * apply the same styling, so empty and pre-filled boxes match.
 */
package welrivia.gui.shop;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;

public final class ComboList extends JComboBox
{
    public ComboList()
    {
        init();
    }

    public ComboList(String[] choices)
    {
        super(choices);
        init();
    }

    public void init()
    {
        setBorder(BorderFactory.createLineBorder(Color.darkGray));
        setBackground(MainClientPanel.bgColor);
        setForeground(Color.lightGray);
        // The UI is installed after the colours, and basic UIs only replace colours that are null
        // or UIResource values, so the custom colours survive.
        setUI(new ComboUI(this));
    }

    private static final Logger LOG = Logger.getLogger(ComboList.class.getName());
}
