/*
 * Shows the current room: a MapGrid on the left with the area name below it, and the room title
 * above a text box holding the description, any corpses and the exits. setDescription stores the
 * three text parts and rebuilds the box. setCorpses only stores the new corpses, so
 * refreshDescription must be called afterwards for them to appear. resizeMe works from the panel's
 * current width, so it has effect only when called after that width changes.
 */
package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class RoomPanel extends JPanel {
    private final MapGrid map;
    private final CustomTextbox description;
    
    private String desc = null;
    private String corpses = null;
    
    private final JLabel lblTitle;
    private final JLabel lblArea;
    private String exits = null;
    
    public RoomPanel() {
        super.setPreferredSize(new Dimension(775, 210));
        super.setBackground(MainClientPanel.bgPane);
        super.setBorder(MainClientPanel.border);
        
	this.map = new MapGrid();
	this.description = new CustomTextbox();

	this.lblTitle = new JLabel("Title");
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
	lblTitle.setVerticalAlignment(SwingConstants.CENTER);

        this.lblArea = new JLabel("Area", SwingConstants.CENTER);

        gui();
    }
    
    private void gui() {
        // With a null layout, children sit exactly where setBounds puts them, and resizeMe later
        // widens the title and text box.
        super.setLayout(null);

        map.setBounds(1,1, 188, 188);        
	lblTitle.setBounds(185, 2, 562, 18);        
	description.setBounds(200, 34, 573, 175);        

	lblTitle.setFont(new Font("Monospaced", Font.BOLD, 14));
	lblTitle.setOpaque(false);
	lblTitle.setForeground(Color.ORANGE);
	lblTitle.setBorder(MainClientPanel.border);

	lblArea.setBounds(2, 188, 180, 20);        
	lblArea.setOpaque(false);
	lblArea.setForeground(Color.ORANGE);

        add(map);
        add(description);
        add(lblTitle);
        add(lblArea);
    }

    public void resizeMe() {
        // At a width of 775 the title becomes 584 wide and the text box 583 wide, both starting at
        // x=189, just right of the 188-pixel map.
        lblTitle.setBounds(189, 2, this.getSize().width-191, 16);
        description.setBounds(189, 19, this.getSize().width-192, 188);
    }
 
    public void setDescription(String areaName, String roomTitle, String desc, String exits, String corpses) {
        lblArea.setText(areaName);
        lblTitle.setText(roomTitle);
        this.desc = desc;
        this.exits = exits;
        this.corpses = corpses;
        refreshDescription();
    }
    
    public void refreshDescription () {
        this.description.clearText();
        // The parts are joined with newlines, and the corpse line is left out when corpses is null
        // or empty, so desc "A hall" with exits "Exits: north" gives "A hall\nExits: north".
        if (corpses != null && !corpses.isEmpty())
           this.description.parseText(desc+"\n"+corpses+"\n"+exits);
        else
            this.description.parseText(desc+"\n"+exits);
    }

    public void setCorpses(String corpses) {        
        this.corpses = corpses;
    }
    
    public CustomTextbox getDescriptionPane(){
        return description;
    }

    public MapGrid getMapGrid(){
	return map;
    }
    
    private static final Logger LOG = Logger.getLogger(RoomPanel.class.getName());
}
