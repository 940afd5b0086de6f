/*
 * Reads health as current-max, for example "80-100", and passes both numbers to the character info
 * panel on the Swing event thread; messages that do not split into exactly two parts are ignored.
 */
package welrivia.commands;

import welrivia.gui.gameclient.CharacterInfoPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateHealth implements Command {
	
	private final CharacterInfoPanel charInfo;
	
	public UpdateHealth(CharacterInfoPanel charInfo){
		this.charInfo = charInfo;
	}

	@Override
	public void execute(String data) {
		String[] s = data.split("-");
		if(s.length == 2){
			int cur = Integer.parseInt(s[0]);
			int max = Integer.parseInt(s[1]);
			SwingUtilities.invokeLater(() -> {
				charInfo.setHealth(cur, max);
			});
		}
	}

	@Override
	public void tick() {}

	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateHealth.class.getName());
	
}
