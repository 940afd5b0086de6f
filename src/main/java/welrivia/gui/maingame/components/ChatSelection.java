/*
 * A transparent panel that shows an icon for the current chat channel and opens a popup menu to
 * pick Say, Party or Clan. The constructor loads the three images, gives each menu item an icon
 * and styling, and attaches one shared action listener. That listener stores the chosen channel
 * and repaints, so paintComponent draws the matching image. Callers read the current choice
 * through getChannel.
 */
package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class ChatSelection extends JPanel {

	/**
	 * paintComponent maps these to image indexes: ROOM 0, PARTY 1, CLAN 2.
	 */
	public enum Option{ROOM,PARTY,CLAN}
	/**
	 * Starts as ROOM, and only the menu action listener changes it.
	 */
	private Option channel = Option.ROOM;

	public Option getChannel() {
		return channel;
	}
	/**
	 * Index 0 is say, 1 party and 2 clan, matching imgId in paintComponent and the menu icons.
	 */
	private Image [] img;
	private JMenuItem mnuSay = new JMenuItem("Say");
	private JMenuItem mnuParty = new JMenuItem("Party");
	private JMenuItem mnuClan = new JCheckBoxMenuItem("Clan");

	public ChatSelection() {
		setOpaque(false);
		img = new Image[3];
		try {
			img[0] = ImageIO.read(getClass().getResource("/resources/say.png"));
			img[1] = ImageIO.read(getClass().getResource("/resources/party.png"));
			img[2] = ImageIO.read(getClass().getResource("/resources/clan.png"));
		} catch (IOException ex) { }
		// A click on the panel builds a fresh popup and shows it at the click point; the source
		// check guards the cast.
		MouseAdapter ma = new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e){
				
				if (e.getSource() instanceof ChatSelection){
					ChatSelection cs = (ChatSelection)e.getSource();
          cs.getMenu().show(cs, e.getX(), e.getY());
				}
			}
		};
		// Menu icons are scaled to 18x18, while the panel itself draws its icon at 16x16.
		mnuSay.setIcon(new ImageIcon(img[0].getScaledInstance(18, 18, 0)));
		mnuParty.setIcon(new ImageIcon(img[1].getScaledInstance(18, 18, 0)));
		mnuClan.setIcon(new ImageIcon(img[2].getScaledInstance(18, 18, 0)));
    // One listener serves all three items and matches the event source to pick the channel. It
    // then clears the selected state of every item, which unticks the Clan check box item, and
    // repaints so the new icon shows.
    ActionListener al = new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if ((e.getSource() instanceof JMenuItem)){
					if (e.getSource().equals(mnuSay)){
						channel = Option.ROOM;
					} else if (e.getSource().equals(mnuParty)){
						channel = Option.PARTY;
					} else if (e.getSource().equals(mnuClan)){
						channel = Option.CLAN;
					}
					mnuSay.setSelected(false);
          mnuParty.setSelected(false);
          mnuClan.setSelected(false);
          ChatSelection.this.repaint();
				}
			}
		};
    Font font = new Font("Monospaced", Font.BOLD, 12);
    mnuSay.setOpaque(true);
    mnuSay.setBackground(MainClientPanel.bgBase);
    mnuSay.setForeground(Color.lightGray);
    mnuSay.setFont(font);
    mnuParty.setOpaque(true);
    mnuParty.setBackground(MainClientPanel.bgBase);
    mnuParty.setForeground(Color.lightGray);
    mnuParty.setFont(font);
    mnuClan.setOpaque(true);
    mnuClan.setBackground(MainClientPanel.bgBase);
    mnuClan.setForeground(Color.lightGray);
    mnuClan.setFont(font);
		mnuSay.addActionListener(al);
		mnuParty.addActionListener(al);
		mnuClan.addActionListener(al);
		addMouseListener(ma);
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		int imgId = 0;
		switch(channel){
			// The default branch covers ROOM.
			default: imgId = 0; break;
			case PARTY: imgId = 1; break;
			case CLAN: imgId = 2; break;
		}
    g.drawImage(img[imgId], 1, 4, 16, 16, null);
	}

	/**
	 * Each call builds a new popup. A Swing component has only one parent, so adding the shared
	 * items moves them out of any earlier menu.
	 */
	public JPopupMenu getMenu(){
		return createMenu();
	}

	private JPopupMenu createMenu(){
		JPopupMenu menu = new JPopupMenu();
		menu.setOpaque(true);
		menu.setBorder(MainClientPanel.border);
		menu.add(mnuSay);
		menu.add(mnuParty);
		menu.add(mnuClan);
		return menu;
	}

	private static final Logger LOG = Logger.getLogger(ChatSelection.class.getName());

}
