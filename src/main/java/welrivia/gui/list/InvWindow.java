package welrivia.gui.list;

import welrivia.gui.Images;
import welrivia.gui.list.containerlist.ViewContainer;
import welrivia.gui.list.information.InformationPanel;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.Window;
import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Inventory window: the item list on the left, the equipment slots and the selected item's
 * details on the right. Positions given to the listener are indexes in the inventory list, as
 * drawn in front of each name.
 */
public class InvWindow extends Window {

    /**
     * Slots shown even while empty, so an item can be equipped into them (the slot names the shop
     * filters by). Slots the server sends that are not listed here are added after them.
     */
    private static final String[] SLOTS = {"Weapon", "Offhand", "Head", "Neck", "Body", "Hands",
        "Legs", "Feet", "Wrist", "Finger"};
    private static final int ROWS = 10;

    private final Color bgColour = Color.decode("#14181C");
    private final Color rolloverColour = Color.decode("#152F3D");
    private final Color selectedColor = Color.decode("#542C04");
    private final Color uniqueColor = Color.decode("#c46013");
    private final Color picBorder = Color.decode("#0F3D4D");
    private final Color hcolor = Color.decode("#29759E");

    private final InventoryListener listener;
    private final ArrayList<Item> items = new ArrayList<>();
    private final ArrayList<Row> rows = new ArrayList<>();
    private final Map<String, Item> equipment = new LinkedHashMap<>();
    private final Map<String, Row> slotRows = new HashMap<>();
    private final JPanel equipPanel = new JPanel(new GridLayout(0, 2, 2, 2));
    private final JScrollBar scroll = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, 1);
    private final InformationPanel infoPanel = new InformationPanel();
    private final ViewContainer viewContainer;

    private final MouseAdapter mouse = new MouseAdapter() {
        @Override
        public void mouseEntered(MouseEvent e) {
            hover = (Row) e.getComponent();
            repaint();
        }

        @Override
        public void mouseExited(MouseEvent e) {
            hover = null;
            repaint();
        }

        @Override
        public void mousePressed(MouseEvent e) {
            Row r = (Row) e.getComponent();
            // Any slot can be the target of Equip, but only a filled one asks for its details.
            if (r.slot != null) {
                selSlot = r.slot;
                if (equipment.get(r.slot) != null) {
                    listener.equipSelected(r.slot);
                }
            } else {
                selItem = r.pos;
                listener.itemSelected(r.pos);
            }
            repaint();
        }
    };

    private int offset = 0;
    private int selItem = -1;
    private String selSlot;
    private Row hover;

    public InvWindow(InventoryListener listener) {
        super("Inventory");
        this.listener = listener;
        viewContainer = new ViewContainer(listener);
        for (String slot : SLOTS) {
            equipment.put(slot, null);
        }
        super.add(init());
        super.pack();
        super.setLocationRelativeTo(null);
        super.setResizable(false);
        super.setAlwaysOnTop(true);
        super.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }

    private JPanel init() {
        JPanel panel = new JPanel(null);
        panel.setBackground(MainClientPanel.bgBase);
        panel.setPreferredSize(new Dimension(690, 480));

        JPanel list = new JPanel(null);
        list.setBackground(MainClientPanel.bgPane);
        list.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        list.setBounds(5, 5, 266, ROWS * 40 + 4);
        for (int i = 0; i < ROWS; i++) {
            Row r = new Row(null);
            r.setBounds(3, 3 + i * 40, 242, 38);
            r.setVisible(false);
            rows.add(r);
            list.add(r);
        }
        // The value is the index of the item in the top row; each change redraws the rows.
        scroll.setUI(new CustomScrollBar());
        scroll.setOpaque(false);
        scroll.setBounds(247, 2, 17, ROWS * 40);
        scroll.setVisible(false);
        scroll.addAdjustmentListener(e -> refreshList());
        list.add(scroll);
        list.addMouseWheelListener(e -> {
            if (scroll.isVisible()) {
                scroll.setValue(offset + (e.getWheelRotation() > 0 ? 1 : -1));
            }
        });
        panel.add(list);

        equipPanel.setBackground(MainClientPanel.bgPane);
        for (String slot : SLOTS) {
            addSlotRow(slot);
        }
        JScrollPane equipScroll = new JScrollPane(equipPanel,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        equipScroll.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        equipScroll.getVerticalScrollBar().setUI(new CustomScrollBar());
        equipScroll.setBounds(280, 5, 405, 204);
        panel.add(equipScroll);

        infoPanel.setPreferredSize(new Dimension(380, 225));
        JScrollPane infoScroll = new JScrollPane(infoPanel,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        infoScroll.setBorder(MainClientPanel.border);
        infoScroll.getVerticalScrollBar().setUI(new CustomScrollBar());
        infoScroll.setBounds(280, 243, 405, 232);
        panel.add(infoScroll);

        // Each button does nothing until what it acts on is selected.
        addButton(panel, "Equip", 280, 216, e -> {
            if (selItem > -1 && selSlot != null) {
                listener.equipItem(selSlot, selItem);
            }
        });
        addButton(panel, "Unequip", 370, 216, e -> {
            if (selSlot != null && equipment.get(selSlot) != null) {
                listener.unequipItem(selSlot);
            }
        });
        addButton(panel, "Use", 5, 416, e -> {
            if (selItem > -1) {
                listener.useItem(selItem);
            }
        });
        JButton put = addButton(panel, "Put", 95, 416, null);
        put.addActionListener(e -> {
            if (selItem > -1) {
                showBags(put);
            }
        });
        return panel;
    }

    private JButton addButton(JPanel panel, String text, int x, int y, ActionListener al) {
        JButton button = new JButton(text);
        button.setUI(new CLButton2());
        button.setBounds(x, y, 80, 20);
        button.addActionListener(al);
        panel.add(button);
        return button;
    }

    private void addSlotRow(String slot) {
        Row r = new Row(slot);
        r.setPreferredSize(new Dimension(195, 38));
        slotRows.put(slot, r);
        equipPanel.add(r);
    }

    /**
     * Lists the bags of the inventory below the Put button; choosing one puts the selected item
     * into it.
     */
    private void showBags(JButton put) {
        JPopupMenu menu = new JPopupMenu();
        int item = selItem;
        for (int i = 0; i < items.size(); i++) {
            if (i != item && items.get(i).getCap() > 0) {
                int bag = i;
                JMenuItem mi = new JMenuItem(i + ". " + items.get(i).getName());
                mi.setBackground(MainClientPanel.bgBase);
                mi.setForeground(Color.lightGray);
                mi.addActionListener(e -> listener.putItem(item, bag));
                menu.add(mi);
            }
        }
        if (menu.getComponentCount() > 0) {
            menu.show(put, 0, put.getHeight());
        }
    }

    /**
     * Empties the list and drops the selection, since positions may point at other items after
     * the update. Shown after the next refreshList.
     */
    public void clearList() {
        items.clear();
        selItem = -1;
    }

    public void addItem(Item item) {
        items.add(item);
    }

    /**
     * Redraws the inventory rows and the equipment, adding an entry for each new slot.
     */
    public void refreshList() {
        // Setting the maximum clamps the value, so a shorter list never leaves empty rows on top.
        scroll.setMaximum(Math.max(1, items.size() - ROWS + 1));
        scroll.setVisible(items.size() > ROWS);
        offset = scroll.getValue();
        for (int i = 0; i < ROWS; i++) {
            Row r = rows.get(i);
            r.pos = i + offset;
            r.item = r.pos < items.size() ? items.get(r.pos) : null;
            r.setVisible(r.item != null);
        }
        for (String slot : equipment.keySet()) {
            if (!slotRows.containsKey(slot)) {
                addSlotRow(slot);
                equipPanel.revalidate();
            }
        }
        repaint();
    }

    /**
     * Empties every slot; the slot entries stay.
     */
    public void clearEquipment() {
        equipment.replaceAll((slot, item) -> null);
    }

    public void setEquipment(String slot, Item item) {
        equipment.put(slot, item);
    }

    public void updateItemInfo(ItemInformation info) {
        infoPanel.setInfo(info);
    }

    public void refreshItemInfo() {
        infoPanel.repaint();
    }

    public ViewContainer getViewContainer() {
        return viewContainer;
    }

    /**
     * Adds the listener to the window and every part of it, so it hears the keys typed into
     * whichever part has the focus.
     */
    public void addKeyListen(KeyListener kl) {
        addKeyListen(this, kl);
    }

    private void addKeyListen(Component c, KeyListener kl) {
        c.addKeyListener(kl);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                addKeyListen(child, kl);
            }
        }
    }

    /**
     * One inventory row ("pos. name (qty)", the tag below) or, when slot is set, one equipment
     * entry (the slot, the item below). A bag also shows conItems/cap.
     */
    private class Row extends JPanel {

        private final String slot;
        private Item item;
        private int pos;

        Row(String slot) {
            this.slot = slot;
            setBorder(BorderFactory.createLineBorder(Color.decode("#334040")));
            addMouseListener(mouse);
        }

        @Override
        public void paintComponent(Graphics gfx) {
            Graphics2D g = (Graphics2D) gfx;
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            boolean selected = slot != null ? slot.equals(selSlot) : pos == selItem;
            g.setColor(selected ? selectedColor : this == hover ? rolloverColour : bgColour);
            g.fillRect(0, 0, getWidth(), getHeight());
            Item it = slot != null ? equipment.get(slot) : item;
            if (slot != null) {
                g.setColor(hcolor);
                g.drawString(slot, 40, 15);
            }
            if (it == null) {
                return;
            }
            g.setColor(picBorder);
            g.drawRect(2, 2, 33, 33);
            g.drawImage(Images.getInstance().getImage(it.getPicId()), 3, 3, 32, 32, this);

            g.setColor(it.isUnique() ? uniqueColor : Color.lightGray);
            String text = slot != null ? it.getName() : pos + ". " + it.getName();
            if (it.getQuantity() > 1) {
                text += " (" + it.getQuantity() + ")";
            }
            g.drawString(text, 40, slot != null ? 30 : 15);
            if (slot == null && it.getTag() != null && !it.getTag().isEmpty()) {
                g.setColor(Color.decode("#006080"));
                g.drawString(it.getTag(), 40, 30);
            }
            if (it.getCap() > 0) {
                String fill = it.getConItems() + "/" + it.getCap();
                g.setColor(Color.gray);
                g.drawString(fill, getWidth() - g.getFontMetrics().stringWidth(fill) - 6, 30);
            }
        }
    }

    private static final Logger LOG = Logger.getLogger(InvWindow.class.getName());
}
