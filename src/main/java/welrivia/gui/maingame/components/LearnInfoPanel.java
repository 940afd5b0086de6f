/*
 * Shows the details of one selected ability: an ability-points banner at the top, the name and
 * level drawn straight onto the panel, a description text box and a Learn button. setInfo stores
 * the ability, refills the description from it and repaints. paintComponent then hides the button
 * and shows it again only while an ability is selected. A click on the button reaches
 * buttonClicked through the UserListButton callback. It is passed to the LearnListener as a
 * trainAbility request carrying the ability name, with an empty string as the id.
 */
package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class LearnInfoPanel extends JPanel implements UserListButtonListener {
    
    private TrainAbilityInfo selected = null;
    
    private Font font = new Font("Serif", Font.PLAIN, 14);
    private Font pointsFont = new Font("Serif", Font.PLAIN, 16);
    
    private final LearnListener listener;
    
    private final UserListButton learn;
    
    private final JLabel abilityPoints;
    private final JPanel pointsPanel;
    
    private final int start = 40;
    private final int startY = 25;
    
    private int ap = 0;
    
    private final CustomTextbox description;
    
    public LearnInfoPanel(LearnListener listener) {
        this.listener = listener;
        this.learn = new UserListButton(this);
        this.abilityPoints = new JLabel("");
        this.pointsPanel = new JPanel();        
        this.description = new CustomTextbox();
        
        // With a null layout, every child is placed by the setBounds calls below.
        setBorder(MainClientPanel.border);
        setBackground(MainClientPanel.bgPane);
        setLayout(null);        
        
        abilityPoints.setHorizontalAlignment(SwingConstants.CENTER);
        abilityPoints.setVerticalAlignment(SwingConstants.CENTER);
        
        learn.setBounds(260, 330, 66, 20);        
        abilityPoints.setBounds(0, 0, 340, 20);
        description.setBounds(10, 80, 313, 246);
        
        abilityPoints.setBackground(Color.decode("#192637"));        
        abilityPoints.setOpaque(true);
        abilityPoints.setFont(pointsFont);        
        abilityPoints.setForeground(Color.ORANGE);        
        abilityPoints.setText("Ability Points: 0");        
        description.setBackground(Color.red);
        learn.setText("Learn");
        
        add(description);
        add(learn);
        add(abilityPoints);
    }
    
    /**
     * Stores the count and rewrites the banner, so 3 becomes "Ability Points: 3".
     */
    public void setAbilityPoints(int points) {
        ap = points;
        abilityPoints.setText("Ability Points: " +points);
    }
    
    @Override
    public void paintComponent(Graphics gfx) {
        super.paintComponent(gfx);
        Graphics2D g = (Graphics2D) gfx;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        // Hiding the button on every paint and showing it again in displayInfo ties its visibility
        // to the selection, so after setInfo(null) the next paint leaves it hidden.
        learn.setVisible(false);
        
        if (selected != null) {        
            displayInfo(g);
        }
    }
    
    private void displayInfo(Graphics g){    
        g.setFont(font);
        g.setColor(Color.LIGHT_GRAY);
        
        g.drawString("Name", 60, 45);
        g.drawString("Type", 210, 45);
        g.drawString("Level", 60, 65);
        
        g.setColor(Color.ORANGE);
        g.drawString(selected.getName(), 100, 45);
        // The level is joined to an empty string to turn it into text for drawString.
        g.drawString(selected.getLevel() + "", 100, 65);
        
        learn.setVisible(true);
        description.setVisible(true);
    }
    
    public void setInfo(TrainAbilityInfo info) {
        selected = info;
        // Only a non-null info refills the description, but the repaint below runs in both cases,
        // so the button's visibility follows the new selection.
        if (selected != null) {
           description.clearText();
           description.parseText(selected.getDescription());
        }
        repaint();
    }
    
    public TrainAbilityInfo getSelected() {
        return selected;
    }
    
    @Override
    public void buttonClicked(UserListButton button) {
        // Only the Learn button is handled, and only while an ability is selected.
        if (button == learn) {
            if (selected != null)
                listener.trainAbility("", selected.getName());
        }
    }
    
    private static final Logger LOG = Logger.getLogger(LearnInfoPanel.class.getName());
}
