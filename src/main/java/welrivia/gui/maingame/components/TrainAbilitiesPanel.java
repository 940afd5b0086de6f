/*
 * Shows trainer abilities in a single-selection list. addInfo edits a backing list, and
 * refreshList copies it into the model the JList displays, so additions stay hidden until
 * refreshList runs. Choosing an entry calls the LearnListener twice: updateInfo with the entry,
 * then getAbilityInfo with its name. clearList empties both lists at once.
 */
package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * The list of ability names in the older learn window. Choosing one shows it and asks for its
 * details.
 */
public class TrainAbilitiesPanel extends JPanel {

    /**
     * This list is the source of truth. The model is only a copy of it, rebuilt from scratch by
     * refreshList.
     */
    private final ArrayList<TrainAbilityInfo> infos = new ArrayList<>();
    private final DefaultListModel<TrainAbilityInfo> model = new DefaultListModel<>();
    private final JList<TrainAbilityInfo> list = new JList<>(model);

    public TrainAbilitiesPanel(LearnListener listener) {
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(270, 350));
        setBorder(MainClientPanel.border);

        list.setBackground(MainClientPanel.bgPane);
        list.setForeground(Color.lightGray);
        list.setSelectionBackground(Color.decode("#152F3D"));
        list.setSelectionForeground(Color.decode("#29759E"));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The model holds whole TrainAbilityInfo objects so a selection returns one. This renderer
        // shows just the name, since the class has no toString of its own.
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> l, Object value, int index,
                    boolean selected, boolean focus) {
                return super.getListCellRendererComponent(l, ((TrainAbilityInfo) value).getName(),
                        index, selected, focus);
            }
        });
        // Fires once the click is finished. refreshList clears the selection, which gives null.
        list.addListSelectionListener(e -> {
            TrainAbilityInfo info = list.getSelectedValue();
            if (!e.getValueIsAdjusting() && info != null) {
                listener.updateInfo(info);
                // updateInfo runs first, with the entry's own data. getAbilityInfo follows with an
                // empty first argument and the name.
                listener.getAbilityInfo("", info.getName());
            }
        });

        JScrollPane scroll = new JScrollPane(list);
        scroll.getVerticalScrollBar().setUI(new CustomScrollBar());
        scroll.setBorder(null);
        add(scroll);
    }

    /**
     * An entry with the same name (ignoring case) is replaced. Shown after the next refreshList.
     */
    public void addInfo(TrainAbilityInfo info) {
        // Example: adding "Fireball" while "fireball" is stored swaps in the new object at the
        // same index. Order therefore stays the order of first insertion.
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getName().equalsIgnoreCase(info.getName())) {
                infos.set(i, info);
                return;
            }
        }
        infos.add(info);
    }

    public void refreshList() {
        model.clear();
        infos.forEach(model::addElement);
    }

    public void clearList() {
        // Clearing both lists makes the list empty at once, and a later refreshList cannot bring
        // back old entries.
        infos.clear();
        model.clear();
    }

    private static final Logger LOG = Logger.getLogger(TrainAbilitiesPanel.class.getName());
}
