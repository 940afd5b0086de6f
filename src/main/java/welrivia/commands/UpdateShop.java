/*
 * Fills the shop window from an id followed by semicolon-separated item records of comma-separated
 * fields. Records with six or more fields carry amount, uniqueness and an optional tag, while
 * shorter ones hold only picture, name, type and cost. The list is replaced, then refreshed on the
 * Swing event thread, and the window is shown.
 */
package welrivia.commands;

import welrivia.gui.shop.ShopItem;
import welrivia.gui.shop.ShopWindow;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateShop implements Command {

    private final ShopWindow shopWindow;

    public UpdateShop(ShopWindow shopWindow) {

        this.shopWindow = shopWindow;
    }

    @Override
    public void execute(String data) {
        ArrayList<ShopItem> items = new ArrayList<>();
        String id = null;
        boolean isSell = false;
        if (data.contains(";")) {
            // The text before the first ";" is the id. With no ";" the id stays null and the list
            // ends up empty.
            id = data.substring(0, data.indexOf(";")).trim();
            String itemData = data.substring(data.indexOf(";") + 1, data.length());
            if (!itemData.isEmpty()) {
                String[] parse = itemData.split(";");
                for (String s : parse) {
                    String[] fields = s.split(",");
                    // Each record needs at least four fields. Cost is parsed as an int and widened
                    // to long, so "5,Sword,weapon,120" is a plain entry costing 120.
                    int picId = Integer.parseInt(fields[0].trim());
                    String name = fields[1].trim();
                    String type = fields[2].trim();
                    long cost = Integer.parseInt(fields[3].trim());
                    if (fields.length >= 6) {
                        // One long record marks the whole list as a sell list. For example,
                        // "5,Sword,weapon,120,2,false" adds amount 2, not unique, with an empty
                        // tag.
                        isSell = true;
                        int amount = Integer.parseInt(fields[4].trim());
                        boolean isUnique = Boolean.parseBoolean(fields[5].trim());
                        String tag = "";
                        if (fields.length >= 7) {
                            tag = fields[6].trim();
                        }
                        ShopItem si = new ShopItem(picId, name, type, cost, amount);
                        si.setIsUnique(isUnique);
                        si.setTag(tag);
                        items.add(si);
                    } else {
                        items.add(new ShopItem(picId, name, type, cost));
                    }
                }
            }
        }
        shopWindow.clearList();
        shopWindow.setMob(id);
        for (ShopItem i : items) {
            shopWindow.addItem(i);
        }
        items.clear();
        SwingUtilities.invokeLater(() -> {
            shopWindow.refreshList();
        });
        // clearShow runs only when no record had six or more fields.
        if (!isSell) {
            shopWindow.clearShow();
        }

        if (!shopWindow.isVisible()) {
            shopWindow.setVisible(true);
        }
    }

    @Override
    public void tick() {

    }

    private static final Logger LOG = Logger.getLogger(UpdateShop.class.getName());

}
