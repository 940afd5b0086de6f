/*
 * Shows one side of a trade as a titled panel with a fixed pool of item rows, a gold label at the
 * bottom and a vertical scroll bar. Callers pass a list to setItemList and then call updateList,
 * which fills row i with item i plus the scroll offset and hides the rows past the end. The scroll
 * bar, the mouse wheel and updateList all read or write the shared offset field. Row events go to
 * the TradeListener according to type: any press asks for item info, and the "clicked" property
 * adds an item for type 1 or removes one for type 2.
 */
package welrivia.gui.trade;

import welrivia.gui.list.Item;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

public class TradeList extends JPanel {
    private String title = "You Offer";
    private String goldText = "Gold:";
    private ArrayList<Item> items;
    private ArrayList<TradeElement> elements;
    /**
     * Number of TradeElement rows created once in createView; this never changes after
     * construction.
     */
    private int listCount = 6;
    private JLabel topLabel;
    private JLabel lblGold;
    private JScrollBar scroll;
    /**
     * Index of the item shown in the first row. It is kept equal to the scroll bar value by the
     * adjustment listener, and reset to 0 when every item fits.
     */
    private int offset =0;
    private Color bgColor = Color.decode("#14181C");
    private Color rolloverColor = Color.decode("#152F3D");
    private Color uniqueColor = Color.decode("#c46013");
    private Color selectedColor = Color.decode("#331a00");
    private TradeListener listener;
    private Item selected;
    /**
     * Height in pixels given to every row in updateList.
     */
    private int itemElementHeight = 32;
    private static Font font = new Font("SansSerif", Font.PLAIN, 11);
    private static Font labelFont = new Font("SansSerif", Font.BOLD, 12);
    // 1: inventory list (click adds to trade), 2: own offer list (click removes from trade)
    private int type = 0;
    
    public void setListener(TradeListener listener){this.listener=listener;}
    
    /**
     * Works only after construction, because topLabel is still null until init runs.
     */
    public void setTitle(String title){
        this.title = title;
        topLabel.setText(title);
    }
    
    /**
     * The label is not redrawn here; the new text appears at the next setGold call, so call this
     * before setGold.
     */
    public void setGoldText(String goldText){
        this.goldText = goldText;
    }
    
    /**
     * A true value tints the title and gold labels green; a false value puts back lblBgColor on
     * both.
     */
    public void accept(boolean accepted){
        if(accepted){
            Color c = Color.decode("#104722");
            lblGold.setBackground(c);
            topLabel.setBackground(c);
        } else {
            lblGold.setBackground(lblBgColor);
            topLabel.setBackground(lblBgColor);
        }
    }
    
    /**
     * The preferred size must be set before init, because createView derives the view, label and
     * row widths from super.getPreferredSize(). This constructor leaves type at 0, so rows report
     * only itemInfo and never add or remove items.
     */
    public TradeList(Dimension size){
        super.setBackground(MainClientPanel.bgColor);
        super.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        super.setPreferredSize(size);
        
        init(size);
    }
    
    public TradeList(Dimension size, int listCount, int type){
        super.setBackground(MainClientPanel.bgColor);
        super.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        super.setPreferredSize(size);
        
        this.listCount = listCount;
        this.type = type;
        init(size);
    }
    
    public TradeList(Dimension size, int listCount, String title, int itemElementHeight, int type){
        super.setBackground(MainClientPanel.bgColor);
        super.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        super.setPreferredSize(size);
        
        this.listCount = listCount;
        this.title = title;
        this.itemElementHeight = itemElementHeight;
        this.type=type;
        init(size);
    }
    
    /**
     * createView creates lblGold and the final topLabel, so it must run before the setFont calls
     * below or lblGold is still null.
     */
    private final void init(Dimension size){
        topLabel = new JLabel(title);
        topLabel.setHorizontalAlignment(SwingConstants.CENTER);
        
        setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));

        add(createView());
        
        topLabel.setFont(labelFont);
        lblGold.setFont(labelFont);
    }
    
    /**
     * The amount is grouped by thousands inside HTML, so 1234567 shows as "1,234,567" after
     * goldText.
     */
    public void setGold(int amount){
        lblGold.setText("<html><b>"+goldText+" <font color=\"#9ea01c\">"+new DecimalFormat("#,###").format(amount)+"</font></b></html>");
    }
    private Color lblBgColor = Color.decode("#2a2f38");
    private JPanel createView(){
        JPanel view = new JPanel(new BorderLayout(0,0));
        view.setOpaque(false);
        
        // Value, extent and minimum start at 0. With a visible amount of 1, each wheel notch or
        // click moves the view by exactly one row.
        scroll = new JScrollBar(JScrollBar.VERTICAL, 0, 0, 0, 10);
        scroll.setUI(new CustomScrollBar());
        scroll.setOpaque(false);
        scroll.setBlockIncrement(1);
        scroll.setUnitIncrement(1);
        scroll.setVisibleAmount(1);
        scroll.setVisible(false);
        // Any value change, whether from a drag, a click or setValue, copies the value into offset
        // and redraws the rows.
        scroll.addAdjustmentListener(e -> {offset = scroll.getValue(); updateList();});
        
        // Four pixels narrower and shorter than the panel, which leaves room for the line border.
        view.setPreferredSize(new Dimension(super.getPreferredSize().width-4, super.getPreferredSize().height-4));

        topLabel = new JLabel(title);
        topLabel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        topLabel.setPreferredSize(new Dimension(view.getPreferredSize().width-8, 20));
        topLabel.setHorizontalAlignment(SwingConstants.CENTER);
        topLabel.setOpaque(true);
        topLabel.setForeground(Color.lightGray);
        topLabel.setBackground(lblBgColor);
        
        view.add(topLabel, BorderLayout.NORTH);
        
        elements = new ArrayList<>();
        
        JPanel listPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 1));
        listPanel.setOpaque(false);
        
        // Shared by all rows. Hover colours are skipped for the row whose item is the one held in
        // selected, so that row keeps its own background.
        MouseListener mouse = new MouseAdapter(){
            @Override
            public void mouseEntered(MouseEvent e) {
                TradeElement le = (TradeElement)e.getComponent();
                if(le.getItem()!=selected)
                    le.setBackground(rolloverColor);
            }
            @Override
            public void mouseExited(MouseEvent e) {
                TradeElement le = (TradeElement)e.getComponent();
                if(le.getItem()!=selected)
                    le.setBackground(bgColor);
            }
            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // Reports this list's type and the row's item index, not the row index, so the
                // listener can look up the item.
                TradeElement le = (TradeElement)e.getComponent();
                if(listener!=null)
                    listener.itemInfo(type, le.getPos());
            }

        };
        
        PropertyChangeListener prop = new PropertyChangeListener(){
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if(listener!=null){
                    // The event's new value is the row itself. Type 0 rows ignore the event.
                    TradeElement te = (TradeElement)evt.getNewValue();
                    if(type==1)
                        listener.addItemToTrade(te.getPos(), te.getAmount());
                    else if(type==2)
                        listener.removeItemFromTrade(te.getPos());
                }
            }     
        };
        
        // Rows start hidden and are reused. updateList only swaps their items and visibility and
        // never adds or removes components.
        for(int i = 0; i < listCount;i++){
            TradeElement te = new TradeElement(type);
            te.addMouseListener(mouse);
            te.addPropertyChangeListener("clicked", prop);
            elements.add(te);
            te.setVisible(false);
            listPanel.add(te);
        }

        view.add(listPanel, BorderLayout.CENTER);
        
        lblGold = new JLabel("");
        lblGold.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        lblGold.setOpaque(true);
        lblGold.setForeground(Color.lightGray);
        lblGold.setHorizontalAlignment(SwingConstants.CENTER);
        lblGold.setBackground(lblBgColor);
        lblGold.setPreferredSize(new Dimension(super.getPreferredSize().width-4, 20));
        // Only the own-offer list gets the Rem button, which sits inside the gold label and asks
        // the listener to clear the offered gold.
        if(type==2){
            JButton btn = new JButton("Rem");
            btn.setUI(new CLButton2());
            btn.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e) {
                    if(listener!=null)
                        listener.clearGold();
                }
            });
            lblGold.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            lblGold.add(btn);
        }
        
        view.add(BorderLayout.SOUTH, lblGold);
        view.add(BorderLayout.EAST, scroll);
        
        // Moves the view one row per wheel event. The scroll bar model clamps out-of-range values,
        // so the top and bottom rows stay in range.
        addMouseWheelListener(e -> {
            if(scroll.isEnabled()){
                if(e.getWheelRotation()>0){
                    scroll.setValue(offset+1);
                } else {
                    scroll.setValue(offset-1);
                }
            }
        });
        
        return view;
    }
    
    /**
     * Only the reference is stored; nothing changes on screen until updateList runs.
     */
    public void setItemList(ArrayList<Item> items){
        this.items = items;
    }
    
    public void updateList(){
        if(items!=null){
            if(items.size()>elements.size()){
                // With the extent of 1, the largest value is items minus rows. For example, 20
                // items in 13 rows give a maximum of 8, so offset runs from 0 to 7, and at 7 the
                // rows show items 7 to 19.
                scroll.setMaximum(items.size()-elements.size()+1);
                scroll.setEnabled(true);
                scroll.setVisible(true);
            } else {
                scroll.setEnabled(false);
                scroll.setVisible(false);
                // Every item fits, so the rows start at the first one again.
                offset = 0;
                // If the value was not already 0, this fires the adjustment listener, which calls
                // updateList once more with offset 0.
                scroll.setValue(0);
            }
            
            for(int i = 0; i < elements.size();i++){
                if(i+offset<items.size()){
                    int itemPos = i+offset;
                    TradeElement te = elements.get(i);
                    // When the scroll bar is shown, rows are narrowed by 22 pixels instead of 4 so
                    // they don't run under it.
                    if(scroll.isVisible())
                        te.setPreferredSize(new Dimension(super.getPreferredSize().width-22, itemElementHeight));
                    else
                        te.setPreferredSize(new Dimension(super.getPreferredSize().width-4, itemElementHeight));

                    te.setPos(itemPos);
                    te.setItem(items.get(itemPos));
                    te.setVisible(true);
                } else {
                    elements.get(i).setItem(null);
                    elements.get(i).setVisible(false);
                    
                }
            }
        } else {
            // A null list hides every row but leaves the scroll bar as it was.
            for(TradeElement te : elements){
                te.setItem(null);
                te.setVisible(false);
            }
        }
        repaint();
    }
    private static final Logger LOG = Logger.getLogger(TradeList.class.getName());
}
