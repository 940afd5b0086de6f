package welrivia.commands;

import welrivia.gui.maingame.components.RoomPanel;

import java.util.logging.Logger;

/**
 * Turns a comma-separated list of corpse names into a coloured sentence for the room panel and
 * refreshes the room description. The fields hold colour-tagged text fragments that frame the
 * names.
 */
public class UpdateCorpses implements Command {
	
	private final String end = "{c}5E7585.";
	private final String corpsesStart = "{c}5E7585Corpses: ";
	private final String lastSeparator = "{c}5E7585 and ";
	private final String separator = "{c}5E7585, ";
	private final RoomPanel roomPanel;
	
	public UpdateCorpses(RoomPanel roomPanel){
		this.roomPanel = roomPanel;
	}

	@Override
	public void execute(String data) {
		// Only text with a comma is formatted; an empty message or a single name is stored as
		// received, so empty input clears the corpse line.
		if(!data.isEmpty() && data.contains(",")){
			String[] names = data.split(",");
			
			StringBuilder sb = new StringBuilder();
			sb.append(corpsesStart);
			for(int i = 0; i < names.length; i++){
				if(i > 0){
					// Names after the first get a comma separator, except the last, which gets
					// "and"; "wolf,rat,bat" becomes "Corpses: wolf, rat and bat." with colour
					// markers before each name.
					if(i == (names.length - 1)){ // the last
						sb.append(lastSeparator);
					}else{
						sb.append(separator);
					}
				}
				// Each name is preceded by its own colour marker, and the separators each start
				// with a marker that switches the colour back.
				sb.append("{c}b35900");
				sb.append(names[i]);
			}
			
			sb.append(end);
			
			roomPanel.setCorpses(sb.toString());
			roomPanel.refreshDescription();
		}else{
			roomPanel.setCorpses(data);
			roomPanel.refreshDescription();
		}
	}

	@Override
	public void tick() {}

	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateCorpses.class.getName());

}
