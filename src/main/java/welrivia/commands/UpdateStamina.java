/*
 * Drives the stamina bar from a server message. "type/delay" switches the bar to a spell-type mode
 * and starts a delay flagged true, while a bare number sets plain stamina mode with a delay
 * flagged false. Every bar change runs on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.gameclient.StaminaBar;
import welrivia.gui.gameclient.StaminaMode;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Command that updates the stamina bar.
 * 
 */
public class UpdateStamina implements Command {

	private final StaminaBar stamina;
	
	public UpdateStamina(StaminaBar stamina) {
		this.stamina = stamina;
	}
	
	@Override
	public void execute(String data) {
		if (data.contains("/")) {
			String[] split = data.split("/");
			// Messages with a slash but not exactly two parts are dropped silently.
			if (split.length == 2) {
				String spellType = split[0];
				SwingUtilities.invokeLater(() -> {
					// Matching is trimmed and case-insensitive, and "cold" maps to ICE. An unknown
					// type keeps the current mode, but the delay below is still applied.
					switch (spellType.toLowerCase().trim()) {
						case "fire":
							stamina.setMode(StaminaMode.Mode.FIRE);
							break;
						case "cold":
							stamina.setMode(StaminaMode.Mode.ICE);
							break;
						case "air":
							stamina.setMode(StaminaMode.Mode.AIR);
							break;
						case "earth":
							stamina.setMode(StaminaMode.Mode.EARTH);
							break;
						case "light":
							stamina.setMode(StaminaMode.Mode.LIGHT);
							break;
						case "dark":
							stamina.setMode(StaminaMode.Mode.DARK);
							break;
						case "poison":
							stamina.setMode(StaminaMode.Mode.POISON);
							break;
						case "respawn":
							stamina.setMode(StaminaMode.Mode.RESPAWN);
							break;
						case "arcane":
							stamina.setMode(StaminaMode.Mode.ARCANE);
							break;
						case "stunned":
							stamina.setMode(StaminaMode.Mode.STUNNED);
							break;
					}
					// Parsed inside the event-thread task, so a malformed number throws there
					// rather than in execute.
					int delay = Integer.parseInt(split[1]);
					stamina.setStaminaDelay(delay, true);
				});
			}
		} else {
			// Parsed on the caller's thread, so bad input throws from execute itself.
			int delay = Integer.parseInt(data);
			SwingUtilities.invokeLater(() -> {
				stamina.setMode(StaminaMode.Mode.STAMINA);
				stamina.setStaminaDelay(delay, false);
			});
		}
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateStamina.class.getName());
}
