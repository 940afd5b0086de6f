/*
 * Shows a shop as a scrolling item list on the left, with item details, available gold, total cost
 * and a Buy or Sell button on the right. Ten reused ShopElement rows show a slice of the item list
 * starting at offset, which follows the scroll bar and mouse wheel and is narrowed by the type
 * chosen in ShopSearch. Items are loaded with clearShopItems, then addShopItem for each item, and
 * only appear once refreshList runs. Picking a row asks the ShopListener for details, typing sets
 * a quantity from 1 to 1000, and the button sends the buy or sell and then clears the selection.
 * ShopTab switches between buy and sell mode.
 */
package welrivia.gui.shop;

import welrivia.gui.list.CLabel;
import welrivia.gui.list.information.InformationPanel;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.UserListButton;
import welrivia.gui.maingame.components.UserListButtonListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class ShopPanel extends JPanel implements MouseListener, UserListButtonListener, ShowListener, KeyListener, TabListener
{
    private Color listBg = MainClientPanel.bgPane;
    private Color listBorder = Color.DARK_GRAY;

    private Color bgColour = Color.decode("#14181C");
    private Color rolloverColour = Color.decode("#152F3D");
    private Color selectedColor = Color.decode("#542C04");


    private Color listElementBorder = Color.decode("#334040");
    private Border elementBorder = BorderFactory.createLineBorder(listElementBorder);

    private final ShopListener listener;
    private final int height = 494;
    private final int width = 690;
    private ArrayList<ShopItem> shopItems;
    /**
     * These are the fixed row components created once in init. refreshList only reassigns their
     * items and never creates new rows.
     */
    private ArrayList<ShopElement> list;
    /**
     * The row count drives the layout geometry: each row is 38 pixels high plus a 2-pixel gap, so
     * ten rows take 400 pixels.
     */
    private int itemNo = 10;

    private Border border = BorderFactory.createLineBorder(Color.MAGENTA);

    private Color bgColor = Color.darkGray;
    private Color selColor = Color.orange;
    private Color roColor = Color.lightGray;

    private int listElementWidth = 250;
    private int listElementHeight = 38;

    private JScrollBar scroll;
    /**
     * Index of the item shown in the top row. The scroll bar's adjustment listener keeps it equal
     * to the scroll bar value.
     */
    private int offset = 0;
    private ShopTab shopTab;
    private ShopItem selected = null;
    private ShopSearch shopSearch;
    private InformationPanel infoPanel;

    private String mob;

    /**
     * Used only to colour the total red when the player cannot afford it in buy mode.
     */
    private long gold = 0;
    private int amount = 1;

    private CLabel lblGold;
    private CLabel lblAmount;
    private CLabel lblCost;
    private UserListButton shopButton;
    private JTextField txtAmount;
    /**
     * Null or empty means every item is listed.
     */
    private String typeFilter;
    private boolean sellMode = false;

    public ShopPanel(ShopListener listener)
    {
        this.listener = listener;
        list =  new ArrayList<>();
        setBackground(MainClientPanel.bgBase);
        init();
    }

    public String getMob()
    {
        return mob;
    }

    public void setMob(String mob)
    {
        this.mob = mob;
    }

    @Override
    public void paintComponent(Graphics gfx)
    {
        Graphics2D g = (Graphics2D)gfx;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(g);
        paintListBackground(g);
    }

    private void paintListBackground(Graphics g)
    {
        g.setColor(listBorder);
        // For ten rows the height is 38*10 + 10*2 + 2 + 30 = 432. The extra 30 covers the tab
        // strip above the rows.
        g.drawRect(1,1, listElementWidth+4, listElementHeight*itemNo+itemNo*2+2+30);
        g.setColor(listBg);
        g.fillRect(2, 2, listElementWidth+1, listElementHeight*itemNo+itemNo*2+1+30);
    }

    private void init()
    {

        this.setPreferredSize(new Dimension(width, height));
        this.setLayout(null);
         shopItems = new ArrayList<>();

        shopTab = new ShopTab(this);
        String[] choices = {"All", "Weapon", "Offhand", "Head", "Neck", "Body", "Hands",
                    "Legs", "Feet", "Wrist", "Finger", "Other"};
        shopSearch = new ShopSearch(this, choices);
        infoPanel = new InformationPanel();
        infoPanel.setShop(true);
        shopButton = new UserListButton(this);

        shopTab.setBounds(2,2, listElementWidth, 25);
        shopSearch.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        // This places the search box at y = 380 + 20 + 35 = 435, just below the list frame.
        shopSearch.setBounds(1,listElementHeight*itemNo+itemNo*2+35, listElementWidth+5,30);
        // Constructor order is value, extent, minimum, maximum. refreshList later sets the maximum
        // to items minus rows plus 1, and with a visible amount of 1 the value then runs from 0 to
        // items minus rows. For example, 25 items give a maximum of 16 and a top offset of 15,
        // showing items 15 to 24.
        scroll = new JScrollBar(JScrollBar.VERTICAL, 0, 0, 0, 10);
        scroll.setOpaque(false);
        scroll.setUI(new CustomScrollBar());
        scroll.setBounds(listElementWidth + 6,25,18,listElementHeight*itemNo+itemNo*2+15);
        scroll.setBlockIncrement(1);
        scroll.setUnitIncrement(1);
        scroll.setVisibleAmount(1);
        scroll.setVisible(true);

        // Any change of scroll value, whether from dragging, the wheel or code, lands here, so
        // offset and the visible rows stay in step.
        scroll.addAdjustmentListener(e ->
                {
                    offset =  scroll.getValue();
                    refreshList();
                }
        );

        // Each wheel notch moves one item. The scroll bar's model clamps out-of-range values, so
        // the offset cannot pass the last full page or go below 0.
        addMouseWheelListener(e ->
        {
            if(scroll.isVisible())
            {
                if(e.getWheelRotation()>0)
                    scroll.setValue(offset+1);
                else
                    scroll.setValue(offset - 1);
            }
        });

        // Rows begin under the 25-pixel tab strip. Row i sits at y = 32 + 40*i, so row 9 spans 392
        // to 430.
        int startY = 30;
        for(int i = 0; i < itemNo; i++)
        {
            ShopElement se = new ShopElement();
            se.setBackground(bgColor);
            se.setBounds(4, 2+ i*(listElementHeight+2) + startY,
                    listElementWidth -1, listElementHeight);
            // Every row reports to this panel, which handles selection in mousePressed and hover
            // in mouseEntered and mouseExited.
            se.addMouseListener(this);
            se.setBorder(elementBorder);
            list.add(se);
            add(se);
        }

        lblGold = new CLabel("Available Gold:");
        lblAmount = new CLabel("Amount", false);
        lblCost = new CLabel("Total:");
        txtAmount = new JTextField("1");
        txtAmount.addKeyListener(this);
        txtAmount.setBorder(BorderFactory.createLineBorder(Color.gray));
        txtAmount.setBackground(listBg);
        txtAmount.setForeground(Color.lightGray);
        txtAmount.setCaretColor(Color.GRAY);

        // The right-hand column starts past the list and is 690 - 250 - 60 = 380 pixels wide.
        lblGold.setBounds(listElementWidth + 25, 8, width - listElementWidth - 60, 15);
        lblGold.setFont(CLabel.boldFont);
        lblGold.setForeground(Color.GRAY);
        infoPanel.setBounds(listElementWidth + 25, 35, width - listElementWidth - 60, 400);
        lblCost.setBounds(370, 440, 100, 20);
        lblAmount.setBounds(490, 440, 70, 20);
        txtAmount.setBounds(540, 440, 30, 20);

        shopButton.setBounds(582, 440, 70, 20);
        shopButton.setText("Buy");

        add(shopTab);
        add(scroll);
        add(shopSearch);
        add(lblGold);
        add(infoPanel);
        add(lblCost);
        add(lblAmount);
        add(txtAmount);
        add(shopButton);

    }

    public void refreshList()
    {
        List<ShopItem> items;

        // Type matching ignores case and builds a new filtered list, so the row numbers shown
        // count positions within that filtered list.
        if(typeFilter != null && !typeFilter.isEmpty())
            items = shopItems.stream()
                    .filter(item -> item.getType().equalsIgnoreCase(typeFilter))
                    .collect(Collectors.toList());
        else
            items = shopItems;

        // The scroll bar is shown only when the items outnumber the ten rows.
        if(items.size() > list.size())
        {
            scroll.setMaximum(items.size() - list.size() + 1);
            scroll.setVisible(true);
        }
        else
        {
            scroll.setVisible(false);
        }

        for(int i = 0; i < list.size(); i++)
        {
            ShopElement le = list.get(i);
            // Rows past the end of the list are hidden. For example, 4 items at offset 0 fill rows
            // 0 to 3 and hide rows 4 to 9.
            if(i+offset < items.size())//otherwise hidden
            {
                int itemPos = i+offset;
                ShopItem si = items.get(itemPos);
                le.setShopItem(si);
                le.setPos(itemPos);

                // Background priority is the selected colour, then the rollover colour, then the
                // plain row colour.
                if(si.equals(selected))
                    le.setBackground(selectedColor);
                else
                {
                    if(le.isRollover())
                    {
                        le.setBackground(rolloverColour);
                    }
                    else
                    {
                        le.setBackground(bgColour);
                    }
                }
                le.setVisible(true);
            }
            else
            {
                le.setVisible(false);
            }

        }
        repaint();
    }

    /**
     * Nothing is repainted here. After adding the new items, the caller must run refreshList to
     * display them.
     */
    public void clearShopItems()
    {
        for(ShopElement se : list)
        {
            se.setShopItem(null);
        }

        shopItems.clear();
        offset = 0;
        // If the value was not already 0, this fires the adjustment listener, which refreshes the
        // list.
        scroll.setValue(0);
        shopSearch.reset();
    }

    public void addShopItem(ShopItem item)
    {
        shopItems.add(item);
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {

    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        if(e.getComponent() instanceof ShopElement)
        {
            ShopElement se = (ShopElement)e.getComponent();
            // Clicking the row that is already selected does nothing, so the same info request is
            // not sent again.
            if(se.getItem().equals(selected))
                return;

            selected = se.getItem();
            // Each new selection starts from a quantity of 1.
            amount = 1;
            updateTotal();
            txtAmount.setText("1");

            // In sell mode the listener is given the item's index in the full shopItems list
            // instead of its name. If the item is not found, no request is sent.
            if(sellMode)
            {
                int pos = findSelectedItemPosition();
                if(pos > -1)
                    listener.itemSellInfo(mob, pos);
            }
            else
                listener.itemInfo(mob, se.getItem().getName());
            refreshList();
        }
    }

    /**
     * The total is cost times amount; for example, a cost of 250 and an amount of 4 show "1,000".
     * It turns red only when buying and the total exceeds the available gold.
     */
    private void updateTotal()
    {
        long total = 0;
        if(selected != null)
           total = selected.getCost() * amount;

        final String totalText = new DecimalFormat("#,###").format(total);
        String colour = "16730E";
        if(gold < total && !sellMode)
        {
           colour = "ff4422";
        }
        lblCost.setText("<html><font color=#29759E>Total: </font><font color=#"+colour+">" + totalText + "</font></html>");
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {

    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        if(e.getComponent() instanceof ShopElement)
        {
            ShopElement se = (ShopElement)e.getComponent();
            // Hovering over the selected row leaves the rollover flags as they are.
            if(se.getItem().equals(selected))
                return;

            // Exactly one row, the hovered one, keeps its rollover flag set.
            for(ShopElement row: list)
            {
                if(se.equals(row))
                    row.setRollover(true);
                else
                    row.setRollover(false);


            }
            refreshList();
        }
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        if(e.getComponent() instanceof ShopElement)
        {
            for(ShopElement row: list)
            {
                    row.setRollover(false);
            }
        }
        refreshList();
    }

    /**
     * Stores the gold that updateTotal compares against, but does not redraw the total, so the
     * total's colour changes on the next update.
     */
    void setGold(long gold)
    {
        this.gold = gold;
        final String goldText = new DecimalFormat("#,###").format(gold);
        lblGold.setText("<html><font color=#29759E>Available Gold: </font><font color=#8C8418>" + goldText + "</font></html>");
    }

    /**
     * Linear search by equals over the unfiltered list. It returns -1 when nothing is selected or
     * the item is absent.
     */
    private int findSelectedItemPosition()
    {
        for(int i = 0; i < shopItems.size(); i++)
        {
            if(shopItems.get(i).equals(selected))
                return i;
        }
        return -1;
    }

    /**
     * A sell is sent only when the selected item is found in shopItems, and a buy only when
     * something is selected. Either way, the selection and quantity are reset afterwards.
     */
    @Override
    public void buttonClicked(UserListButton button)
    {
        if(sellMode)
        {
            int pos = -1;
            for(int i = 0; i < shopItems.size(); i++)
            {
                if(shopItems.get(i).equals(selected))
                {
                    pos = i;
                    break;
                }
            }
            if(pos > -1)
            {
                listener.sellItem(mob, pos, amount);
            }
        }
        else
        {
            if(selected != null)
                listener.buyItem(mob, selected.getName(), amount);
        }
        amount = 1;
        txtAmount.setText("1");
        selected = null;
        updateTotal();
        refreshList();
    }

    @Override
    public void showType(String s)
    {
        if(s.equalsIgnoreCase("all"))
            this.typeFilter = null;
        else
            this.typeFilter = s;
        // A new filter starts at the top, or a shorter list would show only its tail.
        offset = 0;
        scroll.setValue(0);
        refreshList();
    }

    @Override
    public void keyTyped(KeyEvent e)
    {

    }

    @Override
    public void keyPressed(KeyEvent e)
    {

    }

    @Override
    public void keyReleased(KeyEvent e)
    {
        // The field is re-read on every key release, and typing is ignored while no item is
        // selected.
        if(e.getSource() ==  txtAmount && selected != null)
        {
            int amount = 1;
            try
            {
                amount = Integer.parseInt(txtAmount.getText());
                // Values over 1000 are clamped and the field is rewritten, so "5000" becomes 1000.
                // Values below 1, such as "0" or "-3", set the amount to 1 but leave the text as
                // typed.
                if(amount > 1000)
                {
                    amount = 1000;
                    txtAmount.setText("1000");
                }
                else if(amount < 1)
                {
                    amount = 1;
                }
            }
            catch (NumberFormatException ex)
            {
                // Text that is not a number, such as "abc", resets the field to "1". An empty
                // field is left empty so the user can keep typing, while the amount still becomes
                // 1.
                if(!txtAmount.getText().isEmpty())
                    txtAmount.setText("1");
            }
            this.amount = amount;
            updateTotal();
        }
    }

    /**
     * Entry point for item details arriving after an itemInfo or itemSellInfo request.
     */
    void updateItemInfo(ItemInformation info)
    {
        infoPanel.setInfo(info);
    }

    void refreshItemInfo()
    {
        infoPanel.repaint();
    }

    @Override
    public void tabPressed(String name)
    {
        // A tab named "buy", in any case, selects buy mode; any other name selects sell mode. In
        // both cases the matching item list is requested first.
        if(name.toLowerCase().equals("buy"))
        {
            listener.getBuyItems(mob);
            sellMode = false;
            shopButton.setText("Buy");
        }
        else
        {
            listener.getSellItems(mob);
            sellMode = true;
            shopButton.setText("Sell");
        }
    }

    /**
     * Returns the window to buy mode with no selection or details. The loaded items and the typed
     * amount are kept.
     */
    void clearShow()
    {
        this.sellMode = false;
        shopButton.setText("Buy");
        shopTab.reset();
        shopSearch.reset();
        selected = null;
        infoPanel.setInfo(null);
    }

    @Override
    public void hide(boolean b)
    {
    }
    private static final Logger LOG = Logger.getLogger(ShopPanel.class.getName());
}
