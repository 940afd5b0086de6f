/*
 * Removes a buff from one entry of the user list, given a payload of id;buff, and redraws the list
 * on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.maingame.components.UserListPanel;

import java.util.logging.Logger;

public class RemoveUserBuff implements Command {

    //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(RemoveUserBuff.class.getName());
    //--------------------------------------------------------------------------

    private final UserListPanel userList;

    public RemoveUserBuff(UserListPanel userList) {
        this.userList = userList;
    }

    @Override
    public void execute(String data) {
        if (data.contains(";")) {
            // Both parts are trimmed and later fields ignored. A payload without ';' does nothing,
            // while "7;" splits to one part and s[1] throws.
            String[] s = data.split(";");
            String id = s[0].trim();
            String buff = s[1].trim();

            javax.swing.SwingUtilities.invokeLater(() -> {
                userList.removeBuff(id, buff);
                userList.refreshList();
            });
        }
    }

    @Override
    public void tick() {

    }
}
