/*
 * Turns a semicolon-separated buff message into a Buff with an absolute expiry time, attaches it
 * to the named user in the user list panel, then schedules a redraw of that list on the Swing
 * event thread.
 */
package welrivia.commands;

import welrivia.gui.gameclient.Buff;
import welrivia.gui.maingame.components.UserListPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateUserBuff implements Command {
    private final UserListPanel userList;

    public UpdateUserBuff(UserListPanel userList) {
        this.userList = userList;
    }

    // id;name;shortname;description;time;debuff;user
    @Override
    public void execute(String data) {
        if (data.contains(";")) 
        {
            String[] info = data.split(";");
            // Any field count other than seven is dropped silently; split discards trailing empty
            // strings, so a message with an empty user field yields six parts and is ignored.
            if (info.length == 7) 
            {
                int b_id = Integer.parseInt(info[0]);
                String b_name = info[1];
                String b_shortname = info[2];
                String b_desc = info[3];
                long b_time = Long.parseLong(info[4]);
                boolean b_debuff = info[5].equalsIgnoreCase("true");
                String userId = info[6].trim();
                
                // The time field is a duration in milliseconds added to the current clock, so 5000
                // received at 1,000,000 gives an expiry of 1,005,000.
                Buff buff = new Buff(b_id,b_name,b_shortname,b_desc,System.currentTimeMillis()+b_time,b_debuff);
                
                // The buff is added on the caller's thread; only the refresh is moved to the event
                // thread.
                userList.addBuff(userId, buff);

                SwingUtilities.invokeLater(
                    () -> {
                        userList.refreshList();
                    });
            }
        }
    }

    @Override
    public void tick() {

    }
    private static final Logger LOG = Logger.getLogger(UpdateUserBuff.class.getName());
}
