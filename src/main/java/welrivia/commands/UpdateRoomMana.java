/*
 * Reads "name;percent" and sets that user's room mana in the user list, then refreshes the list on
 * the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.maingame.components.UserListPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public final class UpdateRoomMana implements Command {

    protected final UserListPanel userList;

    public UpdateRoomMana(UserListPanel userList) {

        this.userList = userList;
    }

    @Override
    public void execute(String data) {
        // parse out name;per
        if (data.contains(";")) {
            // The second part must be an integer, so "guard;75" sets 75 for guard, and any parts
            // after it are ignored.
            final String[] split = data.split(";");
            final String name = split[0];
            final int per = Integer.parseInt(split[1]);
            SwingUtilities.invokeLater(() -> {
                userList.updateRoomMana(name, per);
                userList.refreshList();
            });
        }
    }

    @Override
    public void tick() {

    }

    private static final Logger LOG =Logger.getLogger(UpdateRoomMana.class.getName());

}
