/*
 * Drives the client against a stub server through ClientHarness to check login: a character list
 * message must replace the frame's content with the character manager, one row per character. A
 * second test sends the same data split at awkward points to check reassembly, and a third checks
 * that NioClientParser's AES encode and decode round-trip a message exactly.
 */
package welrivia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static welrivia.ClientHarness.find;
import static welrivia.ClientHarness.waitFor;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import welrivia.gui.charactermanager.CharacterManager;
import welrivia.nio.NioClientParser;

class LoginTest {

    @Test
    void loginOverTheEncryptedSocketShowsTheCharacters() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            h.login();
            h.send("0043-Alice-12-Human-Warrior/5-Bobby-3-Elf-Mage");
            CharacterManager manager = h.field("accountManager");
            // The content pane is swapped later, not by send itself, so the test polls for it
            // rather than checking once.
            waitFor(() -> h.frame().getContentPane() == manager);
            JList<?> list = find(manager, JList.class).get(0);
            // The slash separates the two characters, Alice and Bobby, so the list must hold two
            // rows.
            assertEquals(2, list.getModel().getSize());
        }
    }

    @Test
    void messagesSplitAcrossReadsArriveWhole() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            h.login();
            // cut inside the length, then inside the IV
            h.server.send("0043-Alice-12-Human-Warrior", 2);
            // Only this message lists two characters, so reaching size 2 shows both split messages
            // were rebuilt whole and handled in order.
            h.server.send("0043-Alice-12-Human-Warrior/5-Bobby-3-Elf-Mage", 10);
            CharacterManager manager = h.field("accountManager");
            JList<?> list = find(manager, JList.class).get(0);
            waitFor(() -> h.frame().getContentPane() == manager && list.getModel().getSize() == 2);
        }
    }

    @Test
    void aDecodedMessageHoldsJustItsOwnBytes() throws Exception {
        NioClientParser parser = new NioClientParser();
        SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");
        IvParameterSpec iv = new IvParameterSpec(parser.generateIvKey());
        byte[] sent = "3080hello".getBytes(StandardCharsets.UTF_8);
        // The round trip must give back exactly the sent bytes, with nothing extra from padding or
        // the buffer.
        assertArrayEquals(sent, parser.decodeClient(key, iv, parser.encodeClient(key, iv, sent)));
    }
}
