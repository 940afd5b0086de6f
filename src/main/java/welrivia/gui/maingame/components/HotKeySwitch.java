/*
 * Shows four bank buttons in a row and keeps track of which one is chosen, colouring it
 * chosenColour and the others bgColor. A single shared mouse adapter handles all four buttons.
 * Hovering over an unchosen button tints it, pressing shows pressedColour, and releasing makes
 * that button the chosen one and reports its id to the listener. switchKey moves the choice from
 * code without notifying the listener. The constructor must build the adapter before init runs,
 * because init attaches it to each button and makes bank0 the first choice.
 */
package welrivia.gui.maingame.components;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Row of four CButtons with ids 0 to 3. Exactly one is the chosen bank and is drawn in
 * chosenColour.
 */
public class HotKeySwitch extends JPanel {
    
    private CButton bank0, bank1, bank2, bank3;
    
    private MouseListener mouse;
    
    private final Color bgColor = Color.decode("#021e3d");
    private final Color bgRollover = Color.DARK_GRAY;
    private final Color borderColour = Color.darkGray;
    private final Color pressedColour = Color.lightGray;    
    private final Color chosenColour = Color.decode("#434561");    
    
    private CButton selected = null;
    
    private final HotkeySwitchListener listener;
    
    /**
     * Numbers outside 0 to 3 leave chosen null, so the call does nothing, and picking the bank
     * already selected also does nothing. Unlike a mouse release, this path never calls the
     * listener.
     */
    public void switchKey(int banknum) {
        CButton chosen = null;
        switch(banknum) {
            case 0:  chosen = bank0;
                     break;
            case 1:  chosen = bank1;
                     break;
            case 2:  chosen = bank2;
                     break;
            case 3:  chosen = bank3;
                     break;
        }
        
        if (chosen != null && chosen != selected) {
            // selected is set to bank0 in init, so it is non-null here.
            selected.setBackground(bgColor);
            selected = chosen;
            chosen.setBackground(chosenColour);
        }
    }    
    
    public HotKeySwitch(HotkeySwitchListener listener){
        this.listener = listener;
        setOpaque(false);
        mouse = new MouseAdapter(){
            @Override
            public void mouseEntered(MouseEvent e) {
                // The cast holds because this adapter is only added to the four bank buttons in
                // init.
                CButton hotkey = (CButton) e.getComponent();
                if (hotkey != selected){
                    hotkey.setBackground(bgRollover);
                    hotkey.repaint();
                }
            }
            @Override
            public void mouseExited(MouseEvent e) {
                CButton hotkey = (CButton) e.getComponent();
                if (hotkey != selected){
                    hotkey.setBackground(bgColor);
                    hotkey.repaint();
                }
            }
            @Override
            public void mouseReleased(MouseEvent e) {
                CButton hotkey = (CButton) e.getComponent();
                // Releasing on the button that is already chosen skips resetting it, yet the
                // listener is still told the same id again.
                if (hotkey != selected) {
                    selected.setBackground(bgColor);
                    selected.repaint();
                }
                selected = hotkey;
                hotkey.setBackground(chosenColour);
                hotkey.repaint();
                
                listener.hotkeyBankSelected(hotkey.getButtonId());
            }
            @Override
            public void mousePressed(MouseEvent e) {
                // The pressed colour lasts until release, which replaces it with chosenColour.
                CButton hotkey = (CButton) e.getComponent();
                hotkey.setBackground(pressedColour);
                hotkey.repaint();
            }            
        };
        // mouse is assigned above, so init attaches a real adapter; called earlier, each button
        // would be given a null listener and get no mouse handling.
        init();
    }
    
    private void init() {
        // With no layout manager, the setBounds calls below place the buttons: each is 20 wide,
        // spaced 25 apart from x=25, so bank3 spans x 100 to 120.
        setLayout(null);
        bank0 = new CButton(0);
        bank1 = new CButton(1);
        bank2 = new CButton(2);
        bank3 = new CButton(3);
        
        bank0.addMouseListener(mouse);
        bank1.addMouseListener(mouse);
        bank2.addMouseListener(mouse);
        bank3.addMouseListener(mouse);
        
        // Starting with bank0 chosen keeps selected non-null, which switchKey and mouseReleased
        // rely on when they reset the old button.
        selected = bank0;        
        bank0.setBackground(chosenColour);
        
        bank0.setBounds(25, 0, 20,21);
        bank1.setBounds(50, 0, 20,21);
        bank2.setBounds(75, 0, 20,21);
        bank3.setBounds(100, 0, 20,21);
        
        add(bank0);
        add(bank1);
        add(bank2);
        add(bank3);
    }
        
    private static final Logger LOG = Logger.getLogger(HotKeySwitch.class.getName());
}
