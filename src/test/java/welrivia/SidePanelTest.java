/*
 * Drives the game client through ClientHarness: each test enters the game, pushes server messages
 * with send, waits until the side panel reflects them, and checks the client's replies with
 * expect. The first test covers the character panel, the second the user list and its row buttons,
 * the third how both scrolled lists behave when they shrink. State is read through edt or polled
 * in waitFor, and colours are checked by painting a component into an off-screen image.
 */
package welrivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static welrivia.ClientHarness.click;
import static welrivia.ClientHarness.edt;
import static welrivia.ClientHarness.find;
import static welrivia.ClientHarness.waitFor;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollBar;

import org.junit.jupiter.api.Test;

import welrivia.gui.gameclient.Bar;
import welrivia.gui.gameclient.BuffIcon;
import welrivia.gui.gameclient.CharacterInfoPanel;
import welrivia.gui.gameclient.CharacterStats;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.UserListButton;
import welrivia.gui.maingame.components.UserListElement;
import welrivia.gui.maingame.components.UserListPanel;

class SidePanelTest {

    @Test
    void characterMessagesFillTheCharacterPanel() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            MainClientPanel gui = h.field("clientGui");
            CharacterInfoPanel info = gui.getSidePanel().getCharacterInfoPanel();
            CharacterStats stats = info.getCharacterStats();
            h.send("30013:10:2:11:-1:12:0:14:0:15:3:16:0:30");
            // Level and armour are the first and last numbers in the message, so once both show,
            // the values between them can be asserted directly.
            waitFor(() -> stats.getLevel() == 13 && stats.getArmourCount() == 30);
            // The zero modifiers are left out of the expected list; only the nonzero ones (2, -1,
            // 3) are compared.
            assertEquals(List.of(10, 2, 11, -1, 12, 14, 15, 3, 16), edt(() -> List.of(stats.getStrength(),
                    stats.getModStrength(), stats.getAgility(), stats.getModAgility(), stats.getToughness(),
                    stats.getIntelligence(), stats.getWisdom(), stats.getModWisdom(), stats.getCharisma())));

            // Collected once before the updates, so the waits below rely on the panel keeping the
            // same Bar objects.
            List<Bar> bars = find(info, Bar.class); // health, experience, mana
            h.send("30180-100");
            h.send("30240-120");
            h.send("30450-200");
            h.send("3151234567");
            waitFor(() -> {
                paint(info); // the bars write their labels when painted
                // Experience is matched only by prefix, so the rest of its label is free to
                // differ.
                return stats.getGold() == 1234567 && bars.get(0).getLabel().getText().equals("Health: 80 / 100")
                        && bars.get(2).getLabel().getText().equals("Mana: 40 / 120")
                        && bars.get(1).getLabel().getText().startsWith("Experience: 25");
            });

            h.send("5011/Shield/SH/Protects/-1/false;2/Curse/CU/Hurts/20000/true;");
            // buffs counts only visible icons, so hidden ones do not count toward the list.
            waitFor(() -> buffs(info).equals(List.of("Shield", "Curse")));
            // The removal names the buff in lower case, and the wait expects Curse gone, so the
            // match must not depend on case.
            h.send("502curse");
            waitFor(() -> buffs(info).equals(List.of("Shield")));

            // targeting yourself frames the portrait in green
            h.send("345self");
            // Each poll repaints, since the colour only shows once the panel is painted after the
            // update.
            waitFor(() -> new Color(paint(info).getRGB(3, 20)).equals(Color.GREEN));
        }
    }

    @Test
    void userListShowsPlayersAndMobsWithTheirActions() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            MainClientPanel gui = h.field("clientGui");
            UserListPanel list = gui.getSidePanel().getUserListPanel();
            h.send("3073/Bobby/100/80/0");
            h.send("307m1/4/Goblin/75/2/0/train;learn;shop;");
            // Bobby was sent first, yet the expected order puts Goblin on top, so the list orders
            // entries itself rather than by arrival.
            waitFor(() -> names(list).equals(List.of("Goblin", "Bobby")));
            List<UserListElement> rows = edt(() -> find(list, UserListElement.class));
            // The Goblin's row was sent with three actions and shows all three; Bobby's row has
            // none and its first button stays hidden.
            List<UserListButton> buttons = find(rows.get(0), UserListButton.class); // Train, Learn, Shop
            assertEquals(List.of(true, true, true), edt(() -> List.of(buttons.get(0).isVisible(),
                    buttons.get(1).isVisible(), buttons.get(2).isVisible())));
            assertEquals(false, edt(() -> find(rows.get(1), UserListButton.class).get(0).isVisible()));
            // Clicking Shop reports the mob id m1 and the action, not the displayed name.
            click(buttons.get(2));
            h.expect("!#~316m1;shop");
            // Targeting a player sends false and the name; targeting a mob, below, sends true and
            // the id.
            click(rows.get(1));
            h.expect("!#~345false/Bobby");
            click(rows.get(0));
            h.expect("!#~345true/m1");

            h.send("605m1;1;1");
            // Identity compare: the row must use the shared enemyBorder instance.
            waitFor(() -> rows.get(0).getBorder() == UserListPanel.enemyBorder);
            h.send("401Bobby;40");
            waitFor(() -> rows.get(1).getUserInfo().getMana() == 40);
            // a debuff on the Goblin is drawn as a small red-framed icon
            h.send("3275;Poison;PO;Hurts;30000;true;m1");
            // (50, 37) lies on the debuff icon's frame; after removal the wait lasts until that
            // pixel is no longer red.
            waitFor(() -> new Color(paint(rows.get(0)).getRGB(50, 37)).equals(Color.RED));
            h.send("328m1;Poison");
            waitFor(() -> !new Color(paint(rows.get(0)).getRGB(50, 37)).equals(Color.RED));

            // Removal by id leaves Bobby; the bare message after it clears the whole list.
            h.send("311m1");
            waitFor(() -> names(list).equals(List.of("Bobby")));
            h.send("312");
            waitFor(() -> names(list).isEmpty());
        }
    }

    /** A scrolled list that shrinks until all of it fits starts at its top again. */
    @Test
    void shrunkListsShowFromTheTopAndRowsFollowThePanelSize() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            MainClientPanel gui = h.field("clientGui");
            UserListPanel list = gui.getSidePanel().getUserListPanel();
            // rows is how many row components the panel holds, which is how many entries it can
            // show at its size.
            int rows = edt(() -> find(list, UserListElement.class).size());
            List<String> goblins = new ArrayList<>();
            // Two more goblins than rows forces scrolling; ids and names share the index, m0 with
            // Goblin0 and so on.
            for (int i = 0; i < rows + 2; i++) {
                h.send("307m" + i + "/4/Goblin" + i + "/75/2/0/x;");
                goblins.add("Goblin" + i);
            }
            waitFor(() -> names(list).size() == rows);
            // grown and shrunk back, the panel keeps only the rows that fit
            edt(() -> {
                // Growing and shrinking by the same 150 pixels must leave the row count as it was,
                // as the assertion after the block checks.
                gui.resizeMe(gui.getWidth(), gui.getHeight() + 150);
                gui.resizeMe(gui.getWidth(), gui.getHeight() - 150);
                find(list, JScrollBar.class).get(0).setValue(2);
                return null;
            });
            assertEquals(rows, edt(() -> find(list, UserListElement.class).size()));
            // Removing the two highest ids leaves exactly rows entries; with rows = 5, Goblin5 and
            // Goblin6 go and the list must show Goblin0 to Goblin4, not start from the old scroll
            // value 2.
            h.send("311m" + (rows + 1));
            h.send("311m" + rows);
            waitFor(() -> names(list).equals(goblins.subList(0, rows)));

            CharacterInfoPanel info = gui.getSidePanel().getCharacterInfoPanel();
            // Seven buffs where only six are visible at once, so the buff panel scrolls too.
            h.send("5011/Shield/SH/a/-1/false;2/Curse/CU/b/-1/true;3/Haste/HA/c/-1/false;4/Bless/BL/d/-1/false;"
                    + "5/Ward/WA/e/-1/false;6/Focus/FO/f/-1/false;7/Might/MI/g/-1/false;");
            waitFor(() -> buffs(info).size() == 6);
            edt(() -> {
                // Scrolled one step, then removing Might leaves six, which must show from Shield
                // again.
                find(info.getBuffPanel(), JScrollBar.class).get(0).setValue(1);
                return null;
            });
            h.send("502might");
            waitFor(() -> buffs(info).equals(List.of("Shield", "Curse", "Haste", "Bless", "Ward", "Focus")));
        }
    }

    /**
     * Renders at the current size into an ARGB image; a zero width or height makes the
     * BufferedImage constructor throw, so the component must be laid out first.
     */
    private static BufferedImage paint(Component c) {
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        c.paint(img.getGraphics());
        return img;
    }

    private static List<String> buffs(CharacterInfoPanel info) {
        List<String> names = new ArrayList<>();
        for (BuffIcon icon : find(info.getBuffPanel(), BuffIcon.class)) {
            if (icon.isVisible()) {
                names.add(icon.getBuff().getName());
            }
        }
        return names;
    }

    /**
     * Only visible rows count, so the result is the entries on screen, not every row component.
     */
    private static List<String> names(UserListPanel list) {
        List<String> names = new ArrayList<>();
        for (UserListElement row : find(list, UserListElement.class)) {
            if (row.isVisible()) {
                names.add(row.getUserInfo().getName());
            }
        }
        return names;
    }
}
