/*
 * Shows the contents of a container in the inventory window's container view, or closes that view
 * when the message is empty. A message has the form bagId-items, where items are slash-separated
 * picId:name:amount:unique entries with an optional fifth tag field.
 */
package welrivia.commands;

import welrivia.gui.list.InvWindow;
import welrivia.gui.list.Item;

import java.util.ArrayList;
import java.util.logging.Logger;

public class UpdateContainer implements Command {
	
	private final InvWindow inventoryWindow;
	
	public UpdateContainer(InvWindow inventoryWindow){
		this.inventoryWindow = inventoryWindow;
	}

	@Override
	public void execute(String data) {
		if(data.isEmpty()){
			// An empty message closes the view only if it is showing; if it is not showing, the
			// code below finds no dash and does nothing.
			if(inventoryWindow.getViewContainer().isShowing()){
				inventoryWindow.getViewContainer().close();
				return;
			}
		}
		
		ArrayList<Item> itemList = new ArrayList<>();
		if(data.contains("-")){
			String[] parse = data.split("-");
			
			// A message such as "4-" splits into one part, so it is dropped before any window
			// change.
			if(parse.length < 2){ return; }
			
			int bagId = Integer.parseInt(parse[0].trim());
			String items = parse[1].trim();
			
			// Items are read only when the item list contains a slash; otherwise the view opens
			// with an empty list.
			if(items.contains("/")){
				String[] split = items.split("/");
				for(String s : split){
					String[] pr = s.split(":");
					int pId = Integer.parseInt(pr[0].trim());
					String iname = pr[1].trim();
					int iamount = Integer.parseInt(pr[2].trim());
					boolean iunique = Boolean.parseBoolean(pr[3].trim());
					String tag = "";
					if(pr.length >= 5){
						tag = pr[4].trim();
					}
					
					itemList.add(new Item(pId,iamount,iname, iunique,tag));
				}
			}
			
			// Items are set and the list updated before the position and open calls, so the view
			// opens showing the new contents for bag bagId.
			inventoryWindow.getViewContainer().setItems(itemList);
			inventoryWindow.getViewContainer().updateList();
			inventoryWindow.getViewContainer().setPos(bagId);
			inventoryWindow.getViewContainer().open();
		}
	}

	@Override
	public void tick() {}

	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateContainer.class.getName());
	
}
