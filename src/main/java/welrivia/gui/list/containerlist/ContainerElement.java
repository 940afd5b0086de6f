/*
 * Shows one container item as a fixed-height row: icon, position-prefixed name, quantity and tag
 * are painted by hand, while a text field for an amount and a "Get" button sit on the right.
 * Clicking the button fires a "remove" property change carrying this panel, and the owning list
 * answers it by reading getPos and getAmount. setItem fills the field with the item's whole
 * quantity. getAmount clamps whatever was typed into the range 1 to that quantity. The row is
 * reused for different items, so pos and item are replaced on each list update.
 */
package welrivia.gui.list.containerlist;

import welrivia.gui.Images;
import welrivia.gui.list.Item;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Element in container list.
 * 
 *
 */
public class ContainerElement extends JPanel {

	private Color bgColour = Color.decode("#14181C");
	private Color borderColor = Color.decode("#334040");
	private Color uniqueColor = Color.decode("#c46013");

	private JTextField amount = new JTextField("1", 2);
	private JButton btnRemove = new JButton("Get");

	/**
	 * Static, so a single Font instance is shared by every row.
	 */
	private static Font font = new Font("SansSerif", Font.PLAIN, 11);

	private Item item;

	/**
	 * Index of the shown item within the owning list's items, set by ViewContainer.updateList and
	 * used as the label prefix.
	 */
	private int pos = 0;

	/**
	 * Constructor.
	 * 
	 */
	public ContainerElement() {
		setMinimumSize(new Dimension(100, 38));
		setBackground(bgColour);
		setBorder(BorderFactory.createLineBorder(borderColor));
		btnRemove.setUI(new CLButton());
		init();
	}

	/**
	 * Get amount x to move.
	 * 
	 * @return
	 */
	public int getAmount() {
		// Needs an item to have been set, since the helper reads its quantity.
		return getAmount(amount, item);
	}

	/**
	 * Amount typed in a field for the item, as getAmount() reads it. TradeElement uses it too.
	 */
	public static int getAmount(JTextField amount, Item item) {
		// Example: text "abc" gives 1, "7" with quantity 5 gives 5, "-3" gives 1. Because the
		// lower bound is applied last, an item with quantity 0 still yields 1.
		int quantity;
		try {
			quantity = Integer.parseInt(amount.getText().trim());
		} catch (NumberFormatException e) {
			quantity = 1;
		}
		if (quantity > item.getQuantity()) {
			quantity = item.getQuantity();
		}
		if (quantity < 1) {
			quantity = 1;
		}
		return quantity;
	}

	/**
	 * Get container position.
	 * 
	 * @return
	 */
	public int getPos() {
		return pos;
	}

	/**
	 * Set container position.
	 * 
	 * @param pos
	 */
	public void setPos(int pos) {
		this.pos = pos;
	}

	/**
	 * Initialize component.
	 * 
	 */
	private void init() {
		// Trailing alignment with a vertical gap of 16 places the 18-pixel-high field and button
		// at the right, near the bottom of the 38-pixel row.
		setLayout(new FlowLayout(FlowLayout.TRAILING, 1, 16));

		amount.setPreferredSize(new Dimension(1, 18));
		btnRemove.setPreferredSize(new Dimension(30, 18));
		amount.setBorder(BorderFactory.createLineBorder(Color.gray));
		amount.setBackground(MainClientPanel.bgColor);
		amount.setForeground(Color.lightGray);
		amount.setCaretColor(Color.GRAY);

		btnRemove.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				buttonClicked();
			}
		});

		add(amount);
		add(btnRemove);
	}

	/**
	 * Get button clicked.
	 * 
	 */
	private void buttonClicked() {
		// Old value null and new value this always differ, so every click reaches listeners
		// registered for "remove".
		super.firePropertyChange("remove", null, this);
	}

	/**
	 * Set button listener. Does nothing.
	 * 
	 * @param al
	 */
	public void setButtonListener(ActionListener al) {
	}

	/**
	 * Get item.
	 * 
	 * @return
	 */
	public Item getItem() {
		return item;
	}

	/**
	 * Set item.
	 * 
	 * @param item
	 */
	public void setItem(Item item) {
		// Resets the field to the full stack size, so pressing Get without typing takes
		// everything.
		this.item = item;
		if (item != null) {
			amount.setText("" + item.getQuantity());
		}
	}

	@Override
	public void paintComponent(Graphics gfx) {
		super.paintComponent(gfx);
		if (item != null) {
			Graphics2D g = (Graphics2D) gfx;
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setFont(font);
			// Icon frame 35x35 at (1,1), with the image scaled to 34x34 inside it, fitting the row
			// height.
			g.drawRect(1, 1, 35, 35);
			g.drawImage(Images.getInstance().getImage(item.getPicId()), 2, 2, 34, 34, this);
			// The amount field's visibility only changes here. Unique items hide it and a quantity
			// above 1 shows it again; in every other case it keeps its earlier state.
			if (item.isUnique()) {
				g.setColor(uniqueColor);
				amount.setVisible(false);
			} else {
				g.setColor(Color.lightGray);

			}
			if (item.getQuantity() > 1) {
				// Example: pos 3, name "Arrow", quantity 20 draws "3. Arrow (20)" at baseline y
				// 14.
				g.drawString(pos + ". " + item.getName() + " (" + item.getQuantity() + ")", 42, 14);
				amount.setVisible(true);
			} else {
				g.drawString(pos + ". " + item.getName(), 42, 14);
			}
			if (item.getTag() != null && !item.getTag().isEmpty()) {
				// The tag goes on a second line at y 30; gfx is the same object as g.
				gfx.setColor(Color.decode("#006080"));
				gfx.drawString(item.getTag(), 42, 30);
			}
		}
	}

	private final static Logger LOG = Logger.getLogger(ContainerElement.class.getName());
}
