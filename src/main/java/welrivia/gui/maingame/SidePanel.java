package welrivia.gui.maingame;

import welrivia.gui.gameclient.CharacterInfoPanel;
import welrivia.gui.maingame.components.AbilitiesPanel;
import welrivia.gui.maingame.components.UserListPanel;

import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Stacks character info, the user list and abilities from top to bottom at x 2, using preferred
 * sizes. MainClientPanel.resizeMe later recomputes the user list height and the abilities
 * position.
 */
public class SidePanel extends JPanel {
    
    private UserListPanel userList;
    private CharacterInfoPanel characterPanel;
    private AbilitiesPanel abilitiesPanel;
    
    public SidePanel() {
        super();
        
        super.setLayout(null);
        super.setBorder(MainClientPanel.border);
        super.setBackground(MainClientPanel.bgBase);
        userList = new UserListPanel();
        
        characterPanel = new CharacterInfoPanel();
        abilitiesPanel = new AbilitiesPanel();
        
        characterPanel.setBounds(2, 2, characterPanel.getPreferredSize().width, characterPanel.getPreferredSize().height);
        // Starts 1 px below the character panel, which begins at y 2.
        userList.setBounds(2, characterPanel.getPreferredSize().height + 3, userList.getPreferredSize().width, userList.getPreferredSize().height);
        // The abilities panel begins right where the user list ends, with no gap.
        int startY = characterPanel.getPreferredSize().height + userList.getPreferredSize().height + 3;
        abilitiesPanel.setBounds(2, startY, abilitiesPanel.getPreferredSize().width, abilitiesPanel.getPreferredSize().height);
        
        add(characterPanel);
        add(userList);
        add(abilitiesPanel);
    }
    
    public UserListPanel getUserListPanel() {
        return userList;
    }
    
    public CharacterInfoPanel getCharacterInfoPanel() {
        return characterPanel;
    }
    
    public AbilitiesPanel getAbilityPanel() {
        return abilitiesPanel;
    }
    
    public void updateCharacterInfo() {
    }
    
    /**
     * Forwards the delay and casting state to the stamina bar through the abilities panel.
     */
    public void regenStamina(int mSecs, boolean isCasting) {
        abilitiesPanel.regenStamina(mSecs, isCasting);
    }
    
    public void refreshUserList() {
        userList.refreshList();
    }
    
    private static final Logger LOG = Logger.getLogger(SidePanel.class.getName());
}
