/*
 * Adds one cooldown, given as picId;name;time, to the cooldown panel on the Swing event thread;
 * messages that do not split into exactly three fields are ignored.
 */
package welrivia.commands;

import welrivia.gui.maingame.components.CooldownPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateCooldown implements Command {
	
	private final CooldownPanel coolPanel;
	
	public UpdateCooldown(CooldownPanel coolPanel){
		this.coolPanel = coolPanel;
	}

	@Override
	public void execute(String data) {
		if(data.contains(";")){
			String[] s = data.split(";");
			if(s.length == 3){
				int picId = Integer.parseInt(s[0].trim());
				String name = s[1].trim();
				long time = Long.parseLong(s[2].trim());
				SwingUtilities.invokeLater(() -> {
					coolPanel.addCooldown(picId, name, time);
				});
			}
		}
	}

	@Override
	public void tick() {}

	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateCooldown.class.getName());

}
