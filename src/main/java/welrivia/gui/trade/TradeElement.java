package welrivia.gui.trade;

import welrivia.gui.Images;
import welrivia.gui.list.Item;
import welrivia.gui.list.containerlist.ContainerElement;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One row of a TradeList: the item icon, "pos. name (qty)" and the tag. Type 1 (inventory) has an
 * amount field and an Add button, type 2 (own offer) a Rem button, type 0 (the other side's offer)
 * no button. The button fires "clicked" with this row as the new value; the size comes from the
 * list.
 */
public class TradeElement extends JPanel {
    private Color bgColor = Color.decode("#14181C");
    private Color borderColor = Color.decode("#334040");
    private Color picBorder = Color.decode("#0F3D4D");
    private Color uniqueColor = Color.decode("#c46013");
    private static Font font = new Font("SansSerif", Font.PLAIN, 11);
    private JTextField amount = new JTextField("1", 2);
    private Item item;
    private int pos = 0;

    public TradeElement(int type) {
        setBackground(bgColor);
        setBorder(BorderFactory.createLineBorder(borderColor));
        // Trailing alignment puts the field and button at the right; 1 px border plus a gap of 12
        // gives y 13..31, inside both the 32 px and the 38 px rows.
        setLayout(new FlowLayout(FlowLayout.TRAILING, 1, 12));
        if (type == 1) {
            amount.setPreferredSize(new Dimension(30, 18));
            amount.setBorder(BorderFactory.createLineBorder(Color.gray));
            amount.setBackground(MainClientPanel.bgColor);
            amount.setForeground(Color.lightGray);
            amount.setCaretColor(Color.GRAY);
            add(amount);
        }
        if (type == 1 || type == 2) {
            JButton btn = new JButton(type == 1 ? "Add" : "Rem");
            btn.setUI(new CLButton2());
            btn.setPreferredSize(new Dimension(34, 18));
            // The old value is null, so the event fires on every click.
            btn.addActionListener(e -> firePropertyChange("clicked", null, this));
            add(btn);
        }
    }

    /**
     * The amount typed in the field, read as ContainerElement reads its own. Needs an item.
     */
    public int getAmount() {
        return ContainerElement.getAmount(amount, item);
    }

    /**
     * The item's index in the list's whole item list, also the number shown before the name.
     */
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Each new item resets the amount field to its full quantity. null empties the row.
     */
    public void setItem(Item item) {
        this.item = item;
        if (item != null) {
            amount.setText("" + item.getQuantity());
        }
        repaint();
    }

    @Override
    public void paintComponent(Graphics gfx) {
        super.paintComponent(gfx);
        if (item != null) {
            Graphics2D g = (Graphics2D) gfx;
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setFont(font);
            // The icon fills the row height less 2 px on each side: 34 px in a 38 px row.
            int iconSize = getHeight() - 4;
            g.setColor(picBorder);
            g.drawRect(1, 1, iconSize + 1, iconSize + 1);
            g.drawImage(Images.getInstance().getImage(item.getPicId()), 2, 2, iconSize, iconSize, this);
            g.setColor(item.isUnique() ? uniqueColor : Color.lightGray);
            if (item.getQuantity() > 1) {
                g.drawString(pos + ". " + item.getName() + " (" + item.getQuantity() + ")", iconSize + 8, 14);
            } else {
                g.drawString(pos + ". " + item.getName(), iconSize + 8, 14);
            }
            if (item.getTag() != null && !item.getTag().isEmpty()) {
                g.setColor(Color.decode("#006080"));
                g.drawString(item.getTag(), iconSize + 8, getHeight() - 8);
            }
        }
    }

    private static final Logger LOG = Logger.getLogger(TradeElement.class.getName());
}
