/*
 * Reads experience as current-max, for example "120-500", and passes both numbers to the character
 * info panel on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.gameclient.CharacterInfoPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateExperience implements Command {
	
	private final CharacterInfoPanel infoPanel;
	
	public UpdateExperience(CharacterInfoPanel infoPanel){
		this.infoPanel = infoPanel;
	}

	@Override
	public void execute(String data) {
		String[] exp = data.split("-");
		// Messages that do not split into exactly two parts are ignored.
		if (exp.length == 2) {
			int cur = Integer.parseInt(exp[0]);
			int max = Integer.parseInt(exp[1]);
			SwingUtilities.invokeLater(() -> {
				infoPanel.setExp(cur, max);
			});
		}
	}

	@Override
	public void tick() {}

	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateExperience.class.getName());
	
}
