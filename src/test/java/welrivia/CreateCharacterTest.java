package welrivia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static welrivia.ClientHarness.click;
import static welrivia.ClientHarness.dialog;
import static welrivia.ClientHarness.edt;
import static welrivia.ClientHarness.find;
import static welrivia.ClientHarness.waitFor;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import welrivia.gui.createcharacter.CreateCharacterPanel;
import welrivia.gui.createcharacter.CreateCharacterStatsPanel;
import welrivia.gui.list.CLabel;
import welrivia.gui.maingame.components.UserListButton;

class CreateCharacterTest {

    /**
     * Races are separated by '/', and '%' separates the race list, the class list and a trailing
     * 10. The Human values 5;5;6;4;3;5 are what the stats rows show before any change: the asserts
     * expect Intelligence to show the fourth value, 4, and Wisdom the fifth, 3.
     */
    private static final String INFO = "100Human;Sturdy;5;5;6;4;3;5/Elf;Graceful;4;7;4;6;5;4%Warrior;Fighter/Mage;Caster%10";

    @Test
    void createCharacterShowsRacesAndSendsTheCharacter() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            // login() returns the same harness, so open can send INFO only after the login message
            // has been checked.
            CreateCharacterPanel form = open(h.login());
            CreateCharacterStatsPanel stats = find(form, CreateCharacterStatsPanel.class).get(0);
            // combo finds the race box by its "Human" item, and items reads every entry, so this
            // also checks that there are no extras.
            assertArrayEquals(new Object[]{"Human", "Elf"}, edt(() -> items(combo(form, "Human"))));
            assertArrayEquals(new Object[]{"Warrior", "Mage"}, edt(() -> items(combo(form, "Warrior"))));
            // With plus false, inRow returns the value label in the Intelligence row instead of
            // its "+" button.
            assertEquals("4", edt(() -> ((JLabel) inRow(stats, "Intelligence", false)).getText()));
            assertEquals("3", edt(() -> ((JLabel) inRow(stats, "Wisdom", false)).getText()));

            edt(() -> {
                // The first JTextField in tree order is taken to be the name field.
                find(form, JTextField.class).get(0).setText("Gandalf");
                combo(form, "Female").setSelectedItem("Female");
                combo(form, "Elf").setSelectedItem("Elf");
                combo(form, "Mage").setSelectedItem("Mage");
                // The portrait box is found by its "Portrait 0" entry, and index 3 becomes the
                // last value of the sent line.
                combo(form, "Portrait 0").setSelectedIndex(3);
                return null;
            });
            // Each entry is one "+" click, so a name listed n times is raised n times: Agility 1,
            // Toughness 2, Intelligence 3, Wisdom 4. That makes ten clicks, as many as the number
            // that ends INFO.
            String[] rows = {"Agility", "Toughness", "Toughness", "Intelligence", "Intelligence", "Intelligence",
                "Wisdom", "Wisdom", "Wisdom", "Wisdom"};
            for (String row : rows) {
                // The button is looked up on the event thread, and click then dispatches the
                // events there in a separate call.
                click(edt(() -> inRow(stats, row, true)));
            }
            clickLater(button(form, "Create Character"));
            // Index 0 of the returned pair is the dialog title. YES confirms, so only then is the
            // character line sent.
            assertEquals("Confirm character", dialog(JOptionPane.YES_OPTION)[0]);
            // The click counts 1, 2, 3 and 4 appear in order among the six stat values, the
            // untouched stats are sent as 0, and the portrait index 3 closes the line.
            h.expect("!#~003Gandalf/1/Elf/Mage/0/1/2/3/4/0/3");
        }
    }

    @Test
    void shortNameIsRefusedAndReopeningListsEachRaceOnce() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            CreateCharacterPanel form = open(h.login());
            edt(() -> {
                find(form, JTextField.class).get(0).setText("Bob");
                return null;
            });
            clickLater(button(form, "Create Character"));
            // The error dialog is answered with OK. Index 1 of the result holds its message text.
            String[] shown = dialog(JOptionPane.OK_OPTION);
            assertEquals("Invalid character name", shown[0]);
            assertTrue(shown[1].contains("too short"), shown[1]);
            // A name refused by the check must not reach the server, so the queue has to stay
            // empty.
            h.expectNothing();

            // Cancel opens no modal dialog, so a plain click on the event thread does not block.
            click(button(form, "Cancel"));
            waitFor(() -> h.frame().getContentPane() == h.field("accountManager"));
            // INFO is sent a second time to the same form instance. The length checks then show
            // that the lists are rebuilt, not appended: two races, not four.
            open(h);
            assertEquals(2, edt(() -> items(combo(form, "Human"))).length);
            assertEquals(2, edt(() -> items(combo(form, "Warrior"))).length);
        }
    }

    private static CreateCharacterPanel open(ClientHarness h) throws Exception {
        h.send(INFO);
        // The panel is read before waiting, so the wait compares the content pane with that very
        // instance.
        CreateCharacterPanel form = h.field("createCharacter");
        waitFor(() -> h.frame().getContentPane() == form);
        return form;
    }

    /** The combo box that lists the given item. */
    private static JComboBox<?> combo(Container root, Object item) {
        for (JComboBox<?> c : find(root, JComboBox.class)) {
            for (Object o : items(c)) {
                // The first box that lists an equal item wins. The item strings must therefore be
                // unique across the form's combo boxes.
                if (o.equals(item)) {
                    return c;
                }
            }
        }
        throw new AssertionError("no combo with " + item);
    }

    private static Object[] items(JComboBox<?> c) {
        Object[] out = new Object[c.getItemCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = c.getItemAt(i);
        }
        return out;
    }

    /** In the stats row named label: its "+" button, or else the value shown. */
    private static Component inRow(Container stats, String label, boolean plus) {
        // Only the first CLabel with that text sets the row. If no label matches, get() throws
        // NoSuchElementException.
        int y = find(stats, CLabel.class).stream().filter(l -> l.getText().equals(label)).findFirst().get().getY();
        // getComponents returns only direct children, so the value and the button must sit
        // directly in the stats panel at the label's exact y.
        for (Component c : stats.getComponents()) {
            // Excluding CLabel keeps the row's own name label from matching as the value.
            if (c.getY() == y && (plus ? c instanceof UserListButton && text(c).equals("+")
                    : c instanceof JLabel && !(c instanceof CLabel))) {
                return c;
            }
        }
        throw new AssertionError("no such component in row " + label);
    }

    private static UserListButton button(Container root, String text) throws Exception {
        // The search runs on the event thread. The first button whose painted text matches is
        // returned, and none matching throws from get().
        return edt(() -> find(root, UserListButton.class).stream().filter(b -> text(b).equals(text)).findFirst().get());
    }

    /** The text a UserListButton paints; it has no getter. */
    private static String text(Component button) {
        try {
            // UserListButton keeps its label in a declared field named text, which is read by
            // reflection.
            Field f = UserListButton.class.getDeclaredField("text");
            f.setAccessible(true);
            return (String) f.get(button);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Clicks from another thread, as the click opens a modal dialog on the event thread. */
    private static void clickLater(Component c) {
        // An exception thrown here ends only this thread. The test then fails through dialog's
        // five-second timeout, not at the click.
        new Thread(() -> {
            try {
                click(c);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }).start();
    }
}
