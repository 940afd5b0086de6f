/*
 * Lets the player pick one of ten portraits from a drop-down and shows a preview of the chosen
 * image beside it. Each change of selection fetches the image for the selected index from the
 * shared Images instance and repaints. getSelectedId hands that same index to the owning form.
 */
package welrivia.gui.createcharacter;

import welrivia.gui.Images;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.shop.ComboList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class CharacterPortrait extends JPanel implements ActionListener {

	private final JComboBox selection = new ComboList();

	private Image selectedImage;

	public CharacterPortrait() {
		init();
		super.setLayout(null);
	}

	public int getSelectedId() {
		return selection.getSelectedIndex();
	}

	private void init() {
		selection.addActionListener(this);
		setBackground(MainClientPanel.bgColor);
		setBorder(MainClientPanel.border);
		// one entry per portrait; the index selects the image
		for (int i = 0; i < 10; i++) {
			selection.addItem("Portrait " + i);
		}
		selectedImage = Images.getInstance().getImage(selection.getSelectedIndex());
		selection.setBounds(190, 12, 125, 25);
		add(selection);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		selectedImage = Images.getInstance().getImage(selection.getSelectedIndex());
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.ORANGE);
		g.setFont(CreateCharacterPanel.font);
		g.drawString("Select a portrait", 5, 25);
		// The preview is scaled to 42x42 at x=145. The outline is drawn one pixel larger so it
		// frames the image, and it ends just before the drop-down at x=190.
		g.drawImage(selectedImage, 145, 3, 42, 42, this);
		g.setColor(Color.lightGray);
		g.drawRect(145, 3, 43, 43);
	}
    private static final Logger LOG = Logger.getLogger(CharacterPortrait.class.getName());
}
