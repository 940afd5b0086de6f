/*
 * Parses a "~"-separated ability list for the learn window. The first segment holds an id and a
 * point count separated by a space, and each later segment is one learnable entry of seven
 * semicolon fields. The id and points are set at once, while clearing, filling and showing the
 * list run later on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.learn.LearnItem;
import welrivia.gui.learn.LearnWindow;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateLearnAbilities implements Command {

    private final LearnWindow learnWindow;

    public UpdateLearnAbilities(LearnWindow learnWindow) {

        this.learnWindow = learnWindow;
    }

    @Override
    public void execute(String data) {
        String[] split = data.split("~");
        ArrayList<LearnItem> list = new ArrayList<>();
        String id = null;
        int points = 0;
        boolean haveId = false;
        for (String s : split) {
            // Whatever it holds, the first segment is taken as the header. Later segments without
            // exactly seven fields are dropped.
            if (haveId) {
                String[] det = s.split(";");
                if (det.length == 7) {
                    int picId = Integer.parseInt(det[0].trim());
                    boolean isSpell = Boolean.parseBoolean(det[1]);
                    String name = det[2];
                    int level = Integer.parseInt(det[3]);
                    String cap = det[4].trim();
                    String type2 = det[5].trim();
                    // Only "1", not "true", sets this flag.
                    boolean b = det[6].trim().equalsIgnoreCase("1");
                    list.add(new LearnItem(picId, isSpell, name, "" + level, cap, b, type2));
                }
            } else {
                haveId = true;
                String[] det = s.split(" ");
                id = det[0].trim();
                points = Integer.parseInt(det[1]);
            }
        }
        learnWindow.setId(id);
        learnWindow.setAbilityPoints(points);
        SwingUtilities.invokeLater(() -> {
            // A hidden window is cleared fully, but a visible one only loses its ability list
            // before the new entries are added.
            if (!learnWindow.isVisible()) {
                learnWindow.clearAll();
            } else {
                learnWindow.clearAbilityList();
            }
            for (LearnItem info : list) {
                learnWindow.addLearnItem(info);
            }
            learnWindow.syncAbilityList();
            learnWindow.setVisible(true);
        });
    }


    @Override
    public void tick() {

    }

    private static final Logger LOG =Logger.getLogger(UpdateLearnAbilities.class.getName());

}
