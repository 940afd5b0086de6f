package welrivia.commands;

import welrivia.gui.gameclient.CharacterInfoPanel;
import welrivia.gui.maingame.SidePanel;
import welrivia.gui.maingame.components.UserListPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Command that updates the currently targeted entity.  When an entity is selected for targeting, the
 * target information is represented on the character info panel.  The {@code UserListPanel} is also
 * updated to reflect the current target.
 * 
 */
public class UpdateTarget implements Command {

	private final UserListPanel userList;
	private final CharacterInfoPanel infoPanel;
	
	public UpdateTarget(SidePanel sidePanel) {
		userList = sidePanel.getUserListPanel();
		infoPanel = sidePanel.getCharacterInfoPanel();
	}
	
	@Override
	public void execute(String data) {
		// "flag/name" targets another entity, and the flag counts as true only for "true" in any
		// case. "self" and "clear" are matched after trimming and ignoring case. Anything else is
		// ignored.
		if (data != null && data.contains("/")) {
			String[] target = data.split("/");
			// Exactly two parts are required, so "a/b/c" is ignored.
			if (target.length == 2) {
				SwingUtilities.invokeLater(() -> {
					infoPanel.setTargetingSelf(false);
					userList.setTarget(target[0].equalsIgnoreCase("true"), target[1]);
					userList.refreshList();
					infoPanel.repaint();
				});
			}
		} else if (data.toLowerCase().trim().equals("self")) {
			SwingUtilities.invokeLater(() -> {
				infoPanel.setTargetingSelf(true);
				userList.clearSelectedTarget();
				userList.refreshList();
				infoPanel.repaint();
			});
		} else if (data.toLowerCase().trim().equals("clear")) {
			// This differs from "self" only in leaving targeting-self off.
			SwingUtilities.invokeLater(() -> {
				infoPanel.setTargetingSelf(false);
				userList.clearSelectedTarget();
				userList.refreshList();
				infoPanel.repaint();
			});
		}
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateTarget.class.getName());
}
