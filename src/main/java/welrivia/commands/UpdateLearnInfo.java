/*
 * Shows details for one skill or spell in the learn window. The semicolon-separated message
 * carries requirements, modifiers, name, level, description and type, and any fields after the
 * type go to a skill or spell builder as an extras array. Each builder wraps the values in
 * SkillInfo or SpellInfo and passes the result to updateInfo, which updates and refreshes the
 * window on the Swing event thread. A message with fewer than six fields sends null instead, and a
 * type other than skill or spell changes nothing.
 */
package welrivia.commands;

import welrivia.gui.learn.LearnWindow;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.list.information.Modifier;
import welrivia.gui.list.information.Requirement;
import welrivia.gui.list.information.SkillInfo;
import welrivia.gui.list.information.SpellInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateLearnInfo implements Command {

    private final LearnWindow learnWindow;

    public UpdateLearnInfo(LearnWindow lw) {

        learnWindow = lw;
    }

    private void update(String data) {
        // please use the info to cast it to one of the data types we have
        // SpellInfo, SkillInfo, etc.
        String[] parse = data.split(";");
        if (parse.length >= 6) {

            ArrayList<Requirement> requirements = parseRequirements(parse[0].trim());
            ArrayList<Modifier> mod = parseModifiers(parse[1].trim());
            String name = parse[2].trim();
            int level = Integer.parseInt(parse[3].trim());
            String desc = parse[4].trim();
            // desc cuts off ; so it may need to search through parse here to get all of the actual description text.
            String type = parse[5].trim();
            // extras holds only the fields after type, so index 0 is the subtype in both display
            // methods.
            String[] extras = Arrays.copyOfRange(parse, 6, parse.length);
            // Both comparisons lowercase first, so "Skill" and "SPELL" match as well.
            if (type.toLowerCase().equals("skill")) {
                displaySkillInfo(name, level, desc, extras, requirements, mod);
            } else if (type.toLowerCase().equals("spell")) {
                displaySpellInfo(name, level, desc, extras, requirements, mod);
            }
        } else {
            updateInfo(null);
        }
    }

    private void updateInfo(ItemInformation info) {
        // The three calls run later on the event thread, in this order: store the info, refresh
        // the list, then refresh the info view.
        SwingUtilities.invokeLater(() -> {
            learnWindow.updateLearnInfo(info);
            learnWindow.refreshList();
            learnWindow.refreshLearnInfo();
        });
    }

    private ArrayList<Requirement> parseRequirements(String req) {
        ArrayList<Requirement> requirements = new ArrayList<>();
        // Requirements are split on "-", unlike modifiers, and each needs three colon parts. For
        // example, "Level:5:false-Wisdom:8:true" gives two requirements. A string without "-"
        // gives an empty list, even if it holds one entry.
        if (req.contains("-")) {
            String[] split = req.split("-");
            for (String s : split) {
                String[] pr = s.split(":");
                String rName = pr[0].trim();
                String rVal = pr[1].trim();
                requirements.add(new Requirement(rName, rVal, Boolean.parseBoolean(pr[2].trim())));
            }
        }
        return requirements;
    }

    private ArrayList<Modifier> parseModifiers(String modifiers) {
        ArrayList<Modifier> mods = new ArrayList<>();
        // Entries are separated by "/" and each is name:value, so a single entry needs a trailing
        // slash to be read.
        if (modifiers.contains("/")) {
            String[] split = modifiers.split("/");
            for (String s : split) {
                String[] pr = s.split(":");
                String rName = pr[0].trim();
                String rVal = pr[1].trim();
                mods.add(new Modifier(rName, rVal));
            }
        }
        return mods;
    }

    private void displaySkillInfo(String name, int level, String desc, String[] parse, ArrayList<Requirement> requirements, ArrayList<Modifier> mod) {
        // Needs at least one extras field naming the category, shown with its first letter raised,
        // for example "passive" becomes "Passive".
        String type = parse[0].trim().toLowerCase();
        String cap = type.substring(0, 1).toUpperCase() + type.substring(1, type.length());
        long recoveryTime = 0;
        long reuse = 0;
        // Recovery time and reuse are read only when both extras 1 and 2 exist; otherwise both
        // stay 0.
        if (parse.length > 2) {
            recoveryTime = Long.parseLong(parse[1].trim());
            reuse = Long.parseLong(parse[2].trim());
        }
        // The picture id is always passed as 0 here.
        SkillInfo skill = new SkillInfo(0, name, desc, cap, level, recoveryTime, reuse);
        skill.setRequirements(requirements);
        skill.setModifiers(mod);
        updateInfo(skill);
    }

    private void displaySpellInfo(String name, int level, String desc, String[] parse, ArrayList<Requirement> requirements, ArrayList<Modifier> mod) {
        String type = parse[0].trim().toLowerCase();
        String cap = type.substring(0, 1).toUpperCase() + type.substring(1, type.length());
        // Mana in extras 1 is required, while cast time and reuse need extras 2 and 3 and
        // otherwise stay 0. For example, extras {"fire","20","1500","3000"} give category Fire,
        // mana 20, cast time 1500 and reuse 3000.
        int mana = Integer.parseInt(parse[1].trim());
        long castTime = 0;
        long reuse = 0;
        if (parse.length > 3) {
            castTime = Long.parseLong(parse[2].trim());
            reuse = Long.parseLong(parse[3].trim());
        }
        SpellInfo spell = new SpellInfo(0, name, desc, cap, level, mana, castTime, reuse);
        spell.setRequirements(requirements);
        spell.setModifiers(mod);
        updateInfo(spell);
    }

    @Override
    public void execute(String data) {
        update(data);
    }

    @Override
    public void tick() {

    }

    private static final Logger LOG =Logger.getLogger(UpdateLearnInfo.class.getName());

}
