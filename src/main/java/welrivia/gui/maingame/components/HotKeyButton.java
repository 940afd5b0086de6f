/*
 * A null-layout panel for one hotkey slot that holds a display name, a command and an image id. It
 * draws a one-pixel border and a centred label showing the name. HotKeyPanel writes the public
 * name and cmd fields directly and then repaints to update the label.
 */
package welrivia.gui.maingame.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HotKeyButton extends JPanel {

    public int imageId;

	public String name;
	public String cmd;
	public int width;
	public int height;
	private Color borderColor = Color.decode("#334040");
	private Color bgColor = Color.DARK_GRAY;
	private Color bgColorRollover = Color.GRAY;
	private Color bgColorClick;
	private Color fgColor = Color.lightGray;
	private JLabel lblText;
	private static Font font = new Font("Monospaced", Font.BOLD, 11);

	public HotKeyButton(int imageId, String name, String cmd){
		// With a null layout, the label is placed by setBounds at 81x18, the same size HotKeyPanel
		// gives most buttons.
		super.setLayout(null);
		this.imageId = imageId;
		this.name = name;
		this.cmd = cmd;
		// This placeholder is replaced by name on the first paint.
		lblText = new JLabel("this is text");
		lblText.setForeground(fgColor);
		lblText.setHorizontalAlignment(SwingConstants.CENTER);
		lblText.setVerticalAlignment(SwingConstants.CENTER);
		lblText.setFont(font);
		lblText.setBounds(0, 0, 81, 18);
		lblText.setOpaque(false);
		add(lblText);
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		g.setColor(borderColor);
		// Subtracting 1 keeps the right and bottom edges inside the panel.
		g.drawRect(0, 0, getWidth()-1, getHeight()-1);
		// The label is re-synced from name on every paint, so direct writes to the field show up
		// after a repaint.
		lblText.setText(name);
	}

	/**
	 * Overrides Component's own name property so it reads and writes this field.
	 */
	@Override
	public String getName() { return name; }
	@Override
	public void setName(String name) { this.name = name; }
	public int getImageId() { return imageId; }
	public void setImageId(int imageId) { this.imageId = imageId; }
	public String getCmd() { return cmd; }
	public void setCmd(String cmd) { this.cmd = cmd; }

	private static final Logger LOG = Logger.getLogger(HotKeyButton.class.getName());

}
