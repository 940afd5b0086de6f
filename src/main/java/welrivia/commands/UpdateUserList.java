/*
 * Parses one slash-separated entry for the user list panel and adds it on the Swing event thread.
 * Five fields describe a player. Six or seven fields describe a mob, and a seventh field lists its
 * services. Other field counts are ignored, and a non-numeric value in a numeric field makes
 * execute throw NumberFormatException.
 */
package welrivia.commands;

import welrivia.gui.maingame.components.MobInfo;
import welrivia.gui.maingame.components.UserInfo;
import welrivia.gui.maingame.components.UserListPanel;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateUserList implements Command {
    protected final UserListPanel userList;
    private ArrayList<UserInfo> infos = new ArrayList<>();

    public UpdateUserList(UserListPanel userList) {
        this.userList = userList;
    }

    @Override
    public void execute(String data) {
        
        // picid,name,hp,mp,sneak
        // id,picid,name,hp,faction_status,sneak,buttons
        String[] det = data.split("/");
        // The five player fields are picture id, name, health, mana and sneak flag.
        if (det.length == 5) {
            // user info
            int picId = Integer.parseInt(det[0]);
            String name = det[1];
            int health = Integer.parseInt(det[2]);
            int mana = Integer.parseInt(det[3]);
            // Any positive number means sneaking, so 0 or a negative value gives false.
            boolean sneak = Integer.parseInt(det[4]) > 0; // (true sneak)
            SwingUtilities.invokeLater(
            () -> {
                // The add and the refresh run in one event-thread task, so the refresh always sees
                // the new entry.
                userList.addUserInfo(new UserInfo(picId, name, true, health, mana, 0, 0, sneak));
                userList.refreshList();
            });
        } else if (det.length >= 6) {
            // mob info
            String mobId = det[0];
            // The mob fields are id (kept as a string), picture id, name, health, faction status,
            // sneak flag and an optional button list. An eighth or later field is accepted but
            // never read.
            int picId = Integer.parseInt(det[1]);
            String name = det[2];
            int health = Integer.parseInt(det[3]);
            int friendStatus = Integer.parseInt(det[4]);
            boolean sneak = Integer.parseInt(det[5]) > 0; // (true sneak)
            
            MobInfo mobInfo = new MobInfo(mobId, picId, name, false, health, friendStatus, 0, sneak);
            if (det.length==7)
            {
                String btn = det[6];
                // Button names are read only when the field contains ';', so "shop;train" sets
                // shop and trainer, while a lone "shop" sets nothing. Matching ignores case, and
                // unknown names are skipped.
                if (btn.contains(";"))
                {
                    String[] buttons = det[6].split(";");
                    for (String b : buttons)
                    {
                        if (b.equalsIgnoreCase("train"))
                        {
                            mobInfo.setTrainer(true);
                        }
                        else if (b.equalsIgnoreCase("learn"))
                        {
                            mobInfo.setLearner(true);
                        }
                        else if (b.equalsIgnoreCase("shop"))
                        {
                            mobInfo.setShop(true);
                        }
                    }

                }
            }
            
            SwingUtilities.invokeLater(
            () -> {
                userList.addUserInfo(mobInfo);
                userList.refreshList();
            });
        }
    }

    @Override
    public void tick() {

    }
    private static final Logger LOG = Logger.getLogger(UpdateUserList.class.getName());
}
