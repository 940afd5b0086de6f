package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.notification.NotificationPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.logging.Logger;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

/**
 * Chat area with the message view (optionally split with a redirect view), a notification overlay,
 * a cooldown row, a channel selector and the input field. Everything is placed by absolute bounds.
 */
public class ChatPanel extends JPanel {
    
    private final JTextField txtChat;
    private final CustomTextbox txtDisplay;
    private final CustomTextbox txtRedirect;
    private final CooldownPanel cooldownPanel;
    private final JLayeredPane layer;
    private final JSplitPane split;
    private final ChatSelection chatSelection;
    private final NotificationPanel notificationPanel;
    
    public ChatSelection.Option getChannel() {
        return chatSelection.getChannel();
    }
    
    public ChatPanel() {
        super();
        super.setPreferredSize(new Dimension(775, 455));
        txtChat = new JTextField(12);
        txtDisplay = new CustomTextbox();
        txtRedirect = new CustomTextbox();
        cooldownPanel = new CooldownPanel();
        chatSelection = new ChatSelection();
        
        setBackground(Color.darkGray);
        setLayout(null);
        setOpaque(false);
        
        
        
        txtDisplay.setBorder(MainClientPanel.border);
        txtRedirect.setBorder(MainClientPanel.border);
        // The width and height are still 0 here, so this placement lasts only until resizeMe.
        cooldownPanel.setBounds(2, super.getHeight() - 23, super.getWidth() - 2, 20);
        cooldownPanel.setOpaque(false);
        txtChat.setBackground(Color.black);
        txtChat.setForeground(Color.lightGray);
        txtChat.setPreferredSize(new Dimension(100, 23));
        txtChat.setBorder(MainClientPanel.border);
        txtChat.setFont(new Font("Monospaced", Font.PLAIN, 12));
        txtChat.setCaretColor(Color.white);
        // Stops Tab from moving focus, so the chat key listener receives it.
        txtChat.setFocusTraversalKeysEnabled(false);
        
        Dimension minimumSize = new Dimension(100, 50);
        txtDisplay.setMinimumSize(minimumSize);
        txtRedirect.setMinimumSize(minimumSize);
        
        JPanel splitPanel = new JPanel();
        splitPanel.setPreferredSize(new Dimension(775, 433));
        splitPanel.setBackground(Color.YELLOW);
        splitPanel.setLayout(null);
        
        // Adding txtDisplay to the layer below takes it out of this split again. At first the
        // split holds only txtRedirect, and toggleRedirectWindow puts txtDisplay back.
        split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, txtDisplay, txtRedirect);
        split.setBounds(0, 0, 775, 425);
        split.setBorder(null);
        split.setDividerSize(2);
        split.setDividerLocation(0.65);
        
        BasicSplitPaneDivider divider = ((BasicSplitPaneDivider)split.getComponent(2));
        // Gives the 2 px divider the base colour with no border.
        divider.setBackground(MainClientPanel.bgBase);
        divider.setBorder(null);
        
        //we need an overlap of the Notification panel and the txtDisplay
        //so here we are
        layer = new JLayeredPane();
        layer.setBorder(MainClientPanel.border);
        
        //Create the notification panel and add it to the top layer pane
        notificationPanel = new NotificationPanel();
        notificationPanel.setBounds(0, 0, 775, 25);
        
        // Higher layer numbers paint on top: notifications at 3, the cooldown row at 2, messages
        // at 1.
        layer.add(notificationPanel, (Integer) 3, 0);
        layer.add(txtDisplay, (Integer) 1, 0);
        layer.add(cooldownPanel, (Integer) 2, 0);
        
        // Releasing the mouse over a non-empty selection copies it to the system clipboard. Focus
        // always goes back to the input box so typing continues.
        txtDisplay.getTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                
                String selected = txtDisplay.getTextPane().getSelectedText();
                if (selected != null && !selected.isEmpty()) {
                    //JTextPane has selection to copy
                    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(selected), null);
                }
                //set focus back to the text entry box
                txtChat.requestFocusInWindow();
            }
        });
        
        txtRedirect.getTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                
                String selected = txtRedirect.getTextPane().getSelectedText();
                if (selected != null && !selected.isEmpty()) {
                    //JTextPane has selection to copy
                    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(selected), null);
                }
                //set focus back to the text entry box
                txtChat.requestFocusInWindow();
            }
        });
        add(layer);
        add(chatSelection);
        add(txtChat);
        
        
    }
    
    /**
     * True while the split view is shown. Only then do redirectable lines go to txtRedirect.
     */
    private boolean redirect = false;
    
    public NotificationPanel getNotificationPanel() {
        return notificationPanel;
    }
    
    /**
     * Showing re-inserts txtDisplay as the top half and puts the split at layer 1. Hiding moves
     * txtDisplay back into the layer, which removes it from the split, and resizes it to fill the
     * area above the input row.
     */
    public void toggleRedirectWindow() {
        if (!redirect) {
            split.setTopComponent(txtDisplay);
            split.setBottomComponent(txtRedirect);
            split.setDividerLocation(0.65);
            layer.remove(txtDisplay);
            layer.add(split, (Integer) 1, 0);
            layer.revalidate();
            redirect = true;
        } else {
            layer.remove(split);
            txtDisplay.setBounds(0, 0, super.getSize().width, super.getSize().height - 23);
            layer.add(txtDisplay, (Integer) 1, 0);
            redirect = false;
        }
    }
    
    public boolean isRedirecting() {
        return redirect;
    }
    
    public CooldownPanel getCooldownPanel() {
        return cooldownPanel;
    }
    
    /**
     * Everything is placed from this panel's size, with the bottom 23 px reserved for input. At
     * height 400 the layer spans 0 to 377, the cooldown row starts at y 355, and the 16 px
     * selector and the input field (from x 18) sit at y 377.
     */
    public void resizeMe() {
        layer.setBounds(0, 0, super.getSize().width, super.getSize().height - 23);
        split.setBounds(0, 0, super.getSize().width, super.getSize().height - 23);
        txtDisplay.setBounds(0, 0, super.getSize().width, super.getSize().height - 23);
        cooldownPanel.setBounds(2, super.getSize().height - 45, super.getSize().width - 2, 23);
        chatSelection.setBounds(0, super.getSize().height - 23, 16, 23);
        txtChat.setBounds(18, super.getSize().height - 23, super.getSize().width - 18, 23);
        // The overlay is 100 px tall and drawn above the top of the message view.
        notificationPanel.setBounds(0, 0, super.getSize().width - 2, 100);
    }
    
    public JTextField getTxtChat() {
        return txtChat;
    }
    
    public CustomTextbox getTxtDisplay() {
        return txtDisplay;
    }
    
    public void clearDisplay() {
        txtDisplay.clearText();
    }
    
    public void setTimeStamp(boolean enabled) {
        this.enableTimeStamp = enabled;
    }
    
    public boolean isTimeStampEnabled() {
        return enableTimeStamp;
    }
    
    private boolean enableTimeStamp = false;
    /**
     * Markup strings placed before and after the time.
     */
    private String timeStampPrefix = "{c}965F11[{c}704E2C";
    private String timeStampSuffix = "{c}965F11] ";
    
    /**
     * text must be non-null when timestamps are on. Only single-line text gets a stamp, in the
     * locale's short time format. A line goes to txtRedirect only when it is redirectable and the
     * split is showing, and every line ends with "\n\r".
     */
    public void addText(String text, boolean redirectable) {
        String timeStamp = null;
        if (enableTimeStamp) {
            if (!text.contains("\n")) {
                timeStamp = timeStampPrefix + LocalDateTime.now().format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)) + timeStampSuffix;
            }
        }
        if (redirectable && redirect) {
            if (timeStamp != null) {
                txtRedirect.parseText(timeStamp);
            }
            txtRedirect.parseText(text + "\n\r");
        } else {
            if (timeStamp != null) {
                txtDisplay.parseText(timeStamp);
            }
            txtDisplay.parseText(text + "\n\r");
        }
        
    }
    
    /**
     * Adds the listener without replacing any other, so each call stacks one more on the input
     * field.
     */
    public void setChatKeyListener(KeyListener kl) {
        txtChat.addKeyListener(kl);
    }
    
    private static final Logger LOG = Logger.getLogger(ChatPanel.class.getName());
}
