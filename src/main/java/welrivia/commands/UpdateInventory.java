/*
 * Rebuilds the inventory list from semicolon-separated item entries and mirrors the list into the
 * trade window while that window is visible. Each entry is picId,name,quantity,unique with an
 * optional tag and optional contained-item count and capacity. The list is filled directly, the
 * refresh is queued on the Swing event thread, and the inventory window is then made visible.
 */
package welrivia.commands;

import welrivia.gui.list.InvWindow;
import welrivia.gui.list.Item;
import welrivia.gui.trade.TradeWindow;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateInventory implements Command {

	private final InvWindow inventory;
	private final TradeWindow tradeWindow;

	public UpdateInventory(InvWindow inventoryWindow, TradeWindow tradeWindow) {
		this.inventory = inventoryWindow;
		this.tradeWindow = tradeWindow;
	}

	@Override
	public void execute(String data) {
		ArrayList<Item> items = new ArrayList<>();
		if (data.contains(";")) {
			String[] parse = data.split(";");
			for (String s : parse) {
				String[] fields = s.split(",");
				
				int picId = Integer.parseInt(fields[0].trim());
				
				String name = fields[1].trim();
				int qty = Integer.parseInt(fields[2].trim());
				boolean unique = Boolean.parseBoolean(fields[3].trim());
				String tag = "";
				if(fields.length >= 5){
					tag = fields[4].trim();
				}
				
				Item i = new Item(picId, qty, name, unique,tag);
				// Container data needs seven fields; "3,Bag,1,false,,2,10" gives a bag holding 2
				// items with capacity 10, while a sixth field on its own is ignored.
				if (fields.length >= 7) {
					int conItems = Integer.parseInt(fields[5].trim());
					int cap = Integer.parseInt(fields[6].trim());
					
					i.setCap(cap);
					i.setConItems(conItems);
				}

				items.add(i);
			}
		}
		// The list is cleared even when no entries parsed, so a message without a semicolon
		// empties the inventory.
		inventory.clearList();
		for (Item i : items) {
			inventory.addItem(i);
		}
		// The trade window receives the same list object that the inventory was filled from.
		if(tradeWindow.isVisible()){
			tradeWindow.setInventoryItemList(items);
		}
		SwingUtilities.invokeLater(() -> {
			inventory.refreshList();
			if(tradeWindow.isVisible()){
				tradeWindow.updateInventoryList();
			}
		});
		inventory.setVisible(true);
	}

	@Override
	public void tick() {}

	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateInventory.class.getName());
	
}
