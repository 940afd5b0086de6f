/*
 * Checks the dialogs the client raises for a server error, a lost connection and a refused
 * connection, and that after reconnecting, a character list arriving right behind an error waits
 * until the error dialog is closed. dialog answers the open option pane and, as the assertions
 * read it, returns the title first and the message second.
 */
package welrivia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static welrivia.ClientHarness.dialog;
import static welrivia.ClientHarness.edt;
import static welrivia.ClientHarness.waitFor;

import java.awt.Window;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import stubs.GameServer;
import welrivia.gui.accountlogin.AccountLoginPanel;
import welrivia.gui.charactermanager.CharacterManager;

class ServerErrorTest {

    @Test
    void serverErrorShowsItsTitleAndMessage() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            h.login();
            // Title and message are split at the '-'.
            h.send("200Login failed-Wrong password");
            assertArrayEquals(new String[]{"Login failed", "Wrong password"}, dialog(JOptionPane.OK_OPTION));
        }
    }

    @Test
    void lostAndRefusedConnectionsAreReported() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            h.login();
            h.server.close();
            assertEquals("Connection to server lost.", dialog(JOptionPane.OK_OPTION)[1]);
        }
        try (ClientHarness h = new ClientHarness()) {
            h.server.close();
            // Posted without waiting, leaving the test thread free to answer the dialog the failed
            // connect raises.
            SwingUtilities.invokeLater(() -> h.client.setLogin("alice", "secret"));
            assertEquals("Unable to connect to the server.", dialog(JOptionPane.OK_OPTION)[1]);
        }
    }

    @Test
    void afterALostConnectionALoginHandlesMessagesOneAtATime() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            h.login();
            h.server.close();
            dialog(JOptionPane.OK_OPTION);
            // Listens on the old port so the client's next login reaches it.
            GameServer again = new GameServer(h.server.getPort());
            try {
                SwingUtilities.invokeLater(() -> h.client.setLogin("alice", "secret"));
                assertEquals("000alice/secret", again.getReceived().poll(5, TimeUnit.SECONDS));
                again.send("200Login failed-Wrong password");
                again.send("0043-Alice-12-Human-Warrior");
                waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
                // Gives the character list time to be handled too early; the login panel must
                // still be showing after this pause.
                Thread.sleep(300);
                // the character list waits until the error before it is closed
                AccountLoginPanel login = h.field("loginPanel");
                assertEquals(login, edt(() -> h.frame().getContentPane()));
                dialog(JOptionPane.OK_OPTION);
                CharacterManager manager = h.field("accountManager");
                waitFor(() -> h.frame().getContentPane() == manager);
            } finally {
                again.close();
            }
        }
    }
}
