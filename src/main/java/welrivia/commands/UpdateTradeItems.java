/*
 * Parses an item list for one side of a trade and hands it to the trade window on the Swing event
 * thread. The first character of the message is a single-digit list selector, which is passed
 * unchanged to updateTradeItems. The rest of the message uses the same semicolon and comma entry
 * format as the trade inventory command.
 */
package welrivia.commands;

import welrivia.gui.list.Item;
import welrivia.gui.trade.TradeWindow;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Command sent by the server to update the list of items available in either
 * the user's inventory list or the other participant of the trade.
 * 
 */
public class UpdateTradeItems implements Command {

	private final TradeWindow tradeWindow;
	
	public UpdateTradeItems(TradeWindow tradeWindow) {
		this.tradeWindow = tradeWindow;
	}
	
	@Override
	public void execute(String raw) {
		// Only one digit is read. For example "212,Sword,1,false;" selects list 2 and parses
		// "12,Sword,1,false;". An empty message throws StringIndexOutOfBoundsException, and a
		// non-digit first character throws NumberFormatException.
		int listType = Integer.parseInt(raw.substring(0,1));
		String data = raw.substring(1, raw.length());
		ArrayList<Item> items = new ArrayList<Item>();
		
		// Without a semicolon the list stays empty, so that side is given an empty list.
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
	    		if (fields.length >= 7) {
    				int conItems = Integer.parseInt(fields[5].trim());
    				int cap = Integer.parseInt(fields[6].trim());
    				i.setCap(cap);
    				i.setConItems(conItems);
    			}
	    		
	    		items.add(i);
	    	}
	    }
		// The list is fully built before the task is queued, and this method does not touch it
		// afterwards.
		SwingUtilities.invokeLater(() -> {
			tradeWindow.updateTradeItems(listType, items);
		});
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateTradeItems.class.getName());
}
