/*
 * Drives the login and account screens of a ClientHarness client. Each test fills text fields and
 * clicks buttons found by their text on the event thread. It then checks either the line the
 * client sends or the message of the modal dialog it opens. The start-argument test calls the
 * private static parseArgs through reflection and compares its account and password results.
 */
package welrivia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static welrivia.ClientHarness.dialog;
import static welrivia.ClientHarness.edt;
import static welrivia.ClientHarness.find;
import static welrivia.ClientHarness.waitFor;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AccountTest {

    @Test
    void registerSendsTheNewAccountFirst() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            // Kept before switching screens so that waitFor can compare the content pane by
            // identity.
            Container form = h.field("accountPanel");
            press(h.field("loginPanel"), "Register New Account");
            waitFor(() -> h.frame().getContentPane() == form);
            // Queued rather than awaited, because the mismatch dialog it opens is modal.
            SwingUtilities.invokeLater(() -> {
                List<JTextField> fields = find(form, JTextField.class);
                fields.get(0).setText("acct");
                fields.get(1).setText("pass");
                fields.get(2).setText("past");
                fields.get(3).setText("mail@example.org");
                button(form, "Register").doClick();
            });
            // a verify field that differs from the password sends nothing
            assertEquals("The passwords do not match.", dialog(JOptionPane.OK_OPTION)[1]);
            // A refused registration must not reach the harness as a sent line.
            h.expectNothing();
            // With matching passwords no dialog opens, so the click can be awaited with edt.
            edt(() -> {
                find(form, JTextField.class).get(2).setText("pass");
                button(form, "Register").doClick();
                return null;
            });
            // The verify field is not part of the sent line; account, password and email are
            // joined by slashes.
            h.expect("001acct/pass/mail@example.org");
            press(form, "Back");
            waitFor(() -> h.frame().getContentPane() == h.field("loginPanel"));
        }
    }

    @Test
    void loginRefusesSlashesAndIgnoresAnEmptyPassword() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            Container panel = h.field("loginPanel");
            // Each case has a slash in one of the two fields, and each must give the same refusal
            // dialog.
            for (String[] bad : new String[][]{{"al/ice", "secret"}, {"alice", "se/cret"}}) {
                logIn(panel, bad[0], bad[1]);
                assertEquals("Invalid login details.", dialog(JOptionPane.OK_OPTION)[1]);
            }
            // An empty password opens no dialog and sends nothing. The next expect therefore sees
            // only the valid login.
            logIn(panel, "alice", "");
            logIn(panel, "alice", "secret");
            h.expect("000alice/secret");
            // Confirms that no dialog is left showing, so the empty-password attempt really opened
            // none.
            assertTrue(edt(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof JDialog && w.isShowing())));
        }
    }

    @Test
    void startArgumentsGiveAccountAndPassword() throws Exception {
        Method parse = WelriVia.class.getDeclaredMethod("parseArgs", String[].class);
        parse.setAccessible(true);
        // Each case pairs the arguments with the expected result array. The cases show that the
        // flags work in either case, that the first -a wins, and that the token after a flag is
        // taken even when it looks like a flag. A trailing -p gives a null password, and no
        // arguments give an empty array.
        String[][][] cases = {
            {{}, {}},
            {{"-P", "pw", "-A", "acct"}, {"acct", "pw"}},
            {{"-a", "first", "-a", "second", "-p", "pw"}, {"first", "pw"}},
            {{"-a", "-p", "-p", "pw"}, {"-p", "pw"}},
            {{"-p", "-a", "-a", "acct"}, {"acct", "-a"}},
            {{"-a", "acct", "-p"}, {"acct", null}},
        };
        for (String[][] c : cases) {
            // The joined arguments become the failure message, so a failing case is named.
            assertArrayEquals(c[1], (String[]) parse.invoke(null, (Object) c[0]), String.join(" ", c[0]));
        }
    }

    /** Fills the login form and presses Log In; a refusal shows a modal dialog, so it runs later. */
    private static void logIn(Container panel, String account, String password) {
        SwingUtilities.invokeLater(() -> {
            List<JTextField> fields = find(panel, JTextField.class);
            // JPasswordField extends JTextField, so find returns both. The first field that is not
            // a password field takes the account.
            fields.stream().filter(f -> !(f instanceof JPasswordField)).findFirst().get().setText(account);
            fields.stream().filter(f -> f instanceof JPasswordField).findFirst().get().setText(password);
            button(panel, "Log In").doClick();
        });
    }

    private static void press(Container root, String text) throws Exception {
        edt(() -> {
            button(root, text).doClick();
            return null;
        });
    }

    private static AbstractButton button(Container root, String text) {
        // get throws when no button has this text, which fails the test at that point.
        return find(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }
}
