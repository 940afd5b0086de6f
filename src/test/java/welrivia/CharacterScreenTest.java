/*
 * Tests the character list screen, game entry and picture loading. The character tests send list
 * lines through a ClientHarness, then search, select and click on the event thread. They check the
 * lines the client sends back. One test saves a hotkey config before entering the game and checks
 * that the character stats and a hotkey command come through. The picture test builds a gfx folder
 * and loads a fresh Images instance through its non-public constructor. Files made in the working
 * directory are deleted in finally blocks.
 */
package welrivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static welrivia.ClientHarness.click;
import static welrivia.ClientHarness.edt;
import static welrivia.ClientHarness.find;
import static welrivia.ClientHarness.key;
import static welrivia.ClientHarness.waitFor;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import test.ConfigLoader;
import welrivia.gui.Images;
import welrivia.gui.charactermanager.CharacterInfo;
import welrivia.gui.charactermanager.CharacterManager;
import welrivia.gui.gameclient.CharacterStats;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CButton;
import welrivia.gui.maingame.components.HotKeyButton;
import welrivia.gui.maingame.components.HotKeyInfo;
import welrivia.gui.maingame.components.HotKeySet;

class CharacterScreenTest {

    @Test
    void characterScreenSearchesPlaysAndCreates() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            // The list line holds dash-separated entries joined by slashes. show waits until the
            // character manager is on screen.
            CharacterManager manager = show(h.login(), "0043-Alice-12-Human-Warrior/5-Bobby-3-Elf-Mage");
            JList<?> list = find(manager, JList.class).get(0);
            edt(() -> {
                // "bo" leaves only the second entry, so the filter matches regardless of case.
                manager.getSearch().setText("bo");
                return null;
            });
            assertEquals("Bobby", edt(() -> names(list)));
            // Enter in the search box plays the one character the filter leaves.
            key(manager.getSearch(), KeyEvent.VK_ENTER, 0);
            h.expect("!#~002Bobby");

            edt(() -> {
                // Emptying the search restores the full list before the first entry is selected.
                manager.getSearch().setText("");
                list.setSelectedIndex(0);
                button(manager, "Play").doClick();
                return null;
            });
            h.expect("!#~002Alice");
            edt(() -> {
                button(manager, "Create Character").doClick();
                return null;
            });
            h.expect("!#~100");
        }
    }

    @Test
    void listSkipsMalformedEntriesAndPlayNeedsASelection() throws Exception {
        try (ClientHarness h = new ClientHarness()) {
            CharacterManager manager = show(h.login(), "0049-Old-1-Orc-Rogue");
            JList<?> list = find(manager, JList.class).get(0);
            // The new line replaces the previous list. The entry whose name contains a dash and
            // the entry "junk" are dropped, leaving two.
            h.send("0043-Alice-12-Human-Warrior/5-Mary-Ann-3-Elf-Mage/junk/5-Bobby-3-Elf-Mage");
            // Polls until the model holds the two kept entries.
            waitFor(() -> list.getModel().getSize() == 2);
            assertEquals("Alice,Bobby", edt(() -> names(list)));

            edt(() -> {
                // The list was just replaced and nothing is selected, so Play sends nothing.
                button(manager, "Play").doClick();
                return null;
            });
            key(manager.getSearch(), KeyEvent.VK_ENTER, 0);
            // Covers both the Play click and Enter with an empty search.
            h.expectNothing();
        }
    }

    @Test
    void enteringTheGameShowsTheCharacterAndItsHotkeys() throws Exception {
        // The config is named after the character and lives in the working directory, so the test
        // must delete it itself.
        Path config = Path.of("configs", "Alice.config");
        new File("configs").mkdirs();
        HotKeySet keys = new HotKeySet();
        keys.addKey("f1", new HotKeyInfo("Greet", "/say hi"));
        HotKeyInfo none = new HotKeyInfo("", "");
        // Five empty entries plus a key set where f1 holds a name and a command.
        ConfigLoader.saveHotkeys("Alice", new HotKeyInfo[]{none, none, none, none, none}, keys);
        try (ClientHarness h = new ClientHarness()) {
            h.enterGame();
            MainClientPanel gui = h.field("clientGui");
            CharacterStats stats = gui.getSidePanel().getCharacterInfoPanel().getCharacterStats();
            assertEquals("Alice 12 Human Warrior", edt(() -> stats.getCharacterName() + " " + stats.getLevel()
                    + " " + stats.getCharacterRace() + " " + stats.getCharacterClass()));

            // The ability panel's CButton with id 1 is clicked so that its hotkey buttons show;
            // the first one must carry the saved f1 entry.
            CButton bank1 = edt(() -> find(gui.getSidePanel().getAbilityPanel(), CButton.class).stream()
                    .filter(b -> b.getButtonId() == 1).findFirst().get());
            click(bank1);
            HotKeyButton f1 = edt(() -> find(gui.getSidePanel().getAbilityPanel(), HotKeyButton.class).get(0));
            assertEquals("Greet", edt(() -> f1.name));
            click(f1);
            // Clicking the hotkey sends its command after a prefix.
            h.expect("!#~600/say hi");
        } finally {
            // Deleted even when an assertion fails, so later runs start without it.
            Files.deleteIfExists(config);
        }
    }

    /** Pictures load from gfx/0.png on and stop at the first file that is no image. */
    @Test
    void picturesLoadUpToTheFirstFileThatIsNoImage() throws Exception {
        File gfx = new File("gfx");
        gfx.mkdir();
        File picture = new File(gfx, "0.png");
        File junk = new File(gfx, "1.png");
        try {
            // A valid 8 by 8 image as picture 0.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
            // Text under an image name, so loading stops at picture 1.
            Files.writeString(junk.toPath(), "not an image");
            // a new set, read as the first getInstance reads it
            Constructor<Images> load = Images.class.getDeclaredConstructor();
            // The constructor is not public; calling it directly reads the test folder instead of
            // a shared set.
            load.setAccessible(true);
            Images images = load.newInstance();
            assertNotNull(images.getImage(0));
            // Picture 1 is null because its file is no image.
            assertNull(images.getImage(1));
        } finally {
            picture.delete();
            junk.delete();
            // The folder is deleted last, because File.delete removes only an empty directory.
            gfx.delete();
        }
    }

    private static CharacterManager show(ClientHarness h, String list) throws Exception {
        h.send(list);
        CharacterManager manager = h.field("accountManager");
        // The list line is only handled once the manager becomes the frame's content pane, so the
        // callers wait for that.
        waitFor(() -> h.frame().getContentPane() == manager);
        return manager;
    }

    private static String names(JList<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            // Builds a comma-separated name list, for example two entries give "first,second".
            out.append(i > 0 ? "," : "").append(((CharacterInfo) list.getModel().getElementAt(i)).getName());
        }
        return out.toString();
    }

    private static AbstractButton button(CharacterManager manager, String text) {
        // Returns the first button whose text matches exactly; get fails the test when none
        // matches.
        return find(manager, AbstractButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
    }
}
