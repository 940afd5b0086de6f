/*
 * Requests that ShopPanel sends for shop data and trades, each naming the mob whose shop is open.
 */
package welrivia.gui.shop;

public interface ShopListener
{
    void itemInfo(String mob, String name);
    void itemSellInfo(String mob, int position);
    void getBuyItems(String mob);
    void getSellItems(String mob);
    void buyItem(String mob, String name, int amount);
    void sellItem(String mob, int position, int amount);
}
