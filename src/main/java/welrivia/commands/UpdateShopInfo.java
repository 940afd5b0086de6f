/*
 * Parses a semicolon-separated item description and pushes the resulting information object into
 * the shop window, then schedules a refresh on the Swing event thread. The first seven fields are
 * fixed (picture id, name, description, type, subtype, value, speed), field 8 holds requirements,
 * field 9 holds modifiers, and any later fields are tagged sections. The item type picks between
 * armour, weapon and generic information classes. Input without a semicolon clears the shown item
 * by passing null.
 */
package welrivia.commands;

import welrivia.gui.list.information.ArmourInfo;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.list.information.Modifier;
import welrivia.gui.list.information.Requirement;
import welrivia.gui.list.information.WeaponInfo;
import welrivia.gui.shop.ShopWindow;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Command that updates the purchase information panel of the shop window.
 * 
 */
public class UpdateShopInfo implements Command {

	/**
	 * Receives the parsed info; updateItemInfo is called on the calling thread, while
	 * refreshItemInfo is deferred to the event thread.
	 */
	private final ShopWindow shopWindow;
	
	public UpdateShopInfo(ShopWindow shopWindow) {
		this.shopWindow = shopWindow;
	}
	
	@Override
	public void execute(String data) {
		
		 // Data without a semicolon means no item and clears the panel. Data with semicolons but
		 // fewer than seven fields leaves the shown info unchanged, though the refresh below still
		 // runs.
		 if (data.contains(";")) {
		    	String[] parse = data.split(";");
		    	if (parse.length >= 7) {
		    		int picId = Integer.parseInt(parse[0].trim());
		    		String name = parse[1].trim();
		    		String description = parse[2].trim();
		    		String itemType = parse[3].trim();
		    		String subtype = parse[4].trim();
		    		// Integer.parseInt throws NumberFormatException on non-numeric text, and that
		    		// exception escapes execute. Value and speed are only passed to the armour and
		    		// weapon constructors.
		    		int val = Integer.parseInt(parse[5].trim());
		    		int speed = Integer.parseInt(parse[6].trim());
		    		ArrayList<Requirement> requirements = new ArrayList<Requirement>();
			    	ArrayList<Modifier> modifiers = new ArrayList<Modifier>();
			    	// Unique modifiers and procs stay null unless a tagged section supplies them,
			    	// so the info setters can receive null.
			    	ArrayList<Modifier> uniModifiers = null;
			    	ArrayList<Modifier> procs = null;
		    		if (parse.length >= 8) {
		    			String req = parse[7].trim();
		    			// Requirements are slash-separated entries of the form "name:value:flag".
		    			// For example "Level:10:true/Str:15:false" gives two requirements, the
		    			// first with flag true. A section with a single entry and no slash is
		    			// skipped entirely, and an entry with fewer than three colon parts throws
		    			// ArrayIndexOutOfBoundsException.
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
		    			// Modifiers use the same slash list, but each entry needs only
		    			// "name:value".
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
		    			// Each field from index 9 on is a "tag value" pair split at its first
		    			// space, e.g. "proc Burn:5/Slow:2". A later section with the same tag
		    			// replaces the earlier list. Fields without a space, "sock" and unknown
		    			// tags are ignored.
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
		    						case "sock":
									default:
										break;
		    					}
		    				}
		    			}
		    		}
		    		// Armour and shields match case-insensitively. The subtype keeps its first
		    		// character as sent and lower-cases the rest, so "PLATE" becomes "Plate". An
		    		// empty subtype throws at charAt(0).
		    		if (itemType.equalsIgnoreCase("armour") || itemType.equalsIgnoreCase("shield")) {
		    			String aType = subtype.charAt(0) + subtype.substring(1,subtype.length()).toLowerCase().trim();
		    			ItemInformation info = new ArmourInfo(picId, name, description, aType, itemType, val, speed);
			    		info.setRequirements(requirements);
			    		info.setModifiers(modifiers);
			    		info.setUniqueModifiers(uniModifiers);
			    		info.setProcs(procs);
			    		shopWindow.updateItemInfo(info);
		    		} else if (itemType.toLowerCase().startsWith("weapon ")) {
		    			String wType2 = itemType.substring(itemType.indexOf(" "), itemType.length()).trim();
		    			String wType = wType2.substring(0, 1).toUpperCase() +  wType2.substring(1, wType2.length()).toLowerCase();
		    			String aType = subtype.charAt(0) + subtype.substring(1,subtype.length()).toLowerCase().trim();
		    			ItemInformation info = new WeaponInfo(picId, name, description, aType, wType, val, speed, "TEST");
			    		info.setRequirements(requirements);
			    		info.setModifiers(modifiers);
			    		info.setUniqueModifiers(uniModifiers);
			    		info.setProcs(procs);
			    		shopWindow.updateItemInfo(info);
		    		} else {
		    			ItemInformation info = new ItemInformation(picId, name, description, itemType);
			    		info.setRequirements(requirements);
			    		info.setModifiers(modifiers);
			    		info.setUniqueModifiers(uniModifiers);
			    		info.setProcs(procs);
			    		shopWindow.updateItemInfo(info);
		    		}
		    	}
		    } else {
		    	shopWindow.updateItemInfo(null);
		    }
		// Queued after every call, including the clear case and the too-few-fields case.
		SwingUtilities.invokeLater(() -> {
            shopWindow.refreshItemInfo();
        });
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateShopInfo.class.getName());
}
