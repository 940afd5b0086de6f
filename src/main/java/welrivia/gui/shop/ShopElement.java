/*
 * Paints one row of the shop list: the item's picture in a framed box, its list number and name,
 * an optional tag line, and its gold cost. ShopPanel owns each row and sets its item, number,
 * rollover flag and background colour. With no item set, the row paints only its background.
 */
package welrivia.gui.shop;

import welrivia.gui.Images;

import java.awt.Color;
import java.awt.Graphics;
import java.text.DecimalFormat;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class ShopElement extends JPanel
{

    private ShopItem item;
    private boolean rollover = false;

    private Color picBorder = Color.decode("#0F3D4D");
    private Color gold = Color.decode("#8C8418");
    private int pos = 0;

    private Color uniqueColor = Color.decode("#c46013");

    private void init()
    {
        setLayout(null);
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if(item != null)
        {
            paintPic(g);
        }
    }

    private void paintPic(Graphics g)
    {
        g.setColor(picBorder);
        // The frame spans x and y from 2 to 35, and the 32-by-32 image is drawn at 3, so the frame
        // surrounds the picture with a one-pixel outline.
        g.drawRect(2, 2, 33, 33);
        g.drawImage(Images.getInstance().getImage(item.getPicId()),
                3, 3, 32, 32, this);

        // Unique items draw their name line in their own colour; all others use light grey.
        if(item.isUnique())
            g.setColor(uniqueColor);
        else
            g.setColor(Color.lightGray);

        // The count is shown only for stacks. Position 3, name "Sword" and amount 5 give "3. Sword
        // (5)", while an amount of 1 gives "3. Sword".
        if(item.getAmount() > 1)
            g.drawString (pos + ". " + item.getName() + " (" + item.getAmount() + ")", 40, 15);
        else
            g.drawString(pos + ". " + item.getName(), 40, 15);

        if(item.getTag() != null && !item.getTag().isEmpty())
        {
            g.setColor(Color.decode("#006080"));
            g.drawString(item.getTag(), 40, 30);
        }

        g.setColor(Color.gray);
        g.drawString("Gold:", 155, 30);

        g.setColor(gold);
        // The "#,###" pattern groups thousands, so a cost of 12500 is drawn as "12,500" right of
        // the "Gold:" caption.
        g.drawString( new DecimalFormat("#,###").format(item.getCost()),
                185, 30);
    }

    public void setShopItem(ShopItem item)
    {
        this.item = item;
    }

    public ShopItem getShopItem()
    {
        return item;
    }

    public boolean isRollover()
    {
        return rollover;
    }

    public void setRollover(boolean rollover)
    {
        this.rollover = rollover;
    }

    public void setPos(int pos)
    {
        this.pos = pos;
    }

    public ShopItem getItem()
    {
        return item;
    }

    private static final Logger LOG = Logger.getLogger(ShopElement.class.getName());
}
