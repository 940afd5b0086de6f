package welrivia.gui.shop;

import java.util.logging.Logger;

/**
 * One entry of a shop list. Buy lists give only picture, name, type and cost; sell lists add the
 * amount held, the unique flag and an optional tag.
 */
public class ShopItem
{
    private final int picId;
    private final String name;
    private final String type;
    private final long cost;
    private final int amount;
    private boolean unique = false;
    private String tag;

    public ShopItem(int picId, String name, String type, long cost)
    {
        this(picId, name, type, cost, 1);
    }

    public ShopItem(int picId, String name, String type, long cost, int amount)
    {
        this.picId = picId;
        this.name = name;
        this.type = type;
        this.cost = cost;
        this.amount = amount;
    }

    public int getPicId()
    {
        return picId;
    }

    public String getName()
    {
        return name;
    }

    /**
     * The slot or kind the search box filters on, e.g. "Weapon", "Head" or "Other".
     */
    public String getType()
    {
        return type;
    }

    public long getCost()
    {
        return cost;
    }

    public int getAmount()
    {
        return amount;
    }

    public boolean isUnique()
    {
        return unique;
    }

    public void setIsUnique(boolean unique)
    {
        this.unique = unique;
    }

    /**
     * May be null when none was set.
     */
    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    private static final Logger LOG = Logger.getLogger(ShopItem.class.getName());
}
