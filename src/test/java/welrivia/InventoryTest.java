/*
 * Tests the inventory window, the container view, the auction info window and the item-record
 * parsers behind them. The in-game tests feed server lines to a ClientHarness client and check
 * that each click or button sends its exact message. They locate rows by their class's simple
 * name, "Row", and read the private item, slot and equipment fields by reflection. Three tests
 * need no server: they build a TradeElement, an InvWindow, an AucInfoCmd or an InformationPanel
 * directly on the event thread, and dispose the windows they open themselves.
 */
package welrivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static welrivia.ClientHarness.click;
import static welrivia.ClientHarness.edt;
import static welrivia.ClientHarness.find;
import static welrivia.ClientHarness.waitFor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import welrivia.commands.AucInfoCmd;
import welrivia.commands.UpdateInventoryInfo;
import welrivia.gui.auc.AucInfo;
import welrivia.gui.list.InvWindow;
import welrivia.gui.list.Item;
import welrivia.gui.list.containerlist.ContainerElement;
import welrivia.gui.list.containerlist.ViewContainer;
import welrivia.gui.list.information.ArmourInfo;
import welrivia.gui.list.information.ContainerInformation;
import welrivia.gui.list.information.InformationPanel;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.list.information.Requirement;
import welrivia.gui.list.information.WeaponInfo;
import welrivia.gui.trade.TradeElement;

class InventoryTest {

    /**
     * Expected output from describe shows how the fields land: name Sword, type Main, weapon type
     * Sword from "weapon SWORD", damage 12 and speed 2500.
     */
    private static final String SWORD = "1;Sword;A plain blade;weapon SWORD;Main;12;2500";

    @Test
    void inventoryShowsItemsAndEachActionSendsItsMessage() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            InvWindow inv = h.field("inventoryWindow");
            // Items are separated by ';' and their fields by ','. Apple carries the tag "fresh",
            // and Bag's last two fields, 2 and 10, are shown as 2/10.
            h.send("3191,Sword,1,false;2,Apple,5,false,fresh;3,Bag,1,false,,2,10;");
            // The equipment line places Sword in the Weapon slot and Helm in the Head slot.
            h.send("3201,Sword,Weapon;4,Helm,Head;");
            List<JPanel> rows = rows(inv);
            // The wait covers visibility and content together, because the rows fill after the
            // window shows.
            waitFor(() -> inv.isVisible() && rows.get(2).isVisible() && item(inv, rows.get(10)) != null);
            // Only three items were sent, so the fourth inventory row stays hidden.
            assertFalse(rows.get(3).isVisible());
            Item apple = item(inv, rows.get(1));
            Item bag = item(inv, rows.get(2));
            assertEquals("Apple 5 fresh Bag 2/10", apple.getName() + " " + apple.getQuantity() + " "
                    + apple.getTag() + " " + bag.getName() + " " + bag.getConItems() + "/" + bag.getCap());
            // the equipment rows follow in slot order: Weapon, Offhand, Head
            assertEquals("Sword", item(inv, rows.get(10)).getName());
            // Index 12 is the Head slot: rows 0 to 9 hold the inventory, and the slots follow from
            // 10.
            assertEquals("Helm", item(inv, rows.get(12)).getName());

            // The two '/'-separated requirements and two modifiers give the counts "2 2". The
            // sections that are not sent give "-", meaning null.
            h.send("322" + SWORD + ";str:10:true/agi:5:false;dmg:10%/crit:5");
            InformationPanel info = find(inv, InformationPanel.class).get(0);
            waitFor(() -> info.getInfo() instanceof WeaponInfo);
            assertEquals("WeaponInfo Sword Main 2 2 - - Sword 12 2500", edt(() -> describe(info.getInfo())));
            // The second requirement, agi with false, reports that it is not met.
            assertFalse(edt(() -> info.getInfo().getRequirements().get(1).meetsRequirements()));

            click(rows.get(0));
            h.expect("!#~321IINFO;0");
            click(rows.get(12));
            h.expect("!#~321EINFO;Head");
            button(inv, "Unequip");
            h.expect("!#~321UNEQ;Head");
            click(rows.get(1));
            h.expect("!#~321IINFO;1");
            button(inv, "Use");
            h.expect("!#~321iuse;1");
            click(rows.get(10));
            h.expect("!#~321EINFO;Weapon");
            button(inv, "Equip");
            // The message names the selected slot and inventory index 1. The Apple row selected
            // earlier therefore stays the inventory choice after an equipment row is clicked.
            h.expect("!#~321EQ;Weapon 1");
            button(inv, "Put");
            // The menu from Put may show in any window, so every window is searched for a showing
            // "2. Bag" item.
            edt(() -> {
                for (Window win : Window.getWindows()) {
                    for (JMenuItem mi : find(win, JMenuItem.class)) {
                        if (mi.isShowing() && mi.getText().equals("2. Bag")) {
                            mi.doClick();
                        }
                    }
                }
                return null;
            });
            // The selected item, 1, is moved into the bag's index, 2.
            h.expect("!#~321IMOV;1 2");
        }
    }

    @Test
    void containerViewOpensGetsItemsAndCloses() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            ViewContainer view = h.<InvWindow>field("inventoryWindow").getViewContainer();
            // The number before '-' identifies the container. Its items are separated by '/' and
            // their fields by ':', and the Ring carries the tag "magic".
            h.send("3322-1:Gem:3:false/2:Ring:1:true:magic");
            waitFor(view::isShowing);
            List<ContainerElement> rows = find(view, ContainerElement.class);
            assertEquals("Gem 3 Ring magic", edt(() -> rows.get(0).getItem().getName() + " "
                    + rows.get(0).getItem().getQuantity() + " " + rows.get(1).getItem().getName() + " "
                    + rows.get(1).getItem().getTag()));
            // Only two items were sent, so the third container row is hidden.
            assertFalse(edt(rows.get(2)::isVisible));
            edt(() -> {
                find(rows.get(0), JTextField.class).get(0).setText("2");
                find(rows.get(0), AbstractButton.class).get(0).doClick();
                return null;
            });
            // The message carries the container's 2, the row index 0 and the typed amount 2.
            h.expect("!#~321GIC;2 0 2");
            click(rows.get(1));
            h.expect("!#~321ICON;2 1");
            // A bare 332 line with no contents closes the view.
            h.send("332");
            waitFor(() -> !view.isShowing());
        }
    }

    @Test
    void auctionInfoShowsTheItem() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            h.send("403" + SWORD);
            AucInfo auc = ClientHarness.window(AucInfo.class);
            waitFor(auc::isVisible);
            // The SWORD record has no requirement or modifier sections. They come out as empty
            // lists, shown as 0, not as null.
            assertEquals("WeaponInfo Sword Main 0 0 - - Sword 12 2500",
                    edt(() -> describe(find(auc, InformationPanel.class).get(0).getInfo())));
        }
    }

    /** The amount rule a container row and a trade offer row share. */
    @Test
    void amountIsANumberCappedAtTheQuantityAndAtLeastOne() throws Exception {
        // The whole test runs on the event thread, with no harness or server.
        edt(() -> {
            TradeElement row = new TradeElement(1);
            JTextField field = find(row, JTextField.class).get(0);
            row.setItem(new Item(1, 12, "Arrow", false, ""));
            assertEquals("12", field.getText());
            // Each pair is the typed text and the expected amount. Text that is not a number and
            // values below 1 give 1, spaces are trimmed, and 50 is capped at the quantity of 12.
            String[][] cases = {{"abc", "1"}, {"", "1"}, {" 5 ", "5"}, {"50", "12"}, {"-3", "1"}, {"0", "1"}};
            for (String[] c : cases) {
                field.setText(c[0]);
                assertEquals(Integer.parseInt(c[1]), row.getAmount(), c[0]);
            }
            row.setItem(new Item(1, 0, "Ghost", false, ""));
            field.setText("5");
            // With a quantity of 0, the floor of 1 wins over the cap.
            assertEquals(1, row.getAmount());
            return null;
        });
    }

    /** The branches of the item record that the inventory and the auction window both parse. */
    @Test
    void itemRecordsBecomeTheMatchingInformation() throws Exception {
        // The window is built on the event thread, but both execute calls below run on the test
        // thread.
        InvWindow inv = edt(() -> new InvWindow(null));
        UpdateInventoryInfo cmd = new UpdateInventoryInfo(inv);
        InformationPanel panel = find(inv, InformationPanel.class).get(0);
        // Constructing AucInfoCmd opens an AucInfo window, and window() picks up the newest one.
        AucInfoCmd auc = edt(AucInfoCmd::new);
        InformationPanel aucPanel = find(ClientHarness.window(AucInfo.class), InformationPanel.class).get(0);
        try {
            // a lone requirement or modifier (no '/') is not read; "mod" and "proc" sections are
            String[][] cases = {
                {"2;Helm;Iron;armour;HEAD;7;0;str:5:true;def:2;mod crit:1/dodge:2;proc fire:3/ice:4",
                    "ArmourInfo Helm Head 0 0 2 2 armour 7"},
                {"3;Bag;Leather;container;x;2;10;;;ilist 4:Gem:3:false/5:Ring:1:true:magic",
                    "ContainerInformation Bag container - - - - 2/10 Gem3 Ring1magic"},
                {"4;Apple;Food;other;x;0;0;str:5:true/agi:1:false;hp:5/mp:2;mod a:1/b:2",
                    "ItemInformation Apple other 2 2 - -"},
            };
            for (String[] c : cases) {
                // Each record goes through both parsers, which must produce the same description.
                cmd.execute(c[0]);
                auc.execute(c[0]);
                assertEquals(c[1], describe(panel.getInfo()));
                assertEquals(c[1], describe(aucPanel.getInfo()));
            }
            // too short or without ';': the shown item stays
            cmd.execute("1;Sword;x;weapon SWORD;Main;12");
            auc.execute("no fields");
            // Apple is the name from the last case, so the bad input after it changed neither
            // panel.
            assertEquals("Apple", panel.getInfo().getName());
            assertEquals("Apple", aucPanel.getInfo().getName());
        } finally {
            // No harness closes these windows, so both are disposed here.
            edt(() -> {
                inv.dispose();
                ClientHarness.window(AucInfo.class).dispose();
                return null;
            });
        }
    }

    /** Requirement rows are drawn in the pass colour when met and the fail colour when not. */
    @Test
    void requirementRowsShowPassAndFailColours() throws Exception {
        BufferedImage img = edt(() -> {
            WeaponInfo w = new WeaponInfo(1, "Sword", "A plain blade", "Main", "Sword", 12, 2500, "");
            w.setRequirements(List.of(new Requirement("level", "10", true), new Requirement("strength", "12", false)));
            InformationPanel p = new InformationPanel();
            // paint draws into the component's own size, so it has to be sized before painting.
            p.setSize(380, 225);
            p.setInfo(w);
            BufferedImage out = new BufferedImage(380, 225, BufferedImage.TYPE_INT_RGB);
            p.paint(out.getGraphics());
            return out;
        });
        Color pass = Color.decode("#15630B");
        Color fail = Color.decode("#990F0F");
        // a weapon's requirement rows start at y 123, 17 px apart
        assertTrue(has(img, 123, 140, pass));
        assertFalse(has(img, 123, 140, fail));
        // The unmet strength row, from 140 to 157, must hold the fail colour and no pass colour.
        assertTrue(has(img, 140, 157, fail));
        assertFalse(has(img, 140, 157, pass));
    }

    private static boolean has(BufferedImage img, int y0, int y1, Color c) {
        for (int y = y0; y < y1; y++) {
            for (int x = 10; x < 185; x++) {
                // The alpha byte is masked off on both sides, so only the RGB values are compared.
                if ((img.getRGB(x, y) & 0xFFFFFF) == (c.getRGB() & 0xFFFFFF)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The class, name, type and list sizes ("-" for none), then what the subclass adds. */
    private static String describe(ItemInformation i) {
        String s = i.getClass().getSimpleName() + " " + i.getName() + " " + i.getType();
        // The lists are printed in a fixed order: requirements, modifiers, unique modifiers,
        // procs.
        for (List<?> l : Arrays.asList(i.getRequirements(), i.getModifiers(), i.getUniqueModifiers(), i.getProcs())) {
            s += " " + (l == null ? "-" : l.size());
        }
        if (i instanceof WeaponInfo w) {
            s += " " + w.getWeaponType() + " " + w.getDmg() + " " + w.getSpeed();
        } else if (i instanceof ArmourInfo a) {
            s += " " + a.getArmourType() + " " + a.getArmour();
        } else if (i instanceof ContainerInformation c) {
            s += " " + c.getCurItems() + "/" + c.getMaxItems();
            for (Item it : c.getItems()) {
                s += " " + it.getName() + it.getQuantity() + it.getTag();
            }
        }
        return s;
    }

    /** The window's rows in tree order: ten inventory rows, then one per equipment slot. */
    private static List<JPanel> rows(InvWindow inv) {
        // The row class is matched by simple name, and find returns rows in tree order, which the
        // index constants in the tests rely on.
        return find(inv, JPanel.class).stream().filter(p -> p.getClass().getSimpleName().equals("Row")).toList();
    }

    /** The item a row shows: its own for an inventory row, the slot's for an equipment row. */
    @SuppressWarnings("unchecked")
    private static Item item(InvWindow inv, Component row) {
        // A null slot marks an inventory row. An equipment row looks its item up in the window's
        // equipment map by slot.
        String slot = (String) read(row, "slot");
        return slot == null ? (Item) read(row, "item") : ((Map<String, Item>) read(inv, "equipment")).get(slot);
    }

    private static Object read(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not at its superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void button(InvWindow inv, String text) throws Exception {
        edt(() -> {
            // Writing text.equals(b.getText()) lets buttons with null text be skipped without
            // error. A missing button throws from get().
            find(inv, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get().doClick();
            return null;
        });
    }
}
