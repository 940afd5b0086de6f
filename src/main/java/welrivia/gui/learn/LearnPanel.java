package welrivia.gui.learn;

import welrivia.gui.Images;
import welrivia.gui.list.CLabel;
import welrivia.gui.list.information.InformationPanel;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.UserListButton;
import welrivia.gui.maingame.components.UserListButtonListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * The ability points, a scrolling list of abilities with the selected one's information beside
 * it, and a Learn button. Requests are sent as "id;learn info name" and "id;learn name".
 */
public class LearnPanel extends JPanel implements UserListButtonListener {

    private Color bgColour = Color.decode("#14181C");
    private Color rolloverColour = Color.decode("#152F3D");
    private Color selectedColor = Color.decode("#542C04");
    private Color rowBorder = Color.decode("#334040");
    private Color picBorder = Color.decode("#0F3D4D");
    private Color flagColor = Color.decode("#c46013");
    private Color typeColor = Color.decode("#006080");

    /**
     * Rows are 38 px high with a 2 px gap, so row i starts at y = 40i.
     */
    private final int rowHeight = 40;

    private final LearnListener listener;
    private final ArrayList<LearnItem> items = new ArrayList<>();
    private LearnItem selected = null;
    private int rollover = -1;
    private String id;

    private final CLabel lblPoints;
    private final JPanel listView;
    private final JScrollPane scroll;
    private final InformationPanel infoPanel;
    private final UserListButton learn;

    public LearnPanel(LearnListener listener) {
        this.listener = listener;
        setLayout(null);
        setBackground(MainClientPanel.bgBase);
        setPreferredSize(new Dimension(675, 444));

        lblPoints = new CLabel("Ability Points:");
        lblPoints.setFont(CLabel.boldFont);
        lblPoints.setBounds(10, 8, 260, 20);
        setAbilityPoints(0);

        listView = new JPanel() {
            @Override
            public void paintComponent(Graphics g) {
                super.paintComponent(g);
                paintRows(g);
            }
        };
        listView.setBackground(MainClientPanel.bgPane);
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int i = e.getY() / rowHeight;
                if (i < items.size()) {
                    selected = items.get(i);
                    listener.abilityInfo(id + ";learn info " + selected.getName());
                    listView.repaint();
                }
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                rollover = e.getY() / rowHeight;
                listView.repaint();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                rollover = -1;
                listView.repaint();
            }
        };
        listView.addMouseListener(mouse);
        listView.addMouseMotionListener(mouse);

        // The list is only as tall as its rows, so the scroll bar appears once they overflow.
        scroll = new JScrollPane(listView, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.getVerticalScrollBar().setUI(new CustomScrollBar());
        scroll.getVerticalScrollBar().setUnitIncrement(rowHeight);
        scroll.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        scroll.setBounds(10, 34, 260, 400);

        infoPanel = new InformationPanel();
        infoPanel.setBounds(285, 34, 380, 366);

        learn = new UserListButton(this);
        learn.setText("Learn");
        learn.setBounds(595, 410, 70, 20);

        add(lblPoints);
        add(scroll);
        add(infoPanel);
        add(learn);
    }

    /**
     * Draws each row's icon, name, type and level. Flagged names are drawn in flagColor.
     */
    private void paintRows(Graphics gfx) {
        Graphics2D g = (Graphics2D) gfx;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int width = listView.getWidth();
        for (int i = 0; i < items.size(); i++) {
            LearnItem li = items.get(i);
            int y = i * rowHeight;
            if (li == selected) {
                g.setColor(selectedColor);
            } else if (i == rollover) {
                g.setColor(rolloverColour);
            } else {
                g.setColor(bgColour);
            }
            g.fillRect(0, y, width, rowHeight - 2);
            g.setColor(rowBorder);
            g.drawRect(0, y, width - 1, rowHeight - 3);
            g.setColor(picBorder);
            g.drawRect(2, y + 2, 33, 33);
            g.drawImage(Images.getInstance().getImage(li.getPicId()), 3, y + 3, 32, 32, listView);

            g.setColor(li.isFlag() ? flagColor : Color.lightGray);
            g.drawString(li.getName(), 40, y + 15);
            g.setColor(typeColor);
            g.drawString(li.getType(), 40, y + 30);
            g.setColor(Color.gray);
            g.drawString("Level " + li.getLevel(), width - 70, y + 30);
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * false hides the Learn button, as in the player's own ability list.
     */
    public void setLearnable(boolean learnable) {
        learn.setVisible(learnable);
    }

    public void setAbilityPoints(int points) {
        lblPoints.setText("<html><font color=#29759E>Ability Points: </font><font color=#8C8418>"
                + points + "</font></html>");
    }

    /**
     * Does not redraw; the new item appears after the next refreshList.
     */
    public void addLearnItem(LearnItem li) {
        items.add(li);
    }

    /**
     * Sizes the list to its rows, which shows or hides the scroll bar, and redraws it.
     */
    public void refreshList() {
        listView.setPreferredSize(new Dimension(0, items.size() * rowHeight));
        listView.revalidate();
        listView.repaint();
    }

    /**
     * Removes the items only; the selection is matched against the new items by syncAbilityList.
     */
    public void clear() {
        items.clear();
    }

    public void clearAll() {
        items.clear();
        selected = null;
        infoPanel.setInfo(null);
        scroll.getVerticalScrollBar().setValue(0);
    }

    /**
     * Selects the new item with the selected name, or clears the selection and its information
     * when that ability is no longer listed.
     */
    public void syncAbilityList() {
        if (selected != null) {
            selected = items.stream().filter(li -> li.getName().equals(selected.getName()))
                    .findFirst().orElse(null);
            if (selected == null) {
                infoPanel.setInfo(null);
                infoPanel.repaint();
            }
        }
        refreshList();
    }

    public void updateLearnInfo(ItemInformation info) {
        infoPanel.setInfo(info);
    }

    public void refreshLearnInfo() {
        infoPanel.repaint();
    }

    /**
     * Learn with nothing selected sends nothing.
     */
    @Override
    public void buttonClicked(UserListButton button) {
        if (selected != null) {
            listener.learnAbility(id + ";learn " + selected.getName());
        }
    }

    private static final Logger LOG = Logger.getLogger(LearnPanel.class.getName());
}
