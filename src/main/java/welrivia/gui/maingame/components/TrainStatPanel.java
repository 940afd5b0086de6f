package welrivia.gui.maingame.components;

import welrivia.gui.createcharacter.CreateCharacterStatsPanel;
import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Container;
import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.WindowConstants;

/**
 * Window for spending stat points: the stat panel with Train and Reset below it. Closing only hides
 * it, so the same instance is shown again by the next update.
 */
public class TrainStatPanel extends Window {

    private final CreateCharacterStatsPanel statPanel = new CreateCharacterStatsPanel();
    private final JButton btnTrain = new JButton("Train");
    private final JButton btnReset = new JButton("Reset");

    public TrainStatPanel(TrainStatListener listener) {
        super("Train Stats");
        Container pane = getContentPane();
        pane.setLayout(null);
        pane.setPreferredSize(new Dimension(310, 260));
        btnTrain.setUI(new CLButton());
        btnReset.setUI(new CLButton());
        // Sends the points placed so far, even if not all were spent.
        btnTrain.addActionListener(e -> {
            listener.trainStats(statPanel.getStatChoice(true));
            setVisible(false);
        });
        btnReset.addActionListener(e -> {
            statPanel.reset();
            listener.reset();
        });
        statPanel.setBounds(10, 10, 290, 205);
        btnTrain.setBounds(60, 225, 85, 25);
        btnReset.setBounds(165, 225, 85, 25);
        pane.add(statPanel);
        pane.add(btnTrain);
        pane.add(btnReset);
        pack();
        setResizable(false);
        setLocationRelativeTo(null);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }

    public CreateCharacterStatsPanel getStatPanel() {
        return statPanel;
    }

    private static final Logger LOG = Logger.getLogger(TrainStatPanel.class.getName());
}
