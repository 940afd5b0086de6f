package welrivia.gui.shop;

import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.maingame.components.Window;

import java.util.logging.Logger;

import javax.swing.WindowConstants;

/**
 * Window around one ShopPanel. Closing only hides it, so the same window shows the next shop.
 * Every method hands on to the panel.
 */
public class ShopWindow extends Window
{
    private final ShopPanel shopPanel;

    public ShopWindow(ShopListener listener)
    {
        super("Shop");
        shopPanel = new ShopPanel(listener);
        super.add(shopPanel);
        super.pack();
        super.setLocationRelativeTo(null);
        super.setResizable(false);
        super.setAlwaysOnTop(true);
        super.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }

    public void setGold(int gold)
    {
        shopPanel.setGold(gold);
    }

    /**
     * null clears the shown item.
     */
    public void updateItemInfo(ItemInformation info)
    {
        shopPanel.updateItemInfo(info);
    }

    public void refreshItemInfo()
    {
        shopPanel.refreshItemInfo();
    }

    public void clearList()
    {
        shopPanel.clearShopItems();
    }

    public void setMob(String mob)
    {
        shopPanel.setMob(mob);
    }

    /**
     * The item shows after the next refreshList.
     */
    public void addItem(ShopItem item)
    {
        shopPanel.addShopItem(item);
    }

    public void refreshList()
    {
        shopPanel.refreshList();
    }

    /**
     * Back to the Buy tab and an unfiltered list, with no selection and no item info.
     */
    public void clearShow()
    {
        shopPanel.clearShow();
    }

    private static final Logger LOG = Logger.getLogger(ShopWindow.class.getName());
}
