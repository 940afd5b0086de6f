package welrivia.gui.shop;

/**
 * Told which ShopTab tab was pressed: "Buy" or "Sell".
 */
public interface TabListener
{
    void tabPressed(String name);
}
