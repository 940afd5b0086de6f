/*
 * Parses the same semicolon-separated item format as the shop info command and shows the result in
 * the trade window's information panel. Fields 0 to 6 are fixed, field 7 holds requirements, field
 * 8 holds modifiers, and later fields are tagged sections that here also include "ilist" for
 * container contents. The type selects armour, weapon, container or generic info, and the panel
 * update and repaint are queued on the Swing event thread. Input without semicolons or with fewer
 * than seven fields changes nothing.
 */
package welrivia.commands;

import welrivia.gui.list.Item;
import welrivia.gui.list.information.ArmourInfo;
import welrivia.gui.list.information.ContainerInformation;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.list.information.Modifier;
import welrivia.gui.list.information.Requirement;
import welrivia.gui.list.information.WeaponInfo;
import welrivia.gui.trade.TradeWindow;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Command sent by the server to produce the item information in the trade window.
 * 
 */
public class UpdateTradeItemInfo implements Command {

	private final TradeWindow tradeWindow;
	
	public UpdateTradeItemInfo(TradeWindow tradeWindow) {
		this.tradeWindow = tradeWindow;
	}
	
	@Override
	public void execute(String data) {
		
		 if (data.contains(";")) {
		    	String[] parse = data.split(";");
		    	if (parse.length >= 7) {
		    		int picId = Integer.parseInt(parse[0].trim());
		    		String name = parse[1].trim();
		    		String description = parse[2].trim();
		    		String itemType = parse[3].trim();
		    		String subtype = parse[4].trim();
		    		int val = Integer.parseInt(parse[5].trim());
		    		int speed = Integer.parseInt(parse[6].trim());
		    		ArrayList<Requirement> requirements = new ArrayList<Requirement>();
			    	ArrayList<Modifier> modifiers = new ArrayList<Modifier>();
			    	ArrayList<Modifier> uniModifiers = null;
			    	ArrayList<Modifier> procs = null;
			    	// Stays null unless an "ilist" section is present, and only the container
			    	// branch reads it.
			    	ArrayList<Item> itemList = null;
		    		if (parse.length >= 8) {
		    			String req = parse[7].trim();
		    			// Slash-separated "name:value:flag" entries. A single entry with no slash
		    			// is skipped, and an entry with fewer than three colon parts throws.
		    			if (req.contains("/")) {
		    				String[] split = req.split("/");
		    				for (String s : split) {
		    					String[] pr = s.split(":");
		    					String rName = pr[0].trim();
		    					String rVal = pr[1].trim();
		    					requirements.add(new Requirement(rName, rVal, Boolean.parseBoolean(pr[2].trim())));
		    				}
		    			}
		    		}
		    		if (parse.length >= 9) {
		    			String mod = parse[8].trim();
		    			// Same slash list with "name:value" entries.
		    			if (mod.contains("/")) {
		    				String[] split = mod.split("/");
		    				for (String s : split) {
		    					String[] pr = s.split(":");
		    					String rName = pr[0].trim();
		    					String rVal = pr[1].trim();
		    					modifiers.add(new Modifier(rName, rVal));
		    				}
		    			}
		    		}
		    		if (parse.length >= 10) {
		    			// Each field from index 9 on is split at its first space into a tag and a
		    			// value. A repeated tag replaces the earlier list, and fields without a
		    			// space, "sock" and unknown tags are ignored.
		    			for (int i = 9; i < parse.length; i++) {
		    				if (parse[i].contains(" ")) {
		    					String type = parse[i].substring(0, parse[i].indexOf(" ")).trim();
		    					String value = parse[i].substring(parse[i].indexOf(" "), parse[i].length()).trim();
		    					switch (type) {
		    						case "mod":
		    							uniModifiers = new ArrayList<Modifier>();
		    							if (value.contains("/")) {
		    			    				String[] split = value.split("/");
		    			    				for (String s : split) {
		    			    					String[] pr = s.split(":");
		    			    					String rName = pr[0].trim();
		    			    					String rVal = pr[1].trim();
		    			    					uniModifiers.add(new Modifier(rName, rVal));
		    			    				}
		    			    			}
		    							break;
		    						case "proc":
		    							procs = new ArrayList<Modifier>();
		    							if (value.contains("/")) {
		    			    				String[] split = value.split("/");
		    			    				for (String s : split) {
		    			    					String[] pr = s.split(":");
		    			    					String rName = pr[0].trim();
		    			    					String rVal = pr[1].trim();
		    			    					procs.add(new Modifier(rName, rVal));
		    			    				}
		    			    			}
		    							break;
		    						case "ilist":
		    							itemList =  new ArrayList<Item>();
		    							// Each contained item has the form
		    							// "picId:name:amount:unique[:tag]". For example
		    							// "12:Potion:3:false" adds an item with amount 3 and an
		    							// empty tag. A single entry without a slash leaves the
		    							// list empty.
		    							if (value.contains("/")) {
		    			    				String[] split = value.split("/");
		    			    				for (String s : split) {
		    			    					String[] pr = s.split(":");
		    			    					int pId = Integer.parseInt(pr[0].trim());
		    			    					String iname = pr[1].trim();
		    			    					int iamount = Integer.parseInt(pr[2].trim());
		    			    					boolean iunique = Boolean.parseBoolean(pr[3].trim());
		    			    					String tag = "";
		    			    		    		if (pr.length >= 5) {
		    			    		    			tag = pr[4].trim();
		    			    		    		}
		    			    					itemList.add(new Item(pId, iamount, iname, iunique, tag));
		    			    				}
		    			    			}
		    							break;
		    						case "sock":
									default:
										break;
		    					}
		    				}
		    			}
		    		}
		    		// Subtype keeps its first character and lower-cases the rest, so "PLATE"
		    		// becomes "Plate". An empty subtype throws.
		    		if (itemType.equalsIgnoreCase("armour") || itemType.equalsIgnoreCase("shield")) {
		    			String aType = subtype.charAt(0) + subtype.substring(1,subtype.length()).toLowerCase().trim();
		    			ArmourInfo info = new ArmourInfo(picId, name, description, aType, itemType, val, speed);
			    		info.setRequirements(requirements);
			    		info.setModifiers(modifiers);
			    		info.setUniqueModifiers(uniModifiers);
			    		info.setProcs(procs);
			    		// The lambda captures the finished info object, so the panel is only
			    		// touched on the event thread.
			    		SwingUtilities.invokeLater(() -> {
			    			tradeWindow.getInfoPanel().setInfo(info);
							tradeWindow.getInfoPanel().repaint();
			    		});
		    		} else if (itemType.toLowerCase().startsWith("weapon ")) {
		    			// The weapon kind is the text after "weapon ", title-cased, so "WEAPON
		    			// AXE" becomes "Axe".
		    			String wType2 = itemType.substring(itemType.indexOf(" "), itemType.length()).trim();
		    			String aType = subtype.charAt(0) + subtype.substring(1,subtype.length()).toLowerCase().trim();
		    			String wType = wType2.substring(0, 1).toUpperCase() +  wType2.substring(1, wType2.length()).toLowerCase();
		    			WeaponInfo info = new WeaponInfo(picId, name, description, aType, wType, val, speed, "TEST");
			    		info.setRequirements(requirements);
			    		info.setModifiers(modifiers);
			    		info.setUniqueModifiers(uniModifiers);
			    		info.setProcs(procs);
			    		SwingUtilities.invokeLater(() -> {
			    			tradeWindow.getInfoPanel().setInfo(info);
							tradeWindow.getInfoPanel().repaint();
			    		});
		    		} else if (itemType.equalsIgnoreCase("container")) {
		    			ContainerInformation info = new ContainerInformation(picId, name, description, itemType);
			    		info.setCurItems(val);
			    		info.setMaxItems(speed);
			    		info.setItems(itemList);
			    		SwingUtilities.invokeLater(() -> {
			    			tradeWindow.getInfoPanel().setInfo(info);
							tradeWindow.getInfoPanel().repaint();
			    		});
		    		} else {
		    			// Generic items get requirements, modifiers and procs, but no unique
		    			// modifiers.
		    			ItemInformation info = new ItemInformation(picId, name, description, itemType);
			    		info.setRequirements(requirements);
			    		info.setModifiers(modifiers);
			    		info.setProcs(procs);
			    		SwingUtilities.invokeLater(() -> {
			    			tradeWindow.getInfoPanel().setInfo(info);
							tradeWindow.getInfoPanel().repaint();
			    		});
		    		}
		    	}
		    }
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateTradeItemInfo.class.getName());
}
