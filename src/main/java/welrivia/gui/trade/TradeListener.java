/*
 * Callback contract through which the trade panels report item, gold, item-info, accept and cancel
 * actions.
 */
package welrivia.gui.trade;

public interface TradeListener {
    public void addItemToTrade(int pos, int amount);
    public void removeItemFromTrade(int pos);
    public void addGold(int amount);
    public void clearGold();
    public void acceptTrade();
    public void cancelTrade();
    public void itemInfo(int list, int pos);
}
