/*
 * Tests in-game input and countdown displays on a client that ClientHarness has logged in and
 * entered as Alice. The first test presses F1 in the chat field, switches the hotkey bank with
 * Shift+Right, and edits a key through the SettingsWindow that a right-click opens. It then checks
 * the line written to configs/Alice.config, and checks that a second client started afterwards
 * sends the edited command. The second test feeds server lines to the stamina bar and the cooldown
 * panel, reading them by painting into images. Both find widgets through MainClientPanel's
 * getters, and the chat field must stay empty so that Shift+Right switches banks.
 */
package welrivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static welrivia.ClientHarness.click;
import static welrivia.ClientHarness.edt;
import static welrivia.ClientHarness.find;
import static welrivia.ClientHarness.key;
import static welrivia.ClientHarness.waitFor;
import static welrivia.ClientHarness.window;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import welrivia.gui.gameclient.StaminaBar;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CooldownPanel;
import welrivia.gui.maingame.components.HotKeyButton;
import welrivia.gui.maingame.components.SettingsWindow;

class HotkeyAndStaminaTest {

    @Test
    void hotkeysSendTheirCommandsAndEditedKeysAreKeptForTheNextLogin() throws Exception {
        // The path is relative to the working directory. The second harness reads the same file,
        // so it is deleted only in the outer finally, after both clients.
        File config = new File("configs/Alice.config");
        try {
            try (ClientHarness h = new ClientHarness().enterGame()) {
                JTextField field = chat(h);
                // F1 on the first bank sends its built-in command before any bank switch.
                key(field, KeyEvent.VK_F1, 0);
                h.expect("!#~600/a");
                // After the switch, the first key of the new bank carries "/help hotkeys"; this is
                // the key that gets edited.
                nextBank(h, field);
                // The list is taken once. The later waits read its first element, so the panel has
                // to keep those button instances.
                List<HotKeyButton> keys = find(hotkeys(h), HotKeyButton.class);
                waitFor(() -> keys.get(0).getCmd().equals("/help hotkeys"));

                // Button 3 is the right mouse button, which opens the settings window instead of
                // running the hotkey.
                click(keys.get(0), MouseEvent.BUTTON3);
                SettingsWindow settings = window(SettingsWindow.class);
                waitFor(settings::isVisible);
                assertEquals("Hotkeys - Set 1", edt(settings::getTitle));
                edt(() -> {
                    List<JTextField> fields = find(settings.getContentPane(), JTextField.class);
                    fields.get(0).setText("Bash"); // the F1 row: name, then command
                    fields.get(1).setText("/bash");
                    // The first JButton in the content pane is clicked to store the edit, and the
                    // window then hides.
                    find(settings.getContentPane(), JButton.class).get(0).doClick();
                    return null;
                });
                // Both conditions are awaited, because the button's name may update after the
                // window hides.
                waitFor(() -> !settings.isVisible() && keys.get(0).getName().equals("Bash"));
                // Each stored key is a line of the form key=name;command.
                assertTrue(Files.readAllLines(config.toPath()).contains("F1=Bash;/bash"));
                key(field, KeyEvent.VK_F1, 0);
                h.expect("!#~600/bash");
            }
            // A fresh client and window log in as the same Alice. It must switch to the same bank
            // before F1 sends the stored "/bash".
            try (ClientHarness h = new ClientHarness().enterGame()) {
                JTextField field = chat(h);
                nextBank(h, field);
                key(field, KeyEvent.VK_F1, 0);
                h.expect("!#~600/bash");
            }
        } finally {
            config.delete();
            new File("configs").delete(); // only when empty
        }
    }

    @Test
    void staminaBarAndCooldownRowCountDown() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            MainClientPanel gui = h.field("clientGui");
            StaminaBar bar = gui.getSidePanel().getAbilityPanel().getStaminaBar();
            // bounds set again, as a new layout does, keep the one label that counts down
            edt(() -> {
                // Resetting the bounds to their own value makes the bar handle a layout pass
                // without any size change.
                bar.setBounds(bar.getBounds());
                return null;
            });
            // More than one label would mean the re-layout added a second countdown label.
            assertEquals(1, edt(() -> find(bar, JLabel.class).size()));
            // The label is captured once, so the waits below fail by timeout if the bar swaps its
            // label.
            JLabel label = find(bar, JLabel.class).get(0);
            h.send("303fire/3000");
            // A 303 line with a '/' puts the bar in its casting state, with the "Casting: " label
            // and the #360A05 fill.
            waitFor(() -> label.getText().startsWith("Casting: ")
                    && background(bar).equals(Color.decode("#360A05")));
            h.send("3032000");
            // A 303 line without '/' starts the stamina countdown, with seconds shown as digits
            // and a #0B2603 fill.
            waitFor(() -> label.getText().matches("Stamina: [0-9.]+s")
                    && background(bar).equals(Color.decode("#0B2603")));
            // The countdown must reach "Ready" within waitFor's five-second limit.
            waitFor(() -> label.getText().equals("Stamina: Ready"));

            CooldownPanel cooldowns = gui.getDisplayPanel().getChatPanel().getCooldownPanel();
            // The pattern matches only times from 00:00 to 00:09, so a fresh 10000 cooldown shown
            // as 00:10 does not match yet.
            Pattern bash = Pattern.compile("Bash \\[00:0(\\d)\\]");
            h.send("3265;Bash;10000");
            // A one-element array lets the lambda store the first reading for the second wait.
            int[] first = {-1};
            waitFor(() -> {
                Matcher m = bash.matcher(drawnText(cooldowns));
                // No match is stored as -1, which keeps the first wait polling. It accepts a first
                // reading of 8 or 9.
                first[0] = m.find() ? Integer.parseInt(m.group(1)) : -1;
                return first[0] >= 8;
            });
            waitFor(() -> {
                Matcher m = bash.matcher(drawnText(cooldowns));
                // A later single digit below the first reading proves that the panel counts down:
                // for example, 9 followed by 8.
                return m.find() && Integer.parseInt(m.group(1)) < first[0];
            });
        }
    }

    private static JTextField chat(ClientHarness h) {
        MainClientPanel gui = h.field("clientGui");
        return gui.getDisplayPanel().getChatPanel().getTxtChat();
    }

    private static Component hotkeys(ClientHarness h) {
        MainClientPanel gui = h.field("clientGui");
        return gui.getSidePanel().getAbilityPanel().getHotKeyPanel();
    }

    /** Shift+Right in the empty chat field; pressing Shift there also makes the release send a stop. */
    private static void nextBank(ClientHarness h, JTextField field) throws Exception {
        shift(field, KeyEvent.KEY_PRESSED);
        // The arrow press carries SHIFT_DOWN_MASK, so the handler sees it as Shift+Right.
        key(field, KeyEvent.VK_RIGHT, KeyEvent.SHIFT_DOWN_MASK);
        shift(field, KeyEvent.KEY_RELEASED);
        // Consuming the stop message here keeps it from being taken for the hotkey command by a
        // later expect.
        h.expect("!#~310stop");
    }

    private static void shift(Component c, int id) throws Exception {
        edt(() -> {
            // The mask is set only on the press, as a real Shift release carries no Shift
            // modifier.
            c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(),
                    id == KeyEvent.KEY_PRESSED ? KeyEvent.SHIFT_DOWN_MASK : 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    /** The bar's fill colour, right of where the filling part can reach. */
    private static Color background(Component c) {
        // A zero-width or zero-height bar would make the BufferedImage constructor throw.
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(img.getGraphics());
        // The pixel two columns from the right edge at half height is sampled.
        return new Color(img.getRGB(c.getWidth() - 2, c.getHeight() / 2));
    }

    /** The strings the panel draws. */
    private static String drawnText(CooldownPanel panel) {
        StringBuilder drawn = new StringBuilder();
        BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Only the drawString(String, int, int) overload is recorded. Text drawn through other
        // overloads would not show up.
        panel.paintComponent(new DebugGraphics(img.getGraphics()) {
            @Override
            public void drawString(String s, int x, int y) {
                drawn.append(s).append('\n');
            }
        });
        return drawn.toString();
    }
}
