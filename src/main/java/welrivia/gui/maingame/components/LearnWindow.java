/*
 * A fixed-size, always-on-top window that puts the ability list on the left and the info panel in
 * the centre, and acts as the LearnListener for both. It sends requests outward to its own
 * listener using the stored id, and feeds ability data back into the two panels. The id is set by
 * setId and cleared by clear, and it must be set before trainAbility passes anything on.
 */
package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class LearnWindow extends Window implements LearnListener {

    
    private final TrainAbilitiesPanel abilityPanel;
    private final LearnInfoPanel infoPanel;    
    private final LearnListener listener;
    
    private String id;
    
    public LearnWindow(LearnListener listener){
        super("Learn");
        this.listener = listener;
        this.abilityPanel = new TrainAbilitiesPanel(this);        
        this.infoPanel = new LearnInfoPanel(this);
        super.setPreferredSize(new Dimension(625, 385));
        super.setAlwaysOnTop(true);
        super.setResizable(false);
        
        super.add(init());
        super.pack();
        super.setLocationRelativeTo(null);
        // Closing only hides the window, so its panels and their contents stay in place for the
        // next time it is shown.
        super.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }
    
    public void setAbilityPoints(int points) {
        infoPanel.setAbilityPoints(points);
    }
    
    public void addAbility(TrainAbilityInfo ab){
        abilityPanel.addInfo(ab);
        // If an arriving ability matches the one on display, compared by name with case ignored,
        // the info panel is refreshed so it shows the newer data.
        if (infoPanel.getSelected() != null && ab.getName().equalsIgnoreCase(infoPanel.getSelected().getName())) {
            updateInfo(ab);
        }
    }
    
    public void refreshList() {
        abilityPanel.refreshList();
    }
    
    
    private JPanel init(){
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBackground(MainClientPanel.bgColor);
        
        panel.add(abilityPanel, BorderLayout.WEST);
        panel.add(infoPanel, BorderLayout.CENTER);
        
        return panel;                
    }
    
    @Override
    public void trainAbility(String source, String ability) {
        // The source argument is ignored and replaced by this window's id, and a null id or an
        // empty ability name drops the request.
        if (id != null && !ability.isEmpty())
            listener.trainAbility(id, ability);
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    @Override
    public void updateInfo(TrainAbilityInfo tai) {
        infoPanel.setInfo(tai);
    }    
    
    public void clear() {
        // Clearing the id also blocks trainAbility until setId is called again.
        id = null;
        infoPanel.setInfo(null);
        abilityPanel.clearList();
    }
    
    @Override
    public void getAbilityInfo(String source, String ability) {
        // Unlike trainAbility, this forwards the request even when id is null.
        listener.getAbilityInfo(id, ability);
    }
    
    public TrainAbilitiesPanel getAbilityPanel() {
        return abilityPanel;
    }
    
    public LearnInfoPanel getInfoPanel() {
        return infoPanel;
    }
    
    private static final Logger LOG = Logger.getLogger(LearnWindow.class.getName());
}
