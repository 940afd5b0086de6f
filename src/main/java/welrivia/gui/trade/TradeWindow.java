/*
 * Builds the trade window: an inventory list with a gold entry box on the left, and in the centre
 * the player's offer list, the other party's offer list, a read-only log, accept and cancel
 * buttons and an information panel. Every button, row click and the window's close box is
 * forwarded to the one TradeListener passed to the constructor, which all three lists share. The
 * public methods are the way back in: they replace item lists, gold amounts, accept colours and
 * log text. initTrade prepares a new session, and close clears everything and hides the window;
 * neither call shows it.
 */
package welrivia.gui.trade;

import welrivia.gui.list.Item;
import welrivia.gui.list.information.InformationPanel;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.Window;
import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class TradeWindow extends Window {
    private TradeList inventory;
    private TradeList ownTradeList;
    private TradeList otherTradeList;
    private TradeListener listener;
    private InformationPanel infoPanel;
    private JTextPane log;
    private JButton btnAccept;
    private JButton btnCancel;
    /**
     * Opens the window with a listener that does nothing, so the layout can be viewed on its own.
     */
    public static void main(String[] args){
        new TradeWindow(new TradeListener(){
            @Override
            public void addItemToTrade(int pos, int amount) {
                
            }

            @Override
            public void removeItemFromTrade(int pos) {
                
            }

            @Override
            public void addGold(int amount) {
                
            }

            @Override
            public void clearGold() {
                
            }

            @Override
            public void acceptTrade() {
                
            }

            @Override
            public void cancelTrade() {
                
            }

            @Override
            public void itemInfo(int list, int pos) {
                
            }
            

        }).setVisible(true);
    }
    
    public TradeWindow(TradeListener listener){
        super("Trade");
        super.setAlwaysOnTop(true);
        super.setResizable(false);
        // Closing only hides the window, so the same instance and its lists are reused for the
        // next trade.
        super.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        super.setBackground(MainClientPanel.bgBase);
        this.listener = listener;
        // Closing from the title bar counts as cancelling the trade.
        super.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e) {
                if(listener!=null)
                    listener.cancelTrade();
            }

        });
        init();
        super.pack();
        // Centred once packed, so the whole window is on screen.
        super.setLocationRelativeTo(null);
        super.setVisible(false);
    }
    
    private void init(){
        super.setLayout(new BorderLayout());
        JPanel holder = new JPanel(new BorderLayout());
        holder.setBackground(MainClientPanel.bgBase);
        
        // Type 1 with 13 rows of 38 pixels, so clicking an inventory row offers that item.
        inventory = new TradeList(new Dimension(235, 550), 13, "Inventory", 38, 1);
        inventory.setGoldText("Available Gold: ");
        inventory.setGold(0);
        inventory.setListener(listener);
        inventory.setPreferredSize(new Dimension(235, 550));
        
        JPanel goldPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 10));
        JTextField txtGold = new JTextField(5);
        goldPanel.setOpaque(false);
        goldPanel.setPreferredSize(new Dimension(235, 40));
        txtGold.setCaretColor(Color.LIGHT_GRAY);
        txtGold.setOpaque(true);
        txtGold.setBackground(MainClientPanel.bgPane);
        txtGold.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        txtGold.setPreferredSize(new Dimension(20, 18));
        txtGold.setForeground(Color.lightGray);
        JButton btnGold = new JButton("Add Gold");
        btnGold.setUI(new CLButton2());
        goldPanel.add(txtGold);
        goldPanel.add(btnGold);
        
        // Non-numeric text, including blank spaces, is dropped without a call. The field is
        // cleared in every case.
        btnGold.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                if(!txtGold.getText().isEmpty()){
                    try{
                        int amount = Integer.parseInt(txtGold.getText().trim());
                        if(listener !=null)
                            listener.addGold(amount);
                    } catch(NumberFormatException e1){}
                }
                txtGold.setText("");
            }
        });
        
        // Added to the inventory panel itself, so it sits below that list's view in the panel's
        // flow layout.
        inventory.add(goldPanel);
        
        holder.add(BorderLayout.WEST, inventory);
        
        JPanel center = new JPanel();
        center.setPreferredSize(new Dimension(480, 585));
        center.setBackground(Color.red);
        center.setLayout(new BorderLayout());
        center.setBackground(Color.red);
        
        infoPanel = new InformationPanel();
        infoPanel.setPreferredSize(new Dimension(380,225));
        JPanel infoPanelHolder = new JPanel(new FlowLayout(FlowLayout.CENTER));
        infoPanelHolder.add(infoPanel);
        infoPanelHolder.setOpaque(false);
        
        center.add(BorderLayout.SOUTH, infoPanelHolder);
        center.setOpaque(false);
        
        center.add(BorderLayout.NORTH, setupTradePanels());
        
        holder.add(BorderLayout.CENTER, center);
        
        super.add("Center", holder);
    }
    
    private JPanel setupTradePanels(){
        JPanel holder = new JPanel(new FlowLayout(FlowLayout.CENTER));
        holder.setPreferredSize(new Dimension(551,505));
        holder.setOpaque(false);
        
        // Type 2, so clicks remove items from the player's own offer.
        ownTradeList = new TradeList(new Dimension(225, 240), 6, 2);
        ownTradeList.setListener(listener);
        // Type 0 with the default title and 6 rows; clicks here only request item info. Its title
        // is replaced in initTrade.
        otherTradeList = new TradeList(new Dimension(225, 240));
        otherTradeList.setListener(listener);
        
        holder.add(ownTradeList);
        holder.add(otherTradeList);
        
        log = new JTextPane();
        log.setPreferredSize(new Dimension(455, 70));
        log.setBackground(MainClientPanel.bgPane);
        log.setForeground(Color.lightGray);
        log.setFont(new Font("SansSerif", Font.PLAIN, 12));
        log.setEditable(false);
        
        JScrollPane scroll = new JScrollPane(log);
        scroll.setOpaque(false);
        scroll.setPreferredSize(log.getPreferredSize());
        scroll.setBorder(MainClientPanel.border);
        scroll.getVerticalScrollBar().setUI(new CustomScrollBar());
        scroll.getVerticalScrollBar().setOpaque(false);
        scroll.setViewportView(log);
        
        JPanel btnHolder = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
        btnAccept = new JButton("Accept Trade");
        btnCancel = new JButton("Cancel Trade");
        btnAccept.setUI(new CLButton2());
        btnCancel.setUI(new CLButton2());
        btnAccept.setPreferredSize(new Dimension(125, 20));
        btnCancel.setPreferredSize(new Dimension(125, 20));
        btnHolder.setPreferredSize(new Dimension(455, 20));
        btnHolder.setOpaque(false);
        btnHolder.add(btnAccept);
        btnHolder.add(btnCancel);
        
        // One listener serves both buttons and tells them apart by event source.
        ActionListener al = new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                if(e.getSource()==btnAccept){
                    if(listener!=null)
                        listener.acceptTrade();
                } else if(e.getSource()==btnCancel){
                    if(listener!=null)
                        listener.cancelTrade();
                }
            }
        };
        
        btnAccept.addActionListener(al);
        btnCancel.addActionListener(al);
        
        holder.add(scroll);
        holder.add(btnHolder);
        // Draws the gold labels, which stay empty until the first setGold call.
        ownTradeList.setGold(0);
        otherTradeList.setGold(0);
        return holder;
    }
    
    /**
     * Appends the text as given, with no added newline. The caret moves to two characters before
     * the end (never below 0) so the pane scrolls down to the new text.
     */
    public void appendToLog(String s){
        try {
            Document doc = log.getDocument();
            doc.insertString(doc.getLength(), s, null);
            log.setCaretPosition(Math.max(0, doc.getLength()-2));
            
        } catch (BadLocationException ble){}
    }
    
    /**
     * Clears only the stored list; the rows keep showing the old items until updateInventoryList
     * is called.
     */
    public void clearInventoryList(){
        inventory.setItemList(null);
    }
    
    public void setInventoryItemList(ArrayList<Item> items){
        inventory.setItemList(items);
    }
    
    public void updateInventoryList(){
        inventory.updateList();
    }
    
    /**
     * A who of 1 refreshes the own offer and 2 the other party's offer; any other value is
     * ignored.
     */
    public void updateTradeItems(int who, ArrayList<Item> items){
        switch(who){
            case 1:
                ownTradeList.setItemList(items);
                ownTradeList.updateList();
                break;
            case 2:
                otherTradeList.setItemList(items);
                otherTradeList.updateList();
                break;
        }
    }
    
    /**
     * Resets gold, items, log and item info. Titles and accept colours are left as they were;
     * initTrade resets those for the next trade.
     */
    public void close(){
        inventory.setItemList(null);
        inventory.setGold(0);
        inventory.updateList();
        log.setText("");
        ownTradeList.setItemList(null);
        ownTradeList.updateList();
        ownTradeList.setGold(0);
        otherTradeList.setItemList(null);
        otherTradeList.updateList();
        otherTradeList.setGold(0);
        infoPanel.setInfo(null);
        super.setVisible(false);
    }
    
    /**
     * Clears the log, names the other party in its list title and clears both accept tints through
     * case 3.
     */
    public void initTrade(String with){
        log.setText("");
        otherTradeList.setTitle(with + " Offers");
        tradeAccept(3);
    }
    
    public InformationPanel getInfoPanel(){return infoPanel;}
    
    // 1: own side accepted, 2: other side accepted, 3: reset both
    public void tradeAccept(int side){
        switch(side){
            case 1:
                ownTradeList.accept(true);
                break;
            case 2:
                otherTradeList.accept(true);
                break;
            case 3:
                ownTradeList.accept(false);
                otherTradeList.accept(false);
                break;
        }
    }
    
    /**
     * Only 1 selects the own offer; every other value, not just 2, updates the other party's gold.
     */
    public void updateTradeGold(int who, int amount){
        if(who==1)
            ownTradeList.setGold(amount);
        else
            otherTradeList.setGold(amount);
    }
    
    public void updateInventoryGold(int gold){
        inventory.setGold(gold);
    }
    private static final Logger LOG = Logger.getLogger(TradeWindow.class.getName());
}
