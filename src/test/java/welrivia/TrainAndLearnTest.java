/*
 * Exercises the training window and the learn and abilities windows through ClientHarness, then
 * LearnWindow and the info classes on their own. Server messages open a window, the test finds it
 * by type or title, presses or clicks inside it, and checks the exact text sent back with expect.
 * The refill test drives UpdateLearnAbilities directly against a LearnWindow whose listener
 * records what would be sent.
 */
package welrivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static welrivia.ClientHarness.click;
import static welrivia.ClientHarness.edt;
import static welrivia.ClientHarness.find;
import static welrivia.ClientHarness.waitFor;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

import welrivia.commands.UpdateLearnAbilities;
import welrivia.gui.learn.LearnListener;
import welrivia.gui.learn.LearnWindow;
import welrivia.gui.list.information.InformationPanel;
import welrivia.gui.list.information.Requirement;
import welrivia.gui.list.information.SkillInfo;
import welrivia.gui.list.information.SpellInfo;
import welrivia.gui.maingame.components.TrainStatPanel;
import welrivia.gui.maingame.components.UserListButton;

class TrainAndLearnTest {

    @Test
    void statTrainingSendsTheSpentPointsInStatOrder() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            // Going by the labels checked below, the six stats are 5, 5, 6, 3, 4, 5 and three
            // points are free.
            h.send("6045;5;6;3;4;5;3");
            TrainStatPanel train = ClientHarness.window(TrainStatPanel.class);
            waitFor(train::isVisible);
            List<UserListButton> buttons = find(train, UserListButton.class);
            // the buttons come as -/+ per stat: str, agi, tog, wis, int, chr
            click(buttons.get(3));
            click(buttons.get(7));
            click(buttons.get(7));
            click(buttons.get(11));
            // The first six labels are not checked.
            List<String> labels = edt(() -> find(train, JLabel.class).stream().map(JLabel::getText).toList());
            assertEquals(List.of("Stats to spend: 0", "5", "5 +1", "6", "3 +2", "4", "5"), labels.subList(6, 13));
            edt(() -> {
                // The first plain button confirms: one count per stat is sent in stat order and
                // the window hides.
                find(train, JButton.class).get(0).doClick();
                return null;
            });
            h.expect("!#~6040;1;0;2;0;0");
            assertFalse(edt(train::isVisible));
        }
    }

    @Test
    void learnListAndAbilityListSendTheirRequests() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            h.send("317m1 3~1;false;Bash;1;Melee;Skill;1~2;true;Fireball;3;Fire;Spell;0");
            // Picked by title because the client keeps separate learn and abilities windows.
            LearnWindow learn = titled("Learn");
            waitFor(learn::isVisible);
            // The header only has to contain the 3 between tags.
            assertTrue(edt(() -> find(learn, JLabel.class).get(0).getText()).contains(">3<"));
            Component list = edt(() -> find(learn, JScrollPane.class).get(0).getViewport().getView());
            // Rows are 40 pixels high, as the refill test's heights show, so y = 50 selects
            // Fireball, the second entry, and y = 10 Bash; each selection asks for that entry's
            // info.
            press(list, 50);
            h.expect("!#~316m1;learn info Fireball");
            press(list, 10);
            h.expect("!#~316m1;learn info Bash");

            // The answer carries two requirements and two modifiers, checked by count with the
            // timings below.
            h.send("318level:1:true-str:10:false;dmg:10%/hit:5;Bash;1;Strikes hard;skill;melee;1500;10000");
            InformationPanel info = find(learn, InformationPanel.class).get(0);
            waitFor(() -> info.getInfo() instanceof SkillInfo);
            SkillInfo skill = (SkillInfo) edt(info::getInfo);
            assertEquals("Bash Melee 1500 10000 2 2", skill.getName() + " " + skill.getType() + " "
                    + skill.getRecoveryTime() + " " + skill.getReuseTime() + " "
                    + skill.getRequirements().size() + " " + skill.getModifiers().size());
            // The first row button learns the entry selected last, Bash, for sender m1.
            click(find(learn, UserListButton.class).get(0));
            h.expect("!#~316m1;learn Bash");

            h.send("329Alice 0~1;false;Bash;1;Melee;Skill;1");
            LearnWindow abilities = titled("Abilities");
            waitFor(abilities::isVisible);
            // The abilities window hides the learn button but still asks for info, naming Alice as
            // sender.
            assertFalse(edt(() -> find(abilities, UserListButton.class).get(0).isVisible()));
            press(edt(() -> find(abilities, JScrollPane.class).get(0).getViewport().getView()), 10);
            h.expect("!#~316Alice;learn info Bash");
        }
    }

    /** A refilled list keeps the selection only while that ability is still listed. */
    @Test
    void refilledLearnListKeepsOnlyAListedSelection() throws Exception {
        List<String> sent = new ArrayList<>();
        // No harness here: the window is built on the Swing thread and only learn requests are
        // recorded.
        LearnWindow learn = edt(() -> new LearnWindow(new LearnListener() {
            public void abilityInfo(String s) { }
            public void learnAbility(String s) {
                sent.add(s);
            }
        }));
        try {
            UpdateLearnAbilities cmd = new UpdateLearnAbilities(learn);
            Component list = edt(() -> find(learn, JScrollPane.class).get(0).getViewport().getView());
            cmd.execute("m1 3~1;false;Bash;1;Melee;Skill;1~2;true;Fireball;3;Fire;Spell;0");
            // Two entries make the list 80 pixels tall, 40 per row.
            waitFor(() -> list.getPreferredSize().height == 80);
            press(list, 10);
            // refilled while open: Bash moved down, a short entry skipped
            cmd.execute("m2 3~2;true;Fireball;3;Fire;Spell;0~1;false;Bash;1;Melee;Skill;1~3;false;Kick;1;Melee;Skill;0~4;x");
            // Three rows, 120 pixels; Bash stays selected though it moved to the second row.
            waitFor(() -> list.getPreferredSize().height == 120);
            // Learning now sends Bash under the new sender m2.
            click(find(learn, UserListButton.class).get(0));
            // Bash is gone from this refill, so the second click sends nothing and one request
            // stays recorded.
            cmd.execute("m2 3~3;false;Kick;1;Melee;Skill;0");
            waitFor(() -> list.getPreferredSize().height == 40);
            click(find(learn, UserListButton.class).get(0));
            assertEquals(List.of("m2;learn Bash"), sent);
        } finally {
            // Disposed in finally so the window does not outlive a failed test.
            edt(() -> {
                learn.dispose();
                return null;
            });
        }
    }

    /** A skill or spell shows the requirements given to it as a list or one at a time. */
    @Test
    void skillsAndSpellsKeepTheirRequirementsHoweverGiven() {
        Requirement level = new Requirement("level", "10", true);
        SkillInfo skill = new SkillInfo(0, "Bash", "Strikes hard", "Melee", 1, 1500, 10000);
        skill.setRequirements(List.of(level));
        SpellInfo spell = new SpellInfo(0, "Fireball", "Burns", "Fire", 3, 10, 2000, 5000);
        // SkillInfo gets its requirements as a list, SpellInfo one at a time; both must report the
        // same list.
        spell.addRequirement(level);
        assertEquals(List.of(level), skill.getRequirements());
        assertEquals(List.of(level), spell.getRequirements());
    }

    /** The newest learn window with the given title: the client makes one for learning, one for abilities. */
    private static LearnWindow titled(String title) {
        // Later matches overwrite earlier ones, so the last match in Window.getWindows order is
        // returned, null if none.
        LearnWindow found = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof LearnWindow && title.equals(((LearnWindow) w).getTitle())) {
                found = (LearnWindow) w;
            }
        }
        return found;
    }

    /**
     * Sends only a press, no release or click, at x = 10 with button one held; the list must react
     * on press.
     */
    private static void press(Component c, int y) throws Exception {
        edt(() -> {
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    MouseEvent.BUTTON1_DOWN_MASK, 10, y, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }
}
