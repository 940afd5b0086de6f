/*
 * Fills the learn window from a '~'-separated payload whose first part is "id points" and whose
 * other parts are ability records, then shows the window. The id and points are set on the calling
 * thread; the list is rebuilt on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.learn.LearnItem;
import welrivia.gui.learn.LearnWindow;

import java.util.ArrayList;
import java.util.logging.Logger;

public class UpdateAbilities implements Command {

    //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(UpdateAbilities.class.getName());
    //--------------------------------------------------------------------------


    private final LearnWindow learnWindow;

    public UpdateAbilities(LearnWindow learn) {
        learnWindow = learn;
    }

    @Override
    public void execute(String data) {

        String[] split = data.split("~");

        ArrayList<LearnItem> list = new ArrayList<>();

        String id = null;
        int points = 0;

        boolean haveId = false;

        for (String s : split) {

            if (haveId) {

                String det[] = s.split(";");

                // Records need exactly seven ';' fields, picId;isSpell;name;level;cap;type2;flag,
                // and others are skipped. The flag is true only for "1", and level is parsed then
                // turned back to text, so "05" becomes "5".
                if (det.length == 7) {

                    int picId = Integer.parseInt(det[0].trim());
                    boolean isSpell = Boolean.parseBoolean(det[1]);
                    String name = det[2];
                    int level = Integer.parseInt(det[3]);
                    String cap = det[4].trim();
                    String type2 = det[5].trim();
                    boolean b = det[6].trim().equalsIgnoreCase("1");

                    list.add(new LearnItem(picId, isSpell, name, level + "", cap, b, type2));
                }
            } else {
                haveId = true;
                // The first part must hold a space, as in "abc 3"; points is parsed without
                // trimming.
                String det[] = s.split(" ");
                id = det[0].trim();
                points = Integer.parseInt(det[1]);
            }
        }

        learnWindow.setId(id);
        learnWindow.setAbilityPoints(points);

        javax.swing.SwingUtilities.invokeLater(() -> {
            // A hidden window is fully cleared, while an open one only loses its ability list
            // before the new items are added.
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
}
