/*
 * Drives the shop, trade and notification windows through a stub server: incoming messages must
 * update the windows, and clicks and typed amounts must produce the expected outgoing lines. The
 * last test builds a ShopWindow alone, with a listener that records buy and sell calls, to check
 * filtering, the total's colour against the gold, the amount limits and selling by position.
 * Lookups go through find, changes run on the event thread through edt, and later results are
 * polled with waitFor.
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
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

import welrivia.gui.list.information.InformationPanel;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.UserListButton;
import welrivia.gui.notification.NotificationPanel;
import welrivia.gui.shop.ShopElement;
import welrivia.gui.shop.ShopItem;
import welrivia.gui.shop.ShopListener;
import welrivia.gui.shop.ShopTab;
import welrivia.gui.shop.ShopWindow;
import welrivia.gui.trade.TradeElement;
import welrivia.gui.trade.TradeList;
import welrivia.gui.trade.TradeWindow;

class ShopTradeTest {

    @Test
    void shopFiltersBuysAndSells() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            h.send("315250");
            h.send("323m1;1,Sword,Weapon,100;4,Helm,Head,50;5,Ring,Finger,75;");
            ShopWindow shop = ClientHarness.window(ShopWindow.class);
            // The gold from the first message shows in a label, and all three items are listed.
            waitFor(() -> shop.isVisible() && shown(shop).size() == 3 && label(shop, "Gold").contains(">250<"));
            choose(shop, "Head");
            assertEquals(List.of("Helm"), shown(shop));
            choose(shop, "All");
            assertEquals(List.of("Sword", "Helm", "Ring"), shown(shop));

            click(row(shop, "Sword"));
            // Selecting a row asks for its info by name, prefixed with the shop id m1.
            h.expect("!#~316m1;shop info Sword");
            h.send("3241;Sword;A plain blade;weapon SWORD;Main;12;2500");
            waitFor(() -> find(shop, InformationPanel.class).get(0).getInfo() != null);
            amount(shop, "3");
            // 3 x 100 = 300 is over the 250 gold, so the total gets the colour the last test shows
            // for unaffordable.
            assertTrue(label(shop, "Total").contains("#ff4422>300<"));
            click(find(shop, UserListButton.class).get(0));
            h.expect("!#~316m1;shop buy 3,Sword");

            ShopTab tab = find(shop, ShopTab.class).get(0);
            // A press three quarters of the way across the tab lands on its sell side, which asks
            // for the sell list.
            press(tab, tab.getWidth() * 3 / 4);
            h.expect("!#~316m1;shop blist");
            h.send("323m1;1,Sword,Weapon,40,1,false;2,Apple,Other,2,5,false,fresh;");
            waitFor(() -> shown(shop).contains("Apple"));
            click(row(shop, "Apple"));
            // Apple's id is 2 but it is second in the list, so the request carries its position 1.
            h.expect("!#~316m1;shop sinfo 1");
            amount(shop, "2");
            click(find(shop, UserListButton.class).get(0));
            // Selling also names the position: 2 of the item at position 1.
            h.expect("!#~316m1;shop sell 2,1");
        }
    }

    @Test
    void tradeOffersGoldAcceptsAndCloses() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            h.send("705Bobby");
            TradeWindow trade = ClientHarness.window(TradeWindow.class);
            waitFor(trade::isVisible);
            List<TradeList> lists = find(trade, TradeList.class);
            TradeList inventory = lists.get(0);
            TradeList own = lists.get(1);
            // The third list belongs to the other trader and is headed by their name.
            JLabel other = find(lists.get(2), JLabel.class).get(0);
            assertEquals("Bobby Offers", edt(other::getText));

            // scrolled down, a list that then fits is shown from its first item
            StringBuilder many = new StringBuilder("701");
            for (int i = 1; i <= 15; i++) {
                many.append(i).append(",Item").append(i).append(",1,false;");
            }
            h.send(many.toString());
            JScrollBar bar = find(inventory, JScrollBar.class).get(0);
            waitFor(bar::isVisible);
            edt(() -> {
                bar.setValue(2);
                return null;
            });
            h.send("7011,Sword,1,false;2,Apple,5,false;");
            // The second row must hold Apple and be visible even though the scroll bar had been
            // moved.
            TradeElement apple = find(inventory, TradeElement.class).get(1);
            waitFor(() -> apple.isVisible() && apple.getItem().getName().equals("Apple"));
            edt(() -> {
                find(apple, JTextField.class).get(0).setText("3");
                find(apple, AbstractButton.class).get(0).doClick();
                return null;
            });
            // Offering 3 Apples names the item by list position 1, not by its id 2.
            h.expect("!#~7081 3");
            click(apple);
            h.expect("!#~7061 1");

            h.send("70812,Apple,3,false;");
            TradeElement offered = find(own, TradeElement.class).get(0);
            // The server's echo fills the own offer list; the test waits until the quantity 3 has
            // arrived.
            waitFor(() -> offered.isVisible() && offered.getItem().getQuantity() == 3);
            edt(() -> {
                find(offered, AbstractButton.class).get(0).doClick();
                // The gold field is the inventory list's text field that is not inside an item
                // row.
                find(inventory, JTextField.class).stream().filter(f -> !(f.getParent() instanceof TradeElement))
                        .findFirst().get().setText("50");
                button(trade, "Add Gold").doClick();
                return null;
            });
            h.expect("!#~7090");
            // The removal from the offer and the gold amount go out in click order.
            h.expect("!#~71150");

            h.send("707Bobby accepted");
            h.send("7102");
            // After the other trader accepts, their heading changes colour and the message text
            // lands in the log pane.
            waitFor(() -> other.getBackground().equals(Color.decode("#104722")));
            assertTrue(edt(() -> find(trade, JTextPane.class).get(0).getText()).contains("Bobby accepted"));
            edt(() -> {
                button(trade, "Accept Trade").doClick();
                button(trade, "Cancel Trade").doClick();
                return null;
            });
            // Both clicks send, in click order; the window hides only once the server answers.
            h.expect("!#~704");
            h.expect("!#~600/trade cancel");
            h.send("704");
            waitFor(() -> !trade.isVisible());
        }
    }

    @Test
    void notificationsAddAcceptAndRemoveRows() throws Exception {
        try (ClientHarness h = new ClientHarness().enterGame()) {
            NotificationPanel panel = h.<MainClientPanel>field("clientGui")
                    .getDisplayPanel().getChatPanel().getNotificationPanel();
            h.send("8001");
            h.send("8002");
            waitFor(() -> rows(panel).equals(List.of("Party Invitation", "Trade Invitation")));
            edt(() -> {
                // The first Accept belongs to the first row, the party invitation.
                button(panel, "Accept").doClick();
                return null;
            });
            h.expect("!#~600/party accept");
            assertEquals(List.of("Trade Invitation"), edt(() -> rows(panel)));
            h.send("8001");
            h.send("8004");
            // The message ending 4 clears the trade row while the re-sent party row stays; the one
            // ending 3 then clears that.
            waitFor(() -> rows(panel).equals(List.of("Party Invitation")));
            h.send("8003");
            waitFor(() -> rows(panel).isEmpty());
        }
    }

    /** The search filter and the colour of the total against the gold. */
    @Test
    void shopFilterAndTotalColourRules() throws Exception {
        // Records what the listener is asked to buy or sell, in call order.
        List<String> sent = new ArrayList<>();
        ShopWindow shop = edt(() -> new ShopWindow(new ShopListener() {
            public void itemInfo(String id, String item) { }
            public void getBuyItems(String id) { }
            public void getSellItems(String id) { }
            public void buyItem(String id, String item, int amount) {
                sent.add("buy " + amount + "," + item);
            }
            public void itemSellInfo(String id, int pos) { }
            public void sellItem(String id, int pos, int amount) {
                sent.add("sell " + amount + "," + pos);
            }
        }));
        try {
            edt(() -> {
                shop.setGold(300);
                shop.addItem(new ShopItem(1, "Sword", "Weapon", 100));
                // Cap's lower-case type still matches the Head filter, so the type match ignores
                // case.
                shop.addItem(new ShopItem(2, "Cap", "head", 10));
                shop.addItem(new ShopItem(3, "Helm", "Head", 50));
                shop.refreshList();
                return null;
            });
            choose(shop, "Head");
            assertEquals(List.of("Cap", "Helm"), shown(shop));
            choose(shop, "Feet");
            assertEquals(List.of(), shown(shop));
            edt(() -> {
                // Twelve extra rows make the list scroll, so a filter applied after scrolling down
                // must still show its matches from the top.
                for (int i = 0; i < 12; i++) {
                    shop.addItem(new ShopItem(1, "S" + i, "Weapon", 1));
                }
                shop.refreshList();
                find(shop, javax.swing.JScrollBar.class).get(0).setValue(5);
                return null;
            });
            choose(shop, "Head");
            assertEquals(List.of("Cap", "Helm"), shown(shop));
            choose(shop, "All");
            click(row(shop, "Sword"));
            amount(shop, "3");
            assertTrue(label(shop, "Total").contains("#16730E>300<"), "equal to the gold is affordable");
            // 4 x 100 = 400 is over the 300 gold.
            amount(shop, "4");
            assertTrue(label(shop, "Total").contains("#ff4422>400<"));
            amount(shop, "5000");
            // An amount of 5000 is cut to 1000 in the field.
            assertEquals("1000", edt(() -> find(shop, JTextField.class).get(0).getText()));
            amount(shop, "x");
            // A non-number counts as 1, giving 1 x 100.
            assertTrue(label(shop, "Total").contains(">100<"));
            // Buy with nothing selected sends nothing
            click(find(shop, UserListButton.class).get(0));
            // The first click buys once with amount 1 from the x and clears the selection, so the
            // second adds nothing.
            click(find(shop, UserListButton.class).get(0));
            assertEquals(List.of("buy 1,Sword"), sent);

            // selling is never marked red, and sells by the position in the whole list
            ShopTab tab = find(shop, ShopTab.class).get(0);
            press(tab, tab.getWidth() * 3 / 4);
            choose(shop, "Head");
            click(row(shop, "Helm"));
            amount(shop, "20");
            // 20 x 50 = 1,000 shows with a grouping comma and in the affordable colour, though it
            // is over the 300 gold.
            assertTrue(label(shop, "Total").contains("#16730E>1,000<"));
            click(find(shop, UserListButton.class).get(0));
            // In the full list Sword, Cap, Helm, Helm is at position 2, though it is second among
            // the filtered rows.
            assertEquals("sell 20,2", sent.get(1));
        } finally {
            edt(() -> {
                shop.dispose();
                return null;
            });
        }
    }

    /** UpdateShop empties the rows off the event thread, so a shown row may briefly hold no item. */
    private static List<String> shown(ShopWindow shop) {
        return find(shop, ShopElement.class).stream().filter(e -> e.isVisible() && e.getItem() != null)
                .map(e -> e.getItem().getName()).toList();
    }

    private static ShopElement row(ShopWindow shop, String name) {
        // get() throws when no visible row with that name holds an item, failing the test at once.
        return find(shop, ShopElement.class).stream().filter(e -> e.isVisible() && e.getItem() != null && e.getItem().getName().equals(name))
                .findFirst().get();
    }

    private static void choose(ShopWindow shop, String type) throws Exception {
        edt(() -> {
            find(shop, JComboBox.class).get(0).setSelectedItem(type);
            return null;
        });
    }

    /** Types an amount: the total follows on key release (given to the field's listeners, as focus may be elsewhere). */
    private static void amount(ShopWindow shop, String text) throws Exception {
        edt(() -> {
            JTextField field = find(shop, JTextField.class).get(0);
            field.setText(text);
            // The same '0' release is sent for every amount, yet amount x gives 100, so the
            // listeners go by the field's text.
            KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0');
            for (KeyListener kl : field.getKeyListeners()) {
                kl.keyReleased(e);
            }
            return null;
        });
    }

    private static String label(Container c, String text) {
        // Returns an empty string when no label matches, so contains checks on the result fail
        // rather than throw.
        return find(c, JLabel.class).stream().map(JLabel::getText).filter(t -> t != null && t.contains(text))
                .findFirst().orElse("");
    }

    private static AbstractButton button(Container c, String text) {
        return find(c, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    private static List<String> rows(NotificationPanel panel) {
        // Only visible labels placed directly in the panel count as rows; labels nested deeper are
        // left out.
        return find(panel, JLabel.class).stream().filter(l -> l.getParent() == panel && l.isVisible())
                .map(JLabel::getText).toList();
    }

    private static void press(Component c, int x) throws Exception {
        edt(() -> {
            // A left press at y 5 with click count 1; only x chooses the spot on the tab.
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    MouseEvent.BUTTON1_DOWN_MASK, x, 5, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }
}
