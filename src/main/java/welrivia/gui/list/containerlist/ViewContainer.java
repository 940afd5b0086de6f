/*
 * Shows a container's items in a dialog through six reused ContainerElement rows and a scroll bar.
 * setItems stores the list and resets the scroll position. updateList maps the rows onto items
 * starting at offset and hides the rows left over. Dragging the scroll bar or turning the mouse
 * wheel changes offset through the adjustment listener, which calls updateList. Pressing a row
 * calls listener.containerItemInfo, and a row's Get button calls listener.getItem. Both calls pass
 * this view's pos and the row's item index.
 */
package welrivia.gui.list.containerlist;

import welrivia.gui.list.InventoryListener;
import welrivia.gui.list.Item;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.Window;
import welrivia.gui.maingame.components.test.CLButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * Container view.
 * 
 *
 */
public class ViewContainer extends JPanel {

	/**
	 * Held by reference as given to setItems, not copied.
	 */
	private ArrayList<Item> items;
	private ArrayList<ContainerElement> elements;
	private JDialog dialog;
	/**
	 * Container identifier passed as the first argument of every listener call.
	 */
	private int pos;

	private JScrollBar scroll;

	private Item selected = null;
	/**
	 * Index of the item shown in the top row, kept equal to the scroll bar value.
	 */
	private int offset = 0;

	private Color bgColor = Color.decode("#14181C");
	private Color rolloverColor = Color.decode("#152F3D");
	private Color selectedColor = Color.decode("#331a00");

	private InventoryListener listener;

	public static void main(String[] args) {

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
	 * Set position.
	 * 
	 * @param pos
	 */
	public void setPos(int pos) {
		this.pos = pos;
	}

	/**
	 * Constructor.
	 * 
	 * @param listener
	 */
	public ViewContainer(InventoryListener listener) {
		this.listener = listener;
		// The Window serves only as the parent of the dialog; init builds this panel before the
		// dialog takes it as content pane.
		Window wind = new Window("Container");
		wind.setResizable(false);
		wind.setAlwaysOnTop(true);
		wind.setPreferredSize(new Dimension(200, 250));
		init();
		wind.pack();

		dialog = new JDialog(wind, "View", false);
		dialog.setPreferredSize(new Dimension(265, 295));
		dialog.pack();
		// Closing from the window frame only hides the dialog and does not run close(), so offset
		// is not reset on that path.
		dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);
		dialog.setVisible(false);
		dialog.setContentPane(this);

	}

	/**
	 * Initialize component.
	 * 
	 */
	public void init() {

		setLayout(new BorderLayout());
		setBackground(MainClientPanel.bgPane);
		setBorder(MainClientPanel.border);
		elements = new ArrayList<ContainerElement>();

		scroll = new JScrollBar();
		scroll.setUI(new CustomScrollBar());
		scroll.setOpaque(false);
		scroll.setBlockIncrement(1);
		scroll.setUnitIncrement(1);
		scroll.setVisibleAmount(1);
		// Runs on every value change, including setValue from the wheel and from setItems, and
		// rebuilds the rows.
		scroll.addAdjustmentListener(e -> {
			offset = scroll.getValue();
			updateList();
		});

		MouseListener mouse = new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				ContainerElement le = (ContainerElement) e.getComponent();
				// Rollover highlight, skipped for the row whose item is the selected one so that
				// its colour stays.
				if (le.getItem() != selected) {
					le.setBackground(rolloverColor);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				ContainerElement le = (ContainerElement) e.getComponent();
				if (le.getItem() != selected) {
					le.setBackground(bgColor);
				}

			}

			@Override
			public void mouseReleased(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
				ContainerElement le = (ContainerElement) e.getComponent();
				if (listener != null) {
					// The row's pos is the item index in items, not the row index, because
					// updateList sets it to row plus offset.
					listener.containerItemInfo(pos, le.getPos());
				}
			}
		};

		// The wheel works only when the scroll bar is enabled, meaning more than six items.
		// setValue is clamped by the scroll model, so offset stays in range.
		addMouseWheelListener(e -> {
			if (scroll.isEnabled()) {
				if (e.getWheelRotation() > 0) {
					scroll.setValue(offset + 1);
				} else {
					scroll.setValue(offset - 1);
				}
			}
		});
		scroll.setVisible(true);

		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.setOpaque(false);
		topPanel.setPreferredSize(new Dimension(275, 244));
		topPanel.setBorder(MainClientPanel.border);

		JPanel listHolder = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
		listHolder.setPreferredSize(new Dimension(265, 245));
		listHolder.setOpaque(false);

		// The row count here also sets the scroll maximum and the number of items visible at once.
		for (int i = 0; i < 6; i++) {
			elements.add(new ContainerElement());
		}

		PropertyChangeListener pcl = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (listener != null) {
					ContainerElement ce = (ContainerElement) evt.getSource();
					// The amount is read at click time, already clamped by
					// ContainerElement.getAmount.
					listener.getItem(pos, ce.getPos(), ce.getAmount());
				}
			}
		};

		for (ContainerElement ce : elements) {
			ce.addMouseListener(mouse);
			ce.addPropertyChangeListener("remove", pcl);
			ce.setPreferredSize(new Dimension(235, 38));
			listHolder.add(ce);
			ce.setVisible(true);
		}

		// "West", "East", "North" and "South" are the BorderLayout constraint strings.
		topPanel.add("West", listHolder);
		topPanel.add("East", scroll);

		add("North", topPanel);

		JButton close = new JButton("Close");
		close.setUI(new CLButton());
		close.setPreferredSize(new Dimension(100, 20));
		close.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				close();

			}
		});

		add("South", close);
	}

	/**
	 * Update list.
	 * 
	 */
	public void updateList() {
		// Does nothing until setItems has supplied a list.
		if (items != null) {
			if (items.size() > elements.size()) {
				scroll.setMaximum(items.size() - elements.size() + 1);
				scroll.setEnabled(true);
			} else {
				scroll.setEnabled(false);
			}

			for (int i = 0; i < elements.size(); i++) {
				// Rows past the end get a null item, so their paintComponent draws nothing, and
				// they are hidden.
				if (i + offset < items.size()) {
					int itemPos = i + offset;
					elements.get(i).setPos(itemPos);
					elements.get(i).setItem(items.get(itemPos));
					elements.get(i).setVisible(true);
				} else {
					elements.get(i).setItem(null);
					elements.get(i).setVisible(false);
				}
			}
			repaint();
		}

	}

	/**
	 * Clear items. Does nothing.
	 * 
	 */
	public void clearItems() {
	}

	/**
	 * Hide container view.
	 * 
	 */
	public void close() {
		dialog.setVisible(false);
		// Offset returns to 0 here, but the scroll bar value is only reset by setItems.
		offset = 0;
	}

	/**
	 * Show container view.
	 * 
	 */
	public void open() {
		dialog.setVisible(true);
		// Recentres the dialog on screen each time it is shown.
		dialog.setLocationRelativeTo(null);

	}

	/**
	 * Set container items.
	 * 
	 * @param items
	 */
	public void setItems(ArrayList<Item> items) {
		this.items = items;
		// This triggers updateList through the scroll listener only when the value was not already
		// 0. Otherwise the caller must call updateList to show the new items.
		scroll.setValue(0);
		offset = 0;
	}

	private final static Logger LOG = Logger.getLogger(ViewContainer.class.getName());

}
