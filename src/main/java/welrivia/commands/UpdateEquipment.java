package welrivia.commands;

import welrivia.gui.list.InvWindow;
import welrivia.gui.list.Item;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Rebuilds the inventory window's equipment from semicolon-separated picId,name,slot entries. Each
 * entry becomes an item with amount 1, not unique and no tag, placed by its slot name, and the
 * window is refreshed on the event thread.
 */
public class UpdateEquipment implements Command {

	private InvWindow inventory;
	
	public UpdateEquipment(InvWindow inventoryWindow){
		this.inventory = inventoryWindow;
	}
	
	@Override
	public void execute(String data) {
		ArrayList<Item> items = new ArrayList<>();
		// Without a semicolon nothing is parsed, so the equipment below is cleared and left empty.
		if(data.contains(";")){
			String[] parse = data.split(";");
			for(String s : parse){
				// picId,name,slot
				String[] fields = s.split(",");
				
				int picId = Integer.parseInt(fields[0].trim());

				String name = fields[1].trim();
				String slot = fields[2].trim();

				Item item = new Item(picId, 1, name, false, null);
				item.setSlot(slot);
				
				items.add(item);
			}
		}
		// Clearing before setting means slots missing from the message end up empty rather than
		// keeping old items.
		inventory.clearEquipment();
		for (Item i : items) {
			inventory.setEquipment(i.getSlot(),i);
		}
		items.clear();
		SwingUtilities.invokeLater(() -> inventory.refreshList());
	}

	@Override
	public void tick() {}
	
	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateEquipment.class.getName());

}
