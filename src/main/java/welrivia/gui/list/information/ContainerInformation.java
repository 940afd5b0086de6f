package welrivia.gui.list.information;

import welrivia.gui.list.Item;

import java.util.List;
import java.util.logging.Logger;

/**
 * Details of a bag: how many items it holds out of its maximum, and the items themselves (null
 * when none were sent).
 */
public class ContainerInformation extends ItemInformation {

    private int curItems;
    private int maxItems;
    private List<Item> items;

    public ContainerInformation(int picId, String name, String description, String type) {
        super(picId, name, description, type);
    }

    public int getCurItems() {
        return curItems;
    }

    public void setCurItems(int curItems) {
        this.curItems = curItems;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    private static final Logger LOG = Logger.getLogger(
            ContainerInformation.class.getName());
}
