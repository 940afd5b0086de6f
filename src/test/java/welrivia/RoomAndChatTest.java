/*
 * Runs the client into the game against a stub server and checks how server messages reach the
 * room panel, the map and the chat, and what the chat field sends back. Messages go in with send,
 * the client's replies are checked with expect, and expectNothing ends a sequence. Screen state is
 * polled with waitFor because handling happens off the test thread, while direct reads go through
 * edt. The helpers read a text box, render a component to sample a pixel, type a line and press
 * Enter, and press or release Shift.
 */
package welrivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static welrivia.ClientHarness.edt;
import static welrivia.ClientHarness.find;
import static welrivia.ClientHarness.key;
import static welrivia.ClientHarness.waitFor;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.ChatPanel;
import welrivia.gui.maingame.components.ChatSelection;
import welrivia.gui.maingame.components.CustomTextbox;
import welrivia.gui.maingame.components.MapGrid;
import welrivia.gui.maingame.components.RoomPanel;

class RoomAndChatTest {

    @Test
    void roomMessagesBuildTheRoomTextAndTheMap() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            MainClientPanel gui = h.field("clientGui");
            RoomPanel room = gui.getDisplayPanel().getRoomPanel();
            h.send("314Town-Market Square-n/s-A busy square.-Rat,Bat");
            waitFor(() -> text(room.getDescriptionPane())
                    .equals("A busy square.\nCorpses: Rat and Bat.\nExits: North and South."));
            // The first label found holds the room name and the second the area, the reverse of
            // their order in the message.
            assertEquals(List.of("Market Square", "Town"), edt(() -> List.of(
                    find(room, JLabel.class).get(0).getText(), find(room, JLabel.class).get(1).getText())));

            // A corpse-only message replaces the list while the description and exits stay.
            h.send("331Cat,Rat,Bat");
            waitFor(() -> text(room.getDescriptionPane())
                    .equals("A busy square.\nCorpses: Cat, Rat and Bat.\nExits: North and South."));
            // With an empty list the Corpses line is left out entirely.
            h.send("331");
            waitFor(() -> text(room.getDescriptionPane()).equals("A busy square.\nExits: North and South."));

            MapGrid map = room.getMapGrid();
            // The empty text before the first # is room 0, which keeps the background; rooms 1 and
            // 2 get the two colours.
            h.send("305#255,0,0#0,128,0");
            h.send("3064/6");
            // cells are 17 px, room i at column i / 11 and row i % 11; the marker sits in (4,6)
            waitFor(() -> pixel(map, 9, 26).equals(Color.RED) && pixel(map, 9, 43).equals(new Color(0, 128, 0))
                    && pixel(map, 9, 9).equals(MainClientPanel.bgColor)
                    && pixel(map, 76, 110).equals(Color.decode("#452206")));
        }
    }

    @Test
    void chatShowsColouredLinesAndSendsTypedText() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            MainClientPanel gui = h.field("clientGui");
            ChatPanel chat = gui.getDisplayPanel().getChatPanel();
            JTextField field = chat.getTxtChat();
            h.send("3080{c}ff0000Red {c}00ff00green");
            // The codes are stripped and the line is ended with a newline.
            waitFor(() -> text(chat.getTxtDisplay()).equals("Red green\n"));
            StyledDocument doc = chat.getTxtDisplay().getTextPane().getStyledDocument();
            assertEquals(Color.RED, edt(() -> StyleConstants.getForeground(doc.getCharacterElement(0).getAttributes())));
            // Position 4 is the g of green, the first character after the second code.
            assertEquals(Color.GREEN, edt(() -> StyleConstants.getForeground(doc.getCharacterElement(4).getAttributes())));

            enter(field, "hello");
            // With no channel chosen, typed text goes out unchanged after the prefix.
            h.expect("!#~600hello");
            edt(() -> {
                ChatSelection selection = find(chat, ChatSelection.class).get(0);
                // Picks Party from the selector's menu, after which sent lines gain the /p prefix.
                for (JMenuItem item : find(selection.getMenu(), JMenuItem.class)) {
                    if (item.getText().equals("Party")) {
                        item.doClick();
                    }
                }
                return null;
            });
            enter(field, "hi all");
            h.expect("!#~600/p hi all");

            // the private-message sender arrives before the next chat line is shown
            h.send("602Bob");
            h.send("3080done");
            waitFor(() -> text(chat.getTxtDisplay()).endsWith("done\n"));
            edt(() -> {
                field.setText("/r ");
                return null;
            });
            // The space after /r turns it into a whisper to the last private sender.
            key(field, KeyEvent.VK_SPACE, 0);
            assertEquals("/w Bob ", edt(field::getText));

            // Shift+Up walks back through what was sent, newest first
            shift(field, KeyEvent.KEY_PRESSED);
            key(field, KeyEvent.VK_UP, KeyEvent.SHIFT_DOWN_MASK);
            assertEquals("hi all", edt(field::getText));
            key(field, KeyEvent.VK_UP, KeyEvent.SHIFT_DOWN_MASK);
            assertEquals("hello", edt(field::getText));
            shift(field, KeyEvent.KEY_RELEASED);
            // Browsing the history must not send anything.
            h.expectNothing();
        }
    }

    @Test
    void arrowKeysInAnEmptyChatFieldMoveAndStop() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            MainClientPanel gui = h.field("clientGui");
            JTextField field = gui.getDisplayPanel().getChatPanel().getTxtChat();
            // keys and moves pair up by index, so Page Up goes with up and Page Down with down.
            int[] keys = {KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT,
                KeyEvent.VK_PAGE_UP, KeyEvent.VK_PAGE_DOWN};
            String[] moves = {"north", "south", "west", "east", "up", "down"};
            for (int i = 0; i < keys.length; i++) {
                key(field, keys[i], 0);
                // Each press sends its move and then stop.
                h.expect("!#~310" + moves[i]);
                h.expect("!#~310stop");
            }
        }
    }

    /** The text shown in the box; call on the event thread. */
    private static String text(CustomTextbox box) {
        Document doc = box.getTextPane().getDocument();
        try {
            return doc.getText(0, doc.getLength());
        } catch (BadLocationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Color pixel(Component c, int x, int y) {
        // The image takes the component's size, so the component must already be laid out with a
        // non-zero size; painting into it needs no screen.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(img.getGraphics());
        return new Color(img.getRGB(x, y));
    }

    private static void enter(JTextField field, String text) throws Exception {
        edt(() -> {
            field.setText(text);
            return null;
        });
        // The text is set on the event thread first so Enter acts on it.
        key(field, KeyEvent.VK_ENTER, 0);
    }

    private static void shift(Component c, int id) throws Exception {
        edt(() -> {
            // Only the press carries the Shift mask; on the release Shift is no longer down.
            c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(),
                    id == KeyEvent.KEY_PRESSED ? KeyEvent.SHIFT_DOWN_MASK : 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }
}
