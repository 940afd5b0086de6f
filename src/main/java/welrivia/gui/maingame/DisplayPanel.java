package welrivia.gui.maingame;

import welrivia.gui.maingame.components.ChatPanel;
import welrivia.gui.maingame.components.RoomPanel;

import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Holds the room view above the chat view. The layout is null, so both children are placed only by
 * the bounds set here and in resizeMe.
 */
public class DisplayPanel extends JPanel {

    private final RoomPanel roomPanel;
    private final ChatPanel chatPanel;

    public DisplayPanel() {
        super();
        super.setBackground(MainClientPanel.bgBase);
        super.setBorder(MainClientPanel.border);
        roomPanel = new RoomPanel();
        chatPanel = new ChatPanel();
        gui();
    }

    private void gui() {
        super.setLayout(null);
        // While the constructor runs this panel is still 0x0, so these bounds come out negative
        // and only hold until resizeMe is called with a real size.
        roomPanel.setSize(new Dimension(super.getWidth() - 2, roomPanel.getPreferredSize().height));
        chatPanel.setSize(new Dimension(super.getWidth() - 2, super.getHeight() - 300));
        roomPanel.setBounds(2, 5, super.getWidth() - 2, super.getHeight() - 300);
        chatPanel.setBounds(2, 221, chatPanel.getSize().width, chatPanel.getSize().height);
        add(roomPanel);
        add(chatPanel);
    }

    public RoomPanel getRoomPanel() {
        return roomPanel;
    }

    public ChatPanel getChatPanel() {
        return chatPanel;
    }

    /**
     * Call this after this panel's own size is set. The children's bounds are computed from it
     * first, then each child lays out its contents against its new size.
     */
    public void resizeMe() {
        roomPanel.setSize(new Dimension(super.getWidth() - 2, roomPanel.getPreferredSize().height));
        chatPanel.setSize(new Dimension(super.getWidth() - 2, super.getHeight() - 300));
        roomPanel.setBounds(2, 2, roomPanel.getSize().width - 2, roomPanel.getSize().height);
        chatPanel.setBounds(2, 213, roomPanel.getSize().width, super.getSize().height - roomPanel.getSize().height - 5);
        roomPanel.resizeMe();
        chatPanel.resizeMe();
    }

    private static final Logger LOG = Logger.getLogger(DisplayPanel.class.getName());
}
