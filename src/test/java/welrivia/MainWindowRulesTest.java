/*
 * Checks display and settings rules of the main game window one piece at a time, with no server:
 * CustomTextbox colour codes, room text built by UpdateRoom, the CommandHistory limit, hotkey
 * config loading and saving, StaminaMode colours and loading a font by file name. Swing objects
 * are built and read on the event thread through edt, and updates that land later are polled with
 * waitFor. The private helpers read a document's whole text and the foreground colour at one
 * character.
 */
package welrivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static welrivia.ClientHarness.edt;
import static welrivia.ClientHarness.waitFor;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

import loader.FontLoader;
import test.ConfigLoader;
import welrivia.commands.UpdateRoom;
import welrivia.commands.history.CommandHistory;
import welrivia.gui.gameclient.StaminaMode;
import welrivia.gui.maingame.components.CustomTextbox;
import welrivia.gui.maingame.components.HotKeyInfo;
import welrivia.gui.maingame.components.HotKeySet;
import welrivia.gui.maingame.components.RoomPanel;

class MainWindowRulesTest {

    @Test
    void colourCodesSwitchTheColourOfTheTextAfterThem() throws Exception {
        edt(() -> {
            CustomTextbox box = new CustomTextbox();
            // Codes are accepted in upper- and lower-case hex and vanish from the text, and the
            // trailing \r never reaches the document.
            box.parseText("grey {c}FF0000red{c}12345z{c}00ff00\ngreen\r");
            box.parseText(" more");
            StyledDocument doc = box.getTextPane().getStyledDocument();
            // Positions: "grey " is 0 to 4, red 5 to 7, the kept {c}12345z 8 to 16, the newline
            // 17, green 18 to 22, and the second call's text starts at 23.
            assertEquals("grey red{c}12345z\ngreen more", text(doc));
            assertEquals(Color.lightGray, colour(doc, 0));
            assertEquals(Color.RED, colour(doc, 5));
            assertEquals(Color.RED, colour(doc, 8)); // a code without six hex digits stays text
            assertEquals(Color.GREEN, colour(doc, 18));
            assertEquals(Color.lightGray, colour(doc, 24)); // each call starts light grey
            return null;
        });
    }

    @Test
    void roomExitsAndCorpsesAreJoinedInWords() throws Exception {
        RoomPanel room = edt(RoomPanel::new);
        Document doc = room.getDescriptionPane().getTextPane().getDocument();
        UpdateRoom update = new UpdateRoom(room);
        // Fields are split on '-': area, room name, exits as slash-separated letters in either
        // case, description, then corpses; the text lists the description, then corpses, then
        // exits joined with commas and a final "and".
        update.execute("Town-Hall-N/e/w-A hall.-Rat");
        waitFor(() -> text(doc).equals("A hall.\nCorpses: Rat.\nExits: North, East and West."));
        update.execute("Town-Hall-u/x/d-A hall.");
        // an unknown code keeps its place in the list but has no name
        waitFor(() -> text(doc).equals("A hall.\nExits: Up,  and Down."));
        // This message ends at the exits; the check below proves that it leaves the room text as
        // it was.
        update.execute("Town-Hall-n");
        // Runs an empty task on the event thread so any update queued by the line above has run
        // before the text is read.
        edt(() -> null);
        assertEquals("A hall.\nExits: Up,  and Down.", edt(() -> text(doc)));
        update.execute("Town-Yard-s-A yard.-Rat,Bat,Cat");
        waitFor(() -> text(doc).equals("A yard.\nCorpses: Rat, Bat and Cat.\nExits: South."));
    }

    @Test
    void commandHistoryKeepsTheLatestHundredAndOne() {
        CommandHistory history = new CommandHistory();
        assertEquals("", history.getLastPriv());
        assertEquals("", history.getLastCommand(0));
        for (int i = 0; i < 150; i++) {
            history.updateHistory("c" + i);
        }
        assertEquals(101, history.getSize());
        assertEquals("c149", history.getLastCommand(0));
        // With 150 entries and 101 kept, index 100 counts back from c149 to c49; c0 to c48 were
        // dropped.
        assertEquals("c49", history.getLastCommand(100));
        // Indexes past the end or below zero give an empty string.
        assertEquals("", history.getLastCommand(101));
        assertEquals("", history.getLastCommand(-1));
    }

    @Test
    void hotkeyConfigDefaultsAndClearedKeys() {
        String name = "RulesTestHero";
        // Deleted afterwards so the first load below again meets no saved config on the next run.
        File file = new File("configs/" + name + ".config");
        try {
            ConfigLoader.HotKeyConfig missing = ConfigLoader.loadHotkeys(name);
            // Without a saved file the loader gives three default hotkey sets and mouse bindings
            // of null, not an empty array.
            assertEquals(3, missing.getHotkeys().size());
            assertEquals("/help hotkeys", missing.getHotkeys().get(2).getKey("f1").getCmd());
            assertNull(missing.getMouse());

            // a key the player cleared stays cleared instead of getting the default back
            HotKeySet set = new HotKeySet();
            set.addKey("f1", new HotKeyInfo("", ""));
            set.addKey("f9", new HotKeyInfo("Bash", "/bash"));
            HotKeyInfo[] mouse = new HotKeyInfo[5];
            for (int i = 0; i < 5; i++) {
                mouse[i] = new HotKeyInfo(i == 0 ? "Look" : "", i == 0 ? "/look" : "");
            }
            // The same set fills all three hotkey slots; slot 0's f1 and slot 2's f9 are checked
            // after reloading.
            ConfigLoader.saveHotkeys(name, mouse, set, set, set);
            ConfigLoader.HotKeyConfig loaded = ConfigLoader.loadHotkeys(name);
            assertEquals("", loaded.getHotkeys().get(0).getKey("f1").getDisplayName());
            assertEquals("/bash", loaded.getHotkeys().get(2).getKey("f9").getCmd());
            assertEquals("/look", loaded.getMouse()[0].getCmd());
        } finally {
            file.delete();
            new File("configs").delete(); // only when empty
        }
    }

    @Test
    void everyStaminaModeHasColoursToPaintWith() {
        StaminaMode mode = new StaminaMode();
        for (StaminaMode.Mode m : StaminaMode.Mode.values()) {
            mode.setMode(m);
            // The mode name is the failure message, so a null colour names the mode lacking it.
            assertNotNull(mode.getBackground(), m.name());
            assertNotNull(mode.getForeground(), m.name());
            assertNotNull(mode.getBorder(), m.name());
        }
    }

    /** A font file in font/ on the class path loads by its file name. */
    @Test
    void fontLoadsByItsFileName() throws Exception {
        Path ttf;
        // Needs at least one .ttf under /usr/share/fonts, as findFirst().get() throws when there
        // is none; the stream is closed to release the directories Files.walk opened.
        try (Stream<Path> fonts = Files.walk(Path.of("/usr/share/fonts"))) {
            ttf = fonts.filter(p -> p.toString().endsWith(".ttf")).findFirst().get();
        }
        // The folder holding the compiled test classes is on the class path, so a copy in its font
        // folder can be found by file name alone.
        Path copy = Path.of(MainWindowRulesTest.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolve("font").resolve(ttf.getFileName());
        Files.createDirectories(copy.getParent());
        Files.copy(ttf, copy, StandardCopyOption.REPLACE_EXISTING);
        try {
            // Both sides load the same file, so matching font names show FontLoader read the copy.
            assertEquals(Font.createFont(Font.TRUETYPE_FONT, ttf.toFile()).getFontName(),
                    FontLoader.getFont2(ttf.getFileName().toString()).getFontName());
        } finally {
            // Removed even when the assertion fails so the copied font does not stay in the build
            // output.
            Files.delete(copy);
        }
    }

    private static String text(Document doc) {
        try {
            // The range 0 to length covers the whole document; the checked exception is rethrown
            // unchecked so lambdas can call this.
            return doc.getText(0, doc.getLength());
        } catch (BadLocationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Color colour(StyledDocument doc, int pos) {
        // Finds the leaf element holding the character at pos and returns its foreground
        // attribute.
        return StyleConstants.getForeground(doc.getCharacterElement(pos).getAttributes());
    }
}
