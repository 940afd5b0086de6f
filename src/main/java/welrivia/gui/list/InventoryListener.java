package welrivia.gui.list;

/**
 * Requests from the inventory window. pos and item are indexes in the inventory list, slot is an
 * equipment slot name. getItem and containerItemInfo come from the container view, with the bag's
 * position as container.
 */
public interface InventoryListener {
    public void itemSelected(int pos);
    public void equipSelected(String slot);
    public void equipItem(String slot, int pos);
    public void unequipItem(String slot);
    public void useItem(int pos);
    public void putItem(int item, int pos);
    public void getItem(int container, int pos, int amount);
    public void containerItemInfo(int container, int pos);
}
