/*
 * Rebuilds the user's own inventory list in the trade window from semicolon-separated entries.
 * Each entry has comma-separated fields "picId,name,qty,unique[,tag[,contained,capacity]]". The
 * list is cleared and replaced on the calling thread, then redrawn on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.list.Item;
import welrivia.gui.trade.TradeWindow;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateTradeInventory implements Command {

	private final TradeWindow tradeWindow;
	
	public UpdateTradeInventory(TradeWindow tradeWindow) {
		this.tradeWindow = tradeWindow;
	}
	
	@Override
	public void execute(String data) {
		ArrayList<Item> items = new ArrayList<Item>();
		
		// Input without a semicolon, even a single item, yields an empty list, so the window ends
		// up cleared. Each entry needs at least four comma fields, or the indexing throws.
		if (data.contains(";")) {
	    	String[] parse = data.split(";");
	    	for (String s : parse) {
	    		String[] fields = s.split(",");
	    		int picId = Integer.parseInt(fields[0].trim());
	    		String name = fields[1].trim();
	    		int qty = Integer.parseInt(fields[2].trim());
	    		boolean unique = Boolean.parseBoolean(fields[3].trim());
	    		String tag = "";
	    		if (fields.length >= 5) {
	    			tag = fields[4].trim();
	    		}
	    		
	    		Item i = new Item(picId, qty, name, unique, tag);
	    		// Container counts are read only when both fields are present, so a six-field
	    		// entry ignores its sixth field.
	    		if (fields.length >= 7) {
    				int conItems = Integer.parseInt(fields[5].trim());
    				int cap = Integer.parseInt(fields[6].trim());
    				i.setCap(cap);
    				i.setConItems(conItems);
    			}
	    		
	    		items.add(i);
	    	}
	    }
		// Clearing before setting makes the new list replace the old one rather than add to it.
		tradeWindow.clearInventoryList();
		tradeWindow.setInventoryItemList(items);
	    SwingUtilities.invokeLater(() -> {
	    	tradeWindow.updateInventoryList();
	    });
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateTradeInventory.class.getName());
}
