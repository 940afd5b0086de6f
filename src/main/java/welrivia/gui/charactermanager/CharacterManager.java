package welrivia.gui.charactermanager;

import welrivia.gui.Images;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Character select screen. clearList and addCharacter only change the stored characters, so they
 * can run off the event thread; refreshList then shows those whose name contains the search text,
 * ignoring case.
 */
public class CharacterManager extends JPanel implements ActionListener, DocumentListener {

    private final CharacterManagerListener listener;
    private final ArrayList<CharacterInfo> characters = new ArrayList<>();
    private final DefaultListModel<CharacterInfo> model = new DefaultListModel<>();
    private final JList<CharacterInfo> list = new JList<>(model);
    private final JScrollPane scroll = new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    private final JLabel lblSearch = new JLabel("Search");
    private final JTextField search = new JTextField();
    private final JButton btnPlay = new JButton("Play");
    private final JButton btnCreate = new JButton("Create Character");
    private static Font font = new Font("Monospaced", Font.PLAIN, 14);
    private static Color fontColour = Color.decode("#29759E");
    private static Color selectedColor = Color.decode("#542C04");
    private static Color picBorder = Color.decode("#0F3D4D");

    public CharacterManager(CharacterManagerListener listener) {
        this.listener = listener;
        init();
        gui();
    }

    private void init() {
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new CharacterRow());
        // Every row is the 64 px portrait plus a 3 px margin above and below.
        list.setFixedCellHeight(70);
        list.setBackground(MainClientPanel.bgColor);
        // Clicking a row leaves the focus in the search field, so Enter there plays it.
        list.setFocusable(false);
        scroll.getVerticalScrollBar().setUI(new CustomScrollBar());
        scroll.getVerticalScrollBar().setOpaque(false);
        scroll.setBorder(MainClientPanel.border);
        scroll.getViewport().setBackground(MainClientPanel.bgColor);
        // Enter in the search field arrives here as an action event, like the two buttons.
        search.addActionListener(this);
        search.getDocument().addDocumentListener(this);
        btnPlay.addActionListener(this);
        btnCreate.addActionListener(this);
        btnPlay.setUI(new CLButton());
        btnCreate.setUI(new CLButton());
    }

    private void gui() {
        setBackground(MainClientPanel.bgPane);
        setBorder(MainClientPanel.border);
        // The frame is sized to this, so its decorations take about 40 px of height and 15 px of
        // width from the bottom and right; nothing is placed there.
        setPreferredSize(new Dimension(400, 430));
        setLayout(null);
        add(lblSearch);
        add(search);
        add(scroll);
        add(btnCreate);
        add(btnPlay);
        lblSearch.setFont(font);
        lblSearch.setForeground(fontColour);
        search.setFont(font);
        search.setBackground(MainClientPanel.bgColor);
        search.setForeground(Color.white);
        search.setCaretColor(fontColour);
        search.setBorder(MainClientPanel.border);
        btnCreate.setFont(font);
        btnPlay.setFont(font);
        btnCreate.setForeground(Color.lightGray);
        btnPlay.setForeground(Color.lightGray);
        btnCreate.setBackground(MainClientPanel.bgBase);
        btnPlay.setBackground(MainClientPanel.bgBase);
        lblSearch.setBounds(15, 15, 70, 25);
        search.setBounds(85, 15, 285, 25);
        // Four rows of 70 px fit in the list before its scrollbar appears.
        scroll.setBounds(15, 50, 355, 284);
        btnCreate.setBounds(15, 345, 175, 25);
        btnPlay.setBounds(195, 345, 175, 25);
    }

    public JTextField getSearch() {
        return search;
    }

    public void clearList() {
        characters.clear();
    }

    /**
     * Does not redraw; the character appears after the next refreshList.
     */
    public void addCharacter(CharacterInfo info) {
        characters.add(info);
    }

    /**
     * Refills the list from the stored characters. The selection is kept while the selected
     * character still matches the search text.
     */
    public void refreshList() {
        CharacterInfo selected = list.getSelectedValue();
        String text = search.getText().toLowerCase();
        model.clear();
        for (CharacterInfo c : characters) {
            if (c.getName().toLowerCase().contains(text)) {
                model.addElement(c);
            }
        }
        list.setSelectedValue(selected, true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnCreate) {
            listener.fireCreateCharacter();
            return;
        }
        CharacterInfo c = list.getSelectedValue();
        // Enter in the search field also plays the only character the search leaves; the Play
        // button needs a selection.
        if (c == null && e.getSource() == search && model.size() == 1) {
            c = model.get(0);
        }
        if (c != null) {
            listener.firePlayCharacter(c.getName());
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        refreshList();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        refreshList();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {

    }

    /**
     * Paints one list row: the portrait on the left, the name above and level, race and class
     * below it.
     */
    private static class CharacterRow extends JPanel implements ListCellRenderer<CharacterInfo> {

        private CharacterInfo info;

        @Override
        public Component getListCellRendererComponent(JList<? extends CharacterInfo> list,
                CharacterInfo value, int index, boolean isSelected, boolean cellHasFocus) {
            info = value;
            setBackground(isSelected ? selectedColor : MainClientPanel.bgColor);
            return this;
        }

        @Override
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            g.setColor(picBorder);
            g.drawRect(2, 2, 65, 65);
            g.drawImage(Images.getInstance().getImage(info.getPicId()), 3, 3, 64, 64, this);
            g.setFont(font);
            g.setColor(Color.lightGray);
            g.drawString(info.getName(), 80, 28);
            g.setColor(fontColour);
            g.drawString("Level " + info.getLevel() + " " + info.getRace() + " " + info.getCclass(), 80, 50);
        }
    }
    private static final Logger LOG = Logger.getLogger(CharacterManager.class.getName());
}
