package welrivia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static welrivia.ClientHarness.dialog;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ServerErrorTest {

    @Test
    void serverErrorShowsItsTitleAndMessage() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            h.login();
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
            SwingUtilities.invokeLater(() -> h.client.setLogin("alice", "secret"));
            assertEquals("Unable to connect to the server.", dialog(JOptionPane.OK_OPTION)[1]);
        }
    }
}
