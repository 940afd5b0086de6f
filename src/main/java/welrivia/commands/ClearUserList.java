/*
 * Empties the user list panel and redraws it, ignoring the payload.
 */
package welrivia.commands;

import welrivia.gui.maingame.components.UserListPanel;

import java.util.logging.Logger;

public class ClearUserList implements Command {

    //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(ClearUserList.class.getName());
    //--------------------------------------------------------------------------

    final UserListPanel userList;

    public ClearUserList(UserListPanel userList) {
        this.userList = userList;
    }

    @Override
    public void execute(String data) {
        // Both steps run later on the Swing event thread, clearing before refreshList so the
        // redraw shows an empty list.
        javax.swing.SwingUtilities.invokeLater(() -> {
            userList.clearUserList();
            userList.refreshList();
        });
    }

    @Override
    public void tick() {

    }
}
