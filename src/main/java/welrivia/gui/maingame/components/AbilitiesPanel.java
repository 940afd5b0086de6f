package welrivia.gui.maingame.components;

import welrivia.gui.gameclient.StaminaBar;
import welrivia.gui.maingame.MainClientPanel;

import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A 250x100 panel with the stamina bar, the hotkey grid and the bank switch. It also receives the
 * bank clicks made on the switch.
 */
public class AbilitiesPanel extends  JPanel implements HotkeySwitchListener{
    private StaminaBar staminaBar;
    private JTabbedPane tabs;
    private HotKeyPanel hotkeyPanel;
    private HotKeySwitch hotkeySwitch;
    
    private int selected = 0;
    
    public AbilitiesPanel() {
        super();
        super.setPreferredSize(new Dimension(250, 100));
        super.setBackground(MainClientPanel.bgPane);
        super.setBorder(MainClientPanel.border);        
        super.setLayout(null);
        init();
        
        super.add(staminaBar);
        super.add(hotkeyPanel);
        super.add(hotkeySwitch);
    }
    
    private void init() {
        
        hotkeyPanel = new HotKeyPanel();
        staminaBar = new StaminaBar("Stamina", "#360A05", "#61130B", "#70180F");
        hotkeySwitch = new HotKeySwitch(this);
        
        // The switch at y 79 overlaps the last 20 px of the hotkey panel, which spans y 21 to 99.
        staminaBar.setBounds(2,2, 246, 19);
        hotkeyPanel.setBounds(2,21, 246, 78);
        hotkeySwitch.setBounds(53, 79, 246, 20);
    }
    
    public StaminaBar getStaminaBar() {
        return staminaBar;
    }
    
    public void regenStamina(int mSecs, boolean isCasting) {
        staminaBar.setStaminaDelay(mSecs, isCasting);
    }
    
    public HotKeyPanel getHotKeyPanel() {
        return hotkeyPanel;
    }
    
    /**
     * Banks run from 0 to 3. Bank 3 wraps to 0, and any value outside that range also resets to 0.
     * The key panel and the switch indicator are both updated.
     */
    public void switchHotkeyRight() {
        int select = hotkeyPanel.getCurrentSetInt();
        if (select >= 0 && select < 3) {
            ++select;          
        }else {
            select = 0;
        }
        hotkeyPanel.switchKeySet(select);
        hotkeySwitch.switchKey(select);
    }
    
    /**
     * Bank 0 wraps to 3, and any value outside 0 to 3 also becomes 3.
     */
    public void switchHotkeyLeft() {
        int select = hotkeyPanel.getCurrentSetInt();
        if (select > 0 && select <=3) {
            --select;          
        }else {
            select = 3;
        }
        hotkeyPanel.switchKeySet(select);
        hotkeySwitch.switchKey(select);
    }
  
    
    /**
     * Unlike the arrow methods, this only switches the key panel and never calls
     * hotkeySwitch.switchKey.
     */
    @Override
    public void hotkeyBankSelected(int bank) {
        //user clicked a bank so we switch to it
        hotkeyPanel.switchKeySet(bank);
    }
    
    private static final Logger LOG = Logger.getLogger(AbilitiesPanel.class.getName());
}
