package welrivia.gui.shop;

/**
 * Told by ShopSearch which item type to show; "All" shows every type.
 */
public interface ShowListener
{
    void showType(String s);
    void hide(boolean b);
}
