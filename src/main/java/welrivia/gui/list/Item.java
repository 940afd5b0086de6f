package welrivia.gui.list;

import java.util.logging.Logger;

/**
 * One item of a list (inventory, equipment, container, trade). cap and conItems are only set for
 * bags, slot only for equipped items. The tag may be null.
 */
public class Item {

    private final int picId;
    private final int quantity;
    private final String name;
    private final boolean unique;
    private final String tag;
    private int cap;
    private int conItems;
    private String slot;

    public Item(int picId, int quantity, String name, boolean unique, String tag) {
        this.picId = picId;
        this.quantity = quantity;
        this.name = name;
        this.unique = unique;
        this.tag = tag;
    }

    public int getPicId() {
        return picId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public boolean isUnique() {
        return unique;
    }

    public String getTag() {
        return tag;
    }

    /**
     * A capacity above 0 marks the item as a bag.
     */
    public int getCap() {
        return cap;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public int getConItems() {
        return conItems;
    }

    public void setConItems(int conItems) {
        this.conItems = conItems;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    private static final Logger LOG = Logger.getLogger(Item.class.getName());
}
