/*
 * Takes a player off the user list panel by the trimmed payload and redraws the list, both on the
 * Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.maingame.components.UserListPanel;

import java.util.logging.Logger;

public class RemoveUserList implements Command {

    //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(RemoveUserList.class.getName());
    //--------------------------------------------------------------------------

    private final UserListPanel userList;

    public RemoveUserList(UserListPanel userList) {
        this.userList = userList;
    }

    @Override
    public void execute(String data) {
        //Remove the player from the user panel list.
        javax.swing.SwingUtilities.invokeLater(() -> {
            // The trim runs inside the later task, so any exception from it appears on the event
            // thread, not in the caller.
            userList.removePlayerFromList(data.trim());
            userList.refreshList();
        });
    }

    @Override
    public void tick() {

    }
}
