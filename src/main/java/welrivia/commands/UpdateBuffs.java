/*
 * Replaces the buff panel's contents with the buffs carried in one message. Entries are parsed off
 * the event thread into a list, and the panel is then cleared, refilled and refreshed in one
 * queued event-thread task.
 */
package welrivia.commands;

import welrivia.gui.gameclient.Buff;
import welrivia.gui.gameclient.BuffPanel2;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateBuffs implements Command {
	
	private final BuffPanel2 buffPanel;
	
	public UpdateBuffs(BuffPanel2 buffPanel){
		this.buffPanel = buffPanel;
	}

	@Override
	public void execute(String data) {
		// picId/name/short name/description/timeLeft/isDebuff;...
		
		if(data.contains(";")){
			ArrayList<Buff> toAdd = new ArrayList<>();
			
			String[] entries = data.split(";");
			for(String s : entries){
				if(s.contains("/")){
					String[] split = s.split("/");
					// Only entries with exactly six slash fields become buffs; for example
					// "12/Haste/HST/Faster moves/30000/false" is a non-debuff with duration 30000.
					if(split.length == 6){
						int picId = Integer.parseInt(split[0]);
						String name = split[1];
						String shortName = split[2];
						String description = split[3];
						long duration = Long.parseLong(split[4]);
						boolean isDebuff = split[5].equalsIgnoreCase("true");
						
						toAdd.add(new Buff(picId,name,shortName,description,duration, isDebuff));
					}
				}
			}
			
			SwingUtilities.invokeLater(() -> {
				buffPanel.clearList();
				for(Buff b : toAdd){
					buffPanel.addBuff(b);
				}
				buffPanel.refreshList();
			});
		}
	}

	@Override
	public void tick() {}

	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateBuffs.class.getName());
	
}
