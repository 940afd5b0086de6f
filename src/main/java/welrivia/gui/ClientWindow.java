/*
 * Builds the client's single Swing frame, switches its content pane between the login, account
 * creation, character manager, character creation and main game screens, and connects them to a
 * game server. User actions in panels and side windows become text messages, each made of a
 * MessageType's string form plus slash-, semicolon- or space-separated fields, and go out through
 * sendData. Incoming bytes are decoded in the connector callback and queued on toProcess. A worker
 * thread takes them and passes them to updateClient, which splits them into packets and runs the
 * Command that init registered for each three-character type. The socket and connected fields are
 * shared by the window listener, the connector callbacks, the worker and sendData, so nothing is
 * sent until doConnection has reported an established connection.
 */
package welrivia.gui;

import welrivia.WelriVia;
import welrivia.commands.AucInfoCmd;
import welrivia.commands.ClearUserList;
import welrivia.commands.Command;
import welrivia.commands.DisplayError;
import welrivia.commands.LastPrivMsg;
import welrivia.commands.LoadAccountManager;
import welrivia.commands.LoadCreateCharacter;
import welrivia.commands.LoadMainClient;
import welrivia.commands.RemoveBuff;
import welrivia.commands.RemoveUserBuff;
import welrivia.commands.RemoveUserList;
import welrivia.commands.UpdateAbilities;
import welrivia.commands.UpdateAbilityInfo;
import welrivia.commands.UpdateAgro;
import welrivia.commands.UpdateBuffs;
import welrivia.commands.UpdateCharacterStats;
import welrivia.commands.UpdateContainer;
import welrivia.commands.UpdateCooldown;
import welrivia.commands.UpdateCorpses;
import welrivia.commands.UpdateDisplay;
import welrivia.commands.UpdateEquipment;
import welrivia.commands.UpdateExperience;
import welrivia.commands.UpdateGold;
import welrivia.commands.UpdateHealth;
import welrivia.commands.UpdateInventory;
import welrivia.commands.UpdateInventoryInfo;
import welrivia.commands.UpdateLearnAbilities;
import welrivia.commands.UpdateLearnInfo;
import welrivia.commands.UpdateMana;
import welrivia.commands.UpdateMap;
import welrivia.commands.UpdateMapCoordinate;
import welrivia.commands.UpdateNotification;
import welrivia.commands.UpdateRoom;
import welrivia.commands.UpdateRoomMana;
import welrivia.commands.UpdateShop;
import welrivia.commands.UpdateShopInfo;
import welrivia.commands.UpdateStamina;
import welrivia.commands.UpdateTarget;
import welrivia.commands.UpdateTradeAccept;
import welrivia.commands.UpdateTradeComplete;
import welrivia.commands.UpdateTradeGold;
import welrivia.commands.UpdateTradeInit;
import welrivia.commands.UpdateTradeInventory;
import welrivia.commands.UpdateTradeItemInfo;
import welrivia.commands.UpdateTradeItems;
import welrivia.commands.UpdateTradeLog;
import welrivia.commands.UpdateTrainStat;
import welrivia.commands.UpdateUserBuff;
import welrivia.commands.UpdateUserList;
import welrivia.commands.history.CommandHistory;
import welrivia.gui.accountlogin.AccountLoginEvent;
import welrivia.gui.accountlogin.AccountLoginListener;
import welrivia.gui.accountlogin.AccountLoginPanel;
import welrivia.gui.charactermanager.CharacterManager;
import welrivia.gui.charactermanager.CharacterManagerListener;
import welrivia.gui.createaccount.CreateAccountEvent;
import welrivia.gui.createaccount.CreateAccountListener;
import welrivia.gui.createaccount.CreateAccountPanel;
import welrivia.gui.createcharacter.CreateCharacterEvent;
import welrivia.gui.createcharacter.CreateCharacterListener;
import welrivia.gui.createcharacter.CreateCharacterPanel;
import welrivia.gui.learn.LearnListener;
import welrivia.gui.learn.LearnWindow;
import welrivia.gui.list.InvWindow;
import welrivia.gui.list.InventoryListener;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.ChatSelection;
import welrivia.gui.maingame.components.HotKeyListener;
import welrivia.gui.maingame.components.TrainStatListener;
import welrivia.gui.maingame.components.TrainStatPanel;
import welrivia.gui.maingame.components.UserListPanel;
import welrivia.gui.maingame.components.UserListPanelListener;
import welrivia.gui.shop.ShopListener;
import welrivia.gui.shop.ShopWindow;
import welrivia.gui.trade.TradeListener;
import welrivia.gui.trade.TradeWindow;
import welrivia.nio.MessageType;
import welrivia.nio.NioConnector;
import welrivia.nio.NioConnectorListener;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Owns the frame, every panel and side window, the incoming-message dispatch table and the single
 * connection. The panels only report user actions through listeners; this class turns those
 * actions into messages and routes server replies back to the panels.
 */
public final class ClientWindow {

    private AccountLoginPanel loginPanel;
    private CreateAccountPanel accountPanel;
    private CharacterManager accountManager;
    private CreateCharacterPanel createCharacter;
    private MainClientPanel clientGui;
    private InvWindow inventoryWindow;
    private LearnWindow abilityWindow;
    private final JFrame window;//the window for the entire screen
    /**
     * Becomes true only when the connector reports an established connection. It is cleared on
     * close, on window closing and after any error dialog. sendData and the worker loop both read
     * it, so while it is false outgoing messages are dropped and the worker stops at its next
     * check.
     */
    private boolean connected = false;
    /**
     * Filled once in init. The keys are the types decoded from the first three characters of each
     * incoming packet, and updateClient ignores any type that has no entry here.
     */
    private final Map<MessageType, Command> commands;//the list of commands for the client
    private long lastMove;
    /**
     * The same instance is read by the chat key handler for Shift+Up/Down recall and the /r
     * rewrite, and is handed to the LastPrivMsg command, so private-message packets and typed
     * commands meet here.
     */
    private final CommandHistory history;
    private Timer pinger;
    /**
     * A new connector is built on every connection attempt, and the field is set to null when the
     * connection closes. sendData checks for null before using it.
     */
    private NioConnector socket;
    private final String host;
    private final int port;

    /**
     * Host and port are only stored here and are read later, when doConnection opens a socket.
     * init runs last because it needs the frame, the command map and the history to exist already;
     * init also makes the frame visible.
     */
    public ClientWindow(String host, int port) {
        //Smooths text
        System.setProperty("swing.aatext", "true");
        window = new JFrame("Cursed Client");
        URL iconURL = getClass().getResource("/resources/icon.png");
        ImageIcon icon = new ImageIcon(iconURL);
        window.setIconImage(icon.getImage());
        this.host = host;
        this.port = port;
        window.setResizable(false);
        commands = new HashMap<>();
        // Runs before the frame's EXIT_ON_CLOSE, set in init, ends the process. This gives the
        // connector a chance to disconnect. Clearing connected also makes the worker loop end at
        // its next check.
        window.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                if (socket != null) {
                    socket.disconnect();
                    connected = false;
                }
            }

        });
        // Must be created before init, which hands this instance to LastPrivMsg and reads it from
        // the chat key handler.
        history = new CommandHistory();
        init();
    }

    private void cleanUp() {

    }

    /**
     * Carries decoded server text from the connector callback to the worker thread started in
     * doConnection. The default LinkedBlockingQueue has no practical bound, so add never blocks
     * the callback. The worker waits on take.
     */
    private BlockingQueue<String> toProcess = new LinkedBlockingQueue<>();

    /**
     * Puts the credentials into the login panel and opens a connection whose first message is the
     * same account-login message that the panel's own login event produces. If a connection is
     * already open, nothing is sent.
     */
    public final void setLogin(String account, String password) {
        loginPanel.setDetails(account, password);
        doConnection(MessageType.ACCOUNT_LOGIN + account + "/" + password);
    }

    /**
     * Acts only while disconnected, so a call made while connected is ignored. The given data is
     * sent once, as the first message after the connector reports success, and it is sent without
     * the delimiter prefix that sendData adds. Each established connection starts its own worker
     * thread, which feeds queued server text to updateClient until connected turns false or the
     * thread is interrupted.
     */
    private final void doConnection(String data) {
        if (!connected) {

            // The old connector reference is always dropped here, so the null check below always
            // passes and a fresh NioConnector is built for every attempt.
            if (socket != null) {
                socket = null;
            }
            if (socket == null) {
                try {
                    socket = new NioConnector(host, port);
                    socket.setConnectionListener(new NioConnectorListener() {

                        @Override
                        public void connectionEstablished(boolean established) {
                            // Recorded before anything else, whether true or false. A failed
                            // attempt therefore leaves connected false, and a successful one makes
                            // the worker loop below start running.
                            connected = established;
                            if (established) {
                                connected = established;
                                // data is captured from the doConnection call, so this is the
                                // login or account-creation request that caused the connection to
                                // open.
                                socket.sendData(data.getBytes());
                                // take blocks until text arrives. The loop checks connected only
                                // after each item is handled, so an item taken just before a close
                                // still runs. The empty string queued on close produces no packet,
                                // because updateClient skips pieces shorter than three characters.
                                Runnable t = new Runnable() {
                                    public void run() {
                                        while (connected) {
                                            try {
                                                updateClient(toProcess.take());
                                            } catch (InterruptedException ex) {
                                                break;
                                            }
                                        }
                                    }
                                };
                                new Thread(t).start();
                            }
                        }

                        @Override
                        public void connectionClosed() {
                            // showConnectionError runs while connected still holds its old value.
                            // This lets it show "Connection to server lost." for a connection that
                            // was up and "Unable to connect" for one that never opened.
                            showConnectionError();
                            connected = false;
                            socket = null;
                            //wake the worker waiting for data, so it sees the connection is gone and ends
                            toProcess.add("");
                        }

                        @Override
                        public void processData(byte[] bytes) {

                            try {
                                // Each chunk is decoded as UTF-8 and trimmed, and a single chunk
                                // may hold several delimited packets for updateClient to split.
                                // Every Java platform supports UTF-8, so the empty catch is not
                                // reached in practice.
                                toProcess.add(new String(bytes, "UTF-8").trim());
                            } catch (UnsupportedEncodingException ex) {
                            }
                        }
                    });
                    // The outcome arrives through the listener above. If building or starting the
                    // connector throws, the catch shows the "Unable to connect" dialog, because
                    // connected is still false at that point.
                    socket.startConnection();
                } catch (Exception ex) {
                    showConnectionError();
                }
            }
        }
    }

    private void process() {

    }

    /**
     * Builds every panel and side window, wires each listener to an outgoing message, registers
     * one Command per incoming message type, and finally shows the login panel. Side windows that
     * are held only in local variables stay reachable through the commands and listeners that
     * refer to them.
     */
    private final void init() {

        try {

            // Set before any component is created, because Swing components take their look from
            // the one installed when they are built.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(WelriVia.class.getName()).log(Level.SEVERE, null, ex);
        }

        loginPanel = new AccountLoginPanel(new AccountLoginListener() {

            @Override
            public void fireAccountLoginEvent(AccountLoginEvent ev) {
                // The payload is the account and password joined by a slash; account "acct" with
                // password "pw" gives "acct/pw". Because doConnection only acts while
                // disconnected, pressing login again during an open session sends nothing.
                doConnection(MessageType.ACCOUNT_LOGIN + ev.getAccount() + "/" + ev.getPassword());
            }

            @Override
            public void fireShowCreateAccount() {
                // revalidate is needed after swapping the content pane so the new panel gets laid
                // out and shown.
                window.setContentPane(accountPanel);
                window.revalidate();
            }
        });

        accountPanel = new CreateAccountPanel(new CreateAccountListener() {

            @Override
            public void fireCreateAccount(CreateAccountEvent ev) {
                // Account creation also opens the connection itself, and sends
                // account/password/email as its first message.
                doConnection(MessageType.ACCOUNT_CREATE + ev.getAccount()
                        + "/" + ev.getPassword() + "/" + ev.getEmail());
            }

            @Override
            public void closeCreateAccount() {
                window.setContentPane(loginPanel);
                window.revalidate();
            }
        });

        accountManager = new CharacterManager(new CharacterManagerListener() {

            @Override
            public void firePlayCharacter(String name) {
                // This and the character-creation request happen after login, so they go through
                // sendData and are dropped if the connection has gone.
                sendData(MessageType.PLAYER_LOGIN + name);
            }

            @Override
            public void fireCreateCharacter() {
                sendData(MessageType.PLAYER_CREATE_INFO.toString());
            }

        });

        createCharacter = new CreateCharacterPanel(new CreateCharacterListener() {

            @Override
            public void fireCreateCharacterEvent(CreateCharacterEvent ev) {
                // The stats are read by fixed index 0 to 5, so getStats must return at least six
                // entries or this throws ArrayIndexOutOfBoundsException.
                int str = ev.getStats()[0];
                int agi = ev.getStats()[1];
                int tog = ev.getStats()[2];
                int wis = ev.getStats()[3];
                int intel = ev.getStats()[4];
                int chr = ev.getStats()[5];

                String stats = str + "/" + agi + "/" + tog + "/" + intel + "/" + wis + "/" + chr;

                // Everything is slash-separated: name, gender, race, class, six stats, then the
                // picture id. For example "Name/g/r/c/10/10/10/10/10/10/3".
                sendData(MessageType.PLAYER_CREATE + ev.getName() + "/" + ev.getGender() + "/" + ev.getRace()
                        + "/" + ev.getClassName() + "/" + stats + "/" + ev.getPicId());
            }

            @Override
            public void fireCloseCreateCharacter() {
                // The size is set before the pane swap so the non-resizable frame fits the
                // character manager when it is shown.
                window.setSize(accountManager.getPreferredSize());
                window.setContentPane(accountManager);
            }

        });
         
        clientGui = new MainClientPanel();
        clientGui.getSidePanel().getUserListPanel().setListener(new UserListPanelListener() {

            @Override
            public void targetSelected(boolean isMob, String id) {
                // An empty id means nothing is selected, so no message is sent. The boolean is
                // concatenated as text: isMob true with id "12" gives TARGET_SELECTED followed by
                // "true/12".
                if (!id.isEmpty()) {
                    sendData(MessageType.TARGET_SELECTED.toString() + isMob + "/" + id);
                }
            }

            @Override
            public void buttonPressed(String id, String s) {
                if (!id.isEmpty() && !s.isEmpty()) {
                    // The target id and the chosen action are joined with a semicolon, for example
                    // "12;attack".
                    sendData(MessageType.ACTION + id + ";" + s);
                }
            }

        });

        clientGui.getSidePanel().getAbilityPanel().getHotKeyPanel().setHotKeyListener(new HotKeyListener() {

            @Override
            public void hotKeyPressed(String cmd) {
                // Hot keys send their command text exactly as if it had been typed as chat input,
                // so slash commands work from either place.
                sendData(MessageType.CHARACTER_SAY + cmd.trim());
            }
        });

        // Forwards every press and release in the chat field to the hot key panel so it can react
        // to function keys. The second key listener added below receives the same events
        // independently.
        clientGui.getDisplayPanel().getChatPanel().getTxtChat().addKeyListener(new KeyListener() {
            boolean isPressed = false;

            @Override
            public void keyTyped(KeyEvent e) {

            }

            public void keyPressed(KeyEvent e) {
                clientGui.getSidePanel().getAbilityPanel().getHotKeyPanel().fkeyPressed(e);
            }

            public void keyReleased(KeyEvent e) {
                clientGui.getSidePanel().getAbilityPanel().getHotKeyPanel().fkeyReleased(e);
            }
        });

        // A release inside the 50×50 area at the panel's top-left corner (1 to 50 on both axes,
        // inclusive) targets the player's own character, using the same "false/" form as Tab.
        clientGui.getSidePanel().getCharacterInfoPanel().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent e) {
                int x = e.getX();
                int y = e.getY();
                if (x >= 1 && x <= 50 && y >= 1 && y <= 50) {
                    sendData(MessageType.TARGET_SELECTED.toString()
                            + "false/" + clientGui.getSidePanel().getCharacterInfoPanel().getCharacterStats().getCharacterName());
                }
            }
        });
        clientGui.getSidePanel().getUserListPanel();
        // The user-list popup menu is shared through a static getter, and its commands go out as
        // chat input.
        UserListPanel.getUserListMenu().setListener((String cmd) -> sendData(MessageType.CHARACTER_SAY + cmd.trim()));

        // Modifier and movement state is kept in fields because press and release arrive as
        // separate events. historyCount is the recall position in history and goes back to 0 when
        // Shift is released.
        clientGui.getDisplayPanel().getChatPanel().getTxtChat().addKeyListener(new KeyListener() {
            boolean shiftHeld = false;
            boolean moving = false;
            boolean ctrlHeld = false;
            boolean altHeld = false;
            int historyCount = 0;

            @Override
            public void keyTyped(KeyEvent e) {
                // While Alt is held, the uppercase characters R, T, A and S are consumed so that
                // shortcut letters do not get typed into the chat field.
                if (altHeld && e.getKeyChar() == 'R') {
                    e.consume();
                }
                if (altHeld && e.getKeyChar() == 'T') {
                    e.consume();
                }
                if (altHeld && e.getKeyChar() == 'A') {
                    e.consume();
                }
                if (altHeld && e.getKeyChar() == 'S') {
                    e.consume();
                }
            }

            public void keyPressed(KeyEvent e) {
                JTextField field = (JTextField)e.getSource();
                // Tab always selects the player's own character and ends handling, so no other
                // shortcut sees the key.
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    sendData(MessageType.TARGET_SELECTED.toString()
                            + "false/" + clientGui.getSidePanel().getCharacterInfoPanel().getCharacterStats().getCharacterName());
                    return;
                }
                if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
                    ctrlHeld = true;
                }
                // Uses the Alt state from earlier events, so Alt followed by a digit maps 1 to 9
                // onto positions 0 to 8. For example Alt+3 sends SWITCH_TARGET with "2". Other
                // keys fall through with pos still -1.
                if (altHeld == true) {
                    int pos = -1;
                    switch (e.getKeyCode()) {
                        case KeyEvent.VK_1:
                            pos = 0;
                            break;
                        case KeyEvent.VK_2:
                            pos = 1;
                            break;
                        case KeyEvent.VK_3:
                            pos = 2;
                            break;
                        case KeyEvent.VK_4:
                            pos = 3;
                            break;
                        case KeyEvent.VK_5:
                            pos = 4;
                            break;
                        case KeyEvent.VK_6:
                            pos = 5;
                            break;
                        case KeyEvent.VK_7:
                            pos = 6;
                            break;
                        case KeyEvent.VK_8:
                            pos = 7;
                            break;
                        case KeyEvent.VK_9:
                            pos = 8;
                            break;
                    }
                    if (pos > -1) {
                        sendData(MessageType.SWITCH_TARGET.toString() + pos);
                        return;
                    }
                }
                // Recorded after the digit check, so the Alt press itself never counts as a digit
                // combination.
                if (e.getKeyCode() == KeyEvent.VK_ALT) {
                    altHeld = true;
                }
                if (altHeld && e.getKeyCode() == KeyEvent.VK_A) {
                    sendData(MessageType.CHARACTER_SAY + "/a");
                    return;
                }
                if (altHeld && e.getKeyCode() == KeyEvent.VK_S) {
                    sendData(MessageType.CHARACTER_SAY + "/stop");
                    return;
                }
                if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
                    shiftHeld = true;
                }
                if (e.getKeyCode() == KeyEvent.VK_R && altHeld) {
                    clientGui.getDisplayPanel().getChatPanel().toggleRedirectWindow();
                    return;
                }
                if (e.getKeyCode() == KeyEvent.VK_T && altHeld) {
                    // Flips the chat panel's timestamp setting, then reads it back to report the
                    // new state in the chat.
                    clientGui.getDisplayPanel().getChatPanel().setTimeStamp(!clientGui.getDisplayPanel().getChatPanel().isTimeStampEnabled());
                    if (clientGui.getDisplayPanel().getChatPanel().isTimeStampEnabled()) {
                        clientGui.getDisplayPanel().getChatPanel().addText("{c}84BA89>> Timestamp is now on.", true);
                    } else {
                        clientGui.getDisplayPanel().getChatPanel().addText("{c}84BA89>> Timestamp is now off.", true);
                    }

                    return;
                }
                if (e.getKeyCode() == KeyEvent.VK_H && altHeld) {
                    clientGui.getSidePanel().getAbilityPanel().getHotKeyPanel().setVisible(true);

                    return;
                }
                // Shift+Up shows the entry at historyCount and then increments it, so the first
                // press shows index 0 and the count stops at the history size. Shift+Down
                // decrements first, but not below 0, and then shows the entry. After two Ups the
                // count is 2, and one Down shows index 1.
                if (e.getKeyCode() == KeyEvent.VK_UP && shiftHeld) {
                    if (historyCount >= 0 && historyCount < history.getSize()) {
                        field.setText(history.getLastCommand(historyCount));
                        historyCount++;
                    }
                    return;
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN && shiftHeld) {
                    if (historyCount >= 0 && historyCount <= history.getSize()) {
                        if (historyCount > 0) {
                            historyCount--;
                        }
                        field.setText(history.getLastCommand(historyCount));
                    }
                    return;
                }
                // Consumed so the text caret does not also move when the hot key page is switched.
                if (e.getKeyCode() == KeyEvent.VK_RIGHT && shiftHeld) {
                    clientGui.getSidePanel().getAbilityPanel().switchHotkeyRight();
                    e.consume();
                    return;
                } else if (e.getKeyCode() == KeyEvent.VK_LEFT && shiftHeld) {
                    clientGui.getSidePanel().getAbilityPanel().switchHotkeyLeft();
                    e.consume();
                    return;
                }
                // The field is cleared before the connection is checked, so text entered while
                // disconnected is discarded.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    String text = field.getText();
                    field.setText("");
                    if (connected) {
                        if (!text.isEmpty()) {
                            String prefix = "";
                            // "/say hi" becomes "hi": substring(4) keeps the leading space, which
                            // trim removes. Text without a leading slash gets "/p " or "/c " for
                            // the party or clan channel, and no prefix for other channels.
                            if (text.startsWith("/say ")) {
                                text = text.substring(4, text.length()).trim();
                            } else if (!text.startsWith("/")) {
                                ChatSelection.Option chan = clientGui.getDisplayPanel().getChatPanel().getChannel();
                                switch (chan) {
                                    case PARTY:
                                        prefix = "/p ";
                                        break;
                                    case CLAN:
                                        prefix = "/c ";
                                        break;
                                }
                            }
                            sendData(MessageType.CHARACTER_SAY + prefix + text.trim());
                            // History stores the text after any "/say" removal but without the
                            // channel prefix, so recalling it sends it to the channel selected at
                            // that time.
                            history.updateHistory(text);
                        }
                    }
                } else if (field.getText().isEmpty() && !moving) {
                    switch (e.getKeyCode()) {
                        case KeyEvent.VK_ESCAPE:
                            sendData(MessageType.CONNECTION_CLOSED + "");
                            break;
                        case KeyEvent.VK_LEFT:
                            sendData(MessageType.MOVE_PLAYER + "west");
                            break;
                        case KeyEvent.VK_RIGHT:
                            sendData(MessageType.MOVE_PLAYER + "east");
                            break;
                        case KeyEvent.VK_UP:
                            sendData(MessageType.MOVE_PLAYER + "north");
                            break;
                        case KeyEvent.VK_DOWN:
                            sendData(MessageType.MOVE_PLAYER + "south");
                            break;
                        case KeyEvent.VK_PAGE_UP:
                            sendData(MessageType.MOVE_PLAYER + "up");
                            break;
                        case KeyEvent.VK_PAGE_DOWN:
                            sendData(MessageType.MOVE_PLAYER + "down");
                            break;
                    }
                    moving = true;
                }
            }

            // Any arrow or page key released while moving sends "stop". moving is cleared
            // whichever key was released. Escape sends CONNECTION_CLOSED here as well as on press.
            public void keyReleased(KeyEvent e) {
                JTextField field = (JTextField)e.getSource();
                if (moving) {
                    switch (e.getKeyCode()) {
                        case KeyEvent.VK_ESCAPE:
                            sendData(MessageType.CONNECTION_CLOSED + "");
                            break;
                        case KeyEvent.VK_LEFT:
                            sendData(MessageType.MOVE_PLAYER + "stop");
                            break;
                        case KeyEvent.VK_RIGHT:
                            sendData(MessageType.MOVE_PLAYER + "stop");
                            break;
                        case KeyEvent.VK_UP:
                            sendData(MessageType.MOVE_PLAYER + "stop");
                            break;
                        case KeyEvent.VK_DOWN:
                            sendData(MessageType.MOVE_PLAYER + "stop");
                            break;
                        case KeyEvent.VK_PAGE_UP:
                            sendData(MessageType.MOVE_PLAYER + "stop");
                            break;
                        case KeyEvent.VK_PAGE_DOWN:
                            sendData(MessageType.MOVE_PLAYER + "stop");
                            break;
                    }
                    moving = false;
                }
                // Releasing Shift resets history recall and returns early, so the Alt and /r
                // checks below are skipped for this event.
                if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
                    shiftHeld = false;
                    historyCount = 0;
                    return;
                }
                if (e.getKeyCode() == KeyEvent.VK_ALT) {
                    altHeld = false;
                }
                // Checked after every key release. Once the field starts with "/r ", it is
                // rewritten to "/w " followed by the last private-message partner stored in
                // history, unless that is empty.
                if (field.getText().startsWith("/r ")) {
                    if (!"".equals(history.getLastPriv())) {
                        field.setText("/w " + history.getLastPriv() + " ");
                    }
                }
            }

        });
        //This is what auto executes when a message comes from the server.  
        //This is where you code to update your gui.
        commands.put(MessageType.ACCOUNT_PLAYERS, new LoadAccountManager(window,
                accountManager));
        // These three commands receive the frame as well as their panel. The rest receive only the
        // panel or window they update.
        commands.put(MessageType.PLAYER_CREATE_INFO, new LoadCreateCharacter(window,
                createCharacter));
        commands.put(MessageType.PLAYER_LOGIN, new LoadMainClient(window,
                clientGui));                                    
        commands.put(MessageType.ERROR_MESSAGE, new DisplayError());
        commands.put(MessageType.UPDATE_CHARACTER_STATS, new UpdateCharacterStats(
                clientGui.getSidePanel().getCharacterInfoPanel()));
        commands.put(MessageType.UPDATE_CHARACTER_HEALTH, new UpdateHealth(
                clientGui.getSidePanel().getCharacterInfoPanel()));
        commands.put(MessageType.UPDATE_CHARACTER_MANA, new UpdateMana(
                clientGui.getSidePanel().getCharacterInfoPanel()));
        commands.put(MessageType.UPDATE_CHARACTER_EXPERIENCE, new UpdateExperience(
                clientGui.getSidePanel().getCharacterInfoPanel()));
        commands.put(MessageType.UPDATE_DISPLAY, new UpdateDisplay(
                clientGui.getDisplayPanel()));
        commands.put(MessageType.UPDATE_CHARACTER_MAP, new UpdateMap(
                clientGui.getDisplayPanel().getRoomPanel().getMapGrid()));
        commands.put(MessageType.UPDATE_CHARACTER_COORD, new UpdateMapCoordinate(
                clientGui.getDisplayPanel().getRoomPanel().getMapGrid()));
        commands.put(MessageType.UPDATE_USERLIST, new UpdateUserList(
                clientGui.getSidePanel().getUserListPanel()));
        commands.put(MessageType.UPDATE_ROOM_MANA, new UpdateRoomMana(
                clientGui.getSidePanel().getUserListPanel()));
        commands.put(MessageType.REMOVE_USERLIST, new RemoveUserList(
                clientGui.getSidePanel().getUserListPanel()));
        commands.put(MessageType.CLEAR_USERLIST, new ClearUserList(
                clientGui.getSidePanel().getUserListPanel()));
        // history is the same instance the /r rewrite in the chat key handler reads.
        commands.put(MessageType.PRIVATE_MSG, new LastPrivMsg(
                history));
        commands.put(MessageType.UPDATE_CHARACTER_STAMINA, new UpdateStamina(
                clientGui.getSidePanel().getAbilityPanel().getStaminaBar()));
        commands.put(MessageType.UPDATE_ROOM_DESCRIPTION, new UpdateRoom(
                clientGui.getDisplayPanel().getRoomPanel()));
        commands.put(MessageType.TARGET_SELECTED, new UpdateTarget(
                clientGui.getSidePanel()));
        commands.put(MessageType.UPDATE_CHARACTER_BUFFS, new UpdateBuffs(
                clientGui.getSidePanel().getCharacterInfoPanel().getBuffPanel()));
        commands.put(MessageType.REMOVE_CHARACTER_BUFF, new RemoveBuff(
                clientGui.getSidePanel().getCharacterInfoPanel().getBuffPanel()));
        // Exactly six values are required, and any other length sends nothing. {1,0,0,2,0,0} is
        // sent as UPDATE_STAT_WINDOW followed by "1;0;0;2;0;0".
        commands.put(MessageType.UPDATE_STAT_WINDOW, new UpdateTrainStat(new TrainStatPanel(new TrainStatListener() {

            @Override
            public void trainStats(int[] stats) {
                if (stats.length == 6) {
                    String st = stats[0] + ";" + stats[1]
                            + ";" + stats[2] + ";" + stats[3] + ";" + stats[4]
                            + ";" + stats[5];
                    sendData(MessageType.UPDATE_STAT_WINDOW.toString() + st);
                }
            }

            @Override
            public void trainAbilities(String[] abilities) {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public void reset() {
            }
        })));
        commands.put(MessageType.UPDATE_USERLIST_AGRO, new UpdateAgro(
                clientGui.getSidePanel().getUserListPanel()));
        // This window is held only by the two commands below. Both of its actions send ACTION
        // followed by the string the window supplies.
        LearnWindow learnWindow = new LearnWindow(new LearnListener() {

            @Override
            public void abilityInfo(String s) {
                sendData(MessageType.ACTION.toString() + s);
            }

            @Override
            public void learnAbility(String s) {
                sendData(MessageType.ACTION.toString() + s);
            }
        });
        commands.put(MessageType.UPDATE_LEARN_ABILITIES, new UpdateLearnAbilities(
                learnWindow));
        commands.put(MessageType.UPDATE_LEARN_INFO, new UpdateLearnInfo(
                learnWindow));
        commands.put(MessageType.UPDATE_ROOM_CORPSES, new UpdateCorpses(
                clientGui.getDisplayPanel().getRoomPanel()));

        // Every inventory action goes out as EQ_ACTION followed by a tag, a semicolon and
        // space-separated arguments. For example equipItem("head", 4) sends "EQ;head 4", and
        // getItem(2, 5, 10) sends "GIC;2 5 10".
        inventoryWindow = new InvWindow(new InventoryListener() {

            @Override
            public void itemSelected(int i) {
                sendData(MessageType.EQ_ACTION + "IINFO;" + i);
            }

            @Override
            public void equipSelected(String s) {
                sendData(MessageType.EQ_ACTION + "EINFO;" + s);
            }

            @Override
            public void equipItem(String slot, int pos) {
                sendData(MessageType.EQ_ACTION + "EQ;" + slot + " " + pos);
            }

            @Override
            public void unequipItem(String slot) {
                sendData(MessageType.EQ_ACTION + "UNEQ;" + slot);
            }

            @Override
            public void useItem(int item) {
                sendData(MessageType.EQ_ACTION + "iuse;" + item);
            }

            @Override
            public void putItem(int item, int pos) {
                sendData(MessageType.EQ_ACTION + "IMOV;" + item + " " + pos);
            }

            @Override
            public void getItem(int item, int pos, int amount) {
                sendData(MessageType.EQ_ACTION + "GIC;" + item + " " + pos + " " + amount);
            }

            @Override
            public void containerItemInfo(int container, int pos) {
                sendData(MessageType.EQ_ACTION + "ICON;" + container + " " + pos);
            }
        });

        inventoryWindow.addKeyListen(new KeyListener() {
            boolean ctrlHeld = false;

            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
                    ctrlHeld = true;
                }
                if (ctrlHeld && e.getKeyCode() == KeyEvent.VK_I) {
                    inventoryWindow.setVisible(false);
                }
            }

            @Override
            public void keyTyped(KeyEvent e) {

            }

            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
                    ctrlHeld = false;
                }
            }

        });
        // Every shop action sends ACTION, the shop's id, then ";shop" and a subcommand. For
        // example buyItem("7", "item", 3) sends "7;shop buy 3,item", with the amount before the
        // item.
        ShopWindow shopWindow = new ShopWindow(new ShopListener() {

            @Override
            public void itemInfo(String id, String item) {
                sendData(MessageType.ACTION.toString() + id + ";shop info " + item);
            }

            @Override
            public void getBuyItems(String id) {
                sendData(MessageType.ACTION.toString() + id + ";shop");
            }

            @Override
            public void getSellItems(String id) {
                sendData(MessageType.ACTION.toString() + id + ";shop blist");
            }

            @Override
            public void buyItem(String id, String item, int amount) {
                sendData(MessageType.ACTION.toString() + id + ";shop buy " + amount + "," + item);
            }

            @Override
            public void itemSellInfo(String id, int pos) {
                sendData(MessageType.ACTION.toString() + id + ";shop sinfo " + pos);
            }

            @Override
            public void sellItem(String id, int pos, int amount) {
                sendData(MessageType.ACTION.toString() + id + ";shop sell " + amount + "," + pos);
            }

        });
        commands.put(MessageType.UPDATE_SHOP_LIST, new UpdateShop(
                shopWindow));
        commands.put(MessageType.UPDATE_SHOP_INFO, new UpdateShopInfo(
                shopWindow));
        commands.put(MessageType.UPDATE_COOLDOWN, new UpdateCooldown(
                clientGui.getDisplayPanel().getChatPanel().getCooldownPanel()));
        commands.put(MessageType.UPDATE_USERLIST_BUFF, new UpdateUserBuff(
                clientGui.getSidePanel().getUserListPanel()));
        commands.put(MessageType.REMOVE_USERLIST_BUFF, new RemoveUserBuff(
                clientGui.getSidePanel().getUserListPanel()));
        commands.put(MessageType.AUC_INFO, new AucInfoCmd());
        commands.put(MessageType.UPDATE_PLAYER_BAG, new UpdateContainer(
                inventoryWindow));

        // Trade actions use their own message types with space-separated arguments, for example
        // addItemToTrade(4, 2) sends TRADE_ADD followed by "4 2". Cancelling goes out as a chat
        // command instead.
        TradeWindow trade = new TradeWindow(new TradeListener() {

            @Override
            public void addItemToTrade(int pos, int amount) {
                sendData(MessageType.TRADE_ADD.toString() + pos + " " + amount);
            }

            @Override
            public void removeItemFromTrade(int pos) {
                sendData(MessageType.TRADE_REM.toString() + pos);
            }

            @Override
            public void addGold(int amount) {
                sendData(MessageType.TRADE_GOLD_ADD.toString() + amount);
            }

            @Override
            public void clearGold() {
                sendData(MessageType.TRADE_GOLD_CLR.toString());
            }

            @Override
            public void acceptTrade() {
                sendData(MessageType.TRADE_COMPLETE.toString());
            }

            @Override
            public void cancelTrade() {
                sendData(MessageType.CHARACTER_SAY + "/trade cancel");
            }

            @Override
            public void itemInfo(int list, int pos) {
                sendData(MessageType.TRADE_INFO.toString() + list + " " + pos);
            }

        });
        // The new property value is cast to String and matched against the four accept/decline
        // choices. Any other value sends nothing.
        clientGui.getDisplayPanel().getChatPanel().getNotificationPanel().addPropertyChangeListener("notification", (PropertyChangeEvent evt) -> {
            String s = (String) evt.getNewValue();

            switch (s) {
                    case "party_accept":
                        sendData(MessageType.CHARACTER_SAY + "/party accept");
                        break;
                    case "party_decline":
                        sendData(MessageType.CHARACTER_SAY + "/party decline");
                        break;
                    case "trade_accept":
                        sendData(MessageType.CHARACTER_SAY + "/trade accept");
                        break;
                    case "trade_decline":
                        sendData(MessageType.CHARACTER_SAY + "/trade decline");
                        break;
             }
        });
        // One gold packet is given the character panel, the shop window and the trade window, so
        // all three can show the new amount.
        commands.put(MessageType.UPDATE_GOLD, new UpdateGold(
                clientGui.getSidePanel().getCharacterInfoPanel(), shopWindow, trade));
        commands.put(MessageType.UPDATE_TRADE_INV, new UpdateTradeInventory(
                trade));
        commands.put(MessageType.TRADE_INIT, new UpdateTradeInit(
                trade));
        commands.put(MessageType.TRADE_COMPLETE, new UpdateTradeComplete(
                trade));
        commands.put(MessageType.TRADE_INFO, new UpdateTradeItemInfo(
                trade));
        commands.put(MessageType.TRADE_ADD, new UpdateTradeItems(
                trade));
        commands.put(MessageType.TRADE_LOG, new UpdateTradeLog(
                trade));
        commands.put(MessageType.TRADE_ACCEPT, new UpdateTradeAccept(
                trade));
        commands.put(MessageType.TRADE_GOLD_ADD, new UpdateTradeGold(
                trade));
        // Inventory updates also reach the trade window, which offers items from the same
        // inventory positions.
        commands.put(MessageType.UPDATE_INVENTORY, new UpdateInventory(
                inventoryWindow, trade));
        commands.put(MessageType.UPDATE_INVENTORY_EQUIPMENT, new UpdateEquipment(
                inventoryWindow));
        commands.put(MessageType.EQ_INFO, new UpdateInventoryInfo(
                inventoryWindow));
        commands.put(MessageType.UPDATE_NOTIFICATION,
                new UpdateNotification(clientGui.getDisplayPanel().getChatPanel().getNotificationPanel()));

        // A second LearnWindow, built with the extra true flag, shows known abilities. Its
        // learnAbility does nothing, so from this window only info requests reach the server.
        abilityWindow = new LearnWindow(new LearnListener() {

            @Override
            public void abilityInfo(String s) {
                sendData(MessageType.ACTION.toString() + s);
            }

            @Override
            public void learnAbility(String s) {

            }
        }, true);
        abilityWindow.setTitle("Abilities");
        commands.put(MessageType.UPDATE_ABILITIES, new UpdateAbilities(abilityWindow));
        commands.put(MessageType.UPDATE_ABILITIES_INFO, new UpdateAbilityInfo(abilityWindow));
        // Runs after the closing listener installed in the constructor, so the connector is
        // disconnected before the process exits.
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        loginPanel.setVisible(true);
        window.setContentPane(loginPanel);
        // The frame takes the login panel's current size, so that panel must already have one when
        // it is created.
        window.setSize(loginPanel.getSize());

        window.setLocationRelativeTo(null);
        window.setVisible(true);

    }

    /**
     * Splits on the "!#~" delimiter. In each piece of at least three characters, the first three
     * select the type and the rest is the payload. "!#~XYZa/b" splits into "" and "XYZa/b"; the
     * empty leading piece is skipped, and "a/b" goes to the command for type XYZ if one is
     * registered. Commands run on the calling thread, which is the worker thread for queued data.
     */
    private final void updateClient(final String data) {
        String[] parse = data.split("!#~");
        for (String s : parse) {
            if (s.length() >= 3) {
                MessageType mt = MessageType.getPacketType(s.substring(0, 3));
                String req = s.substring(3, s.length());
                if (commands.containsKey(mt)) {
                    commands.get(mt).execute(req);
                }
            }
        }

    }

    /**
     * The message depends on whether the connection had been up. The dialog has no parent and
     * blocks the calling thread until it is dismissed, after which connected is cleared.
     */
    public void showConnectionError() {
        if (!connected) {
            JOptionPane.showMessageDialog(null, "Unable to connect to the server.", "Connection Error", JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(null, "Connection to server lost.", "Connection Error (Where did it go?)", JOptionPane.INFORMATION_MESSAGE);

        }
        connected = false;
    }

    /**
     * Removes every delimiter from the data, trims it and prefixes a single delimiter, so one call
     * always forms exactly one packet. "AB!#~C " is sent as "!#~ABC". The bytes use the platform
     * default charset. Calls made while disconnected are dropped without notice.
     */
    public final void sendData(String data) {

        if (socket != null && connected) {
            //strip the packet delimiter so the data can't split into extra packets
            String stripped = data.replaceAll("!#~", "").trim();
            socket.sendData(("!#~" + stripped).getBytes());
        }
    }

    /**
     * Dispatches immediately on the caller's thread instead of going through toProcess and the
     * worker.
     */
    public void dataReceived(String data) {
        updateClient(data);

    }

    /**
     * Clears the connection state before showing the error, so the dialog shown is the "Unable to
     * connect" one.
     */
    public void socketClosed() {
        socket = null;
        connected = false;
        showConnectionError();
    }

    /**
     * Only sets the flag. Unlike the connector callback in doConnection, it neither sends a first
     * message nor starts a worker thread.
     */
    public void connectionEstablished() {

        connected = true;
    }

    private static final Logger LOG = Logger.getLogger(ClientWindow.class.getName());

}
