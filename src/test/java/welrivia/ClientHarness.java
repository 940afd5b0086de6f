package welrivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import stubs.GameServer;
import welrivia.gui.ClientWindow;

/**
 * One client joined as the program joins it, logged in to the server stand-in on a free loopback
 * port. Server lines go in with {@link #send}; what the client sends comes out of {@link #next}.
 */
public final class ClientHarness implements AutoCloseable {

    public final GameServer server;
    public final ClientWindow client;

    public ClientHarness() throws Exception {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
        server = new GameServer(0);
        client = edt(() -> new ClientWindow("localhost", server.getPort()));
    }

    /** Logs in with the client's own start-up path and checks the login message. */
    public ClientHarness login() throws Exception {
        edt(() -> {
            client.setLogin("alice", "secret");
            return null;
        });
        expect("000alice/secret");
        return this;
    }

    /** Logs in and enters the game as Alice. */
    public ClientHarness enterGame() throws Exception {
        login();
        send("0023-Alice-12-Human-Warrior");
        waitFor(() -> frame().getContentPane() == field("clientGui"));
        return this;
    }

    public void send(String line) throws Exception {
        server.send(line);
    }

    /** The next message the client sent, skipping pings. */
    public String next() throws InterruptedException {
        while (true) {
            String s = server.getReceived().poll(5, TimeUnit.SECONDS);
            if (s == null) {
                fail("the client sent nothing");
            }
            if (!s.endsWith("PIN")) {
                return s;
            }
        }
    }

    public void expect(String message) throws InterruptedException {
        assertEquals(message, next());
    }

    /** Asserts that the client sends nothing within a short while. */
    public void expectNothing() throws Exception {
        edt(() -> null);
        String s = server.getReceived().poll(300, TimeUnit.MILLISECONDS);
        if (s != null) {
            fail("unexpected message " + s);
        }
    }

    /** Waits until the condition, checked on the event thread, holds. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!edt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits for a showing option-pane dialog, answers it with option (e.g. JOptionPane.YES_OPTION)
     * and returns its title and message. A dialog the client shows on the event thread blocks it,
     * so open that one from invokeLater or another thread.
     */
    public static String[] dialog(int option) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            String[] shown = edt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && !find(w, JOptionPane.class).isEmpty()) {
                        JOptionPane pane = find(w, JOptionPane.class).get(0);
                        String[] out = {((JDialog) w).getTitle(), String.valueOf(pane.getMessage())};
                        pane.setValue(option);
                        w.dispose();
                        return out;
                    }
                }
                return null;
            });
            if (shown != null) {
                return shown;
            }
            Thread.sleep(20);
        }
        return fail("no dialog shown");
    }

    public static <T> T edt(Callable<T> c) throws Exception {
        List<T> out = new ArrayList<>();
        List<Exception> err = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                out.add(c.call());
            } catch (Exception ex) {
                err.add(ex);
            }
        });
        if (!err.isEmpty()) {
            throw err.get(0);
        }
        return out.get(0);
    }

    /** A private field of the client window, such as "clientGui". */
    @SuppressWarnings("unchecked")
    public <T> T field(String name) {
        try {
            Field f = ClientWindow.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(client);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public javax.swing.JFrame frame() {
        return field("window");
    }

    /** The newest window of the given type: disposed windows of earlier clients stay listed. */
    public static <T extends Window> T window(Class<T> type) {
        T found = null;
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w)) {
                found = type.cast(w);
            }
        }
        if (found == null) {
            throw new IllegalStateException("no " + type.getSimpleName());
        }
        return found;
    }

    /** Every component of the given type under root, in tree order. */
    public static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) {
                found.addAll(find(c, type));
            }
        }
        return found;
    }

    /** Presses and releases the mouse on a component, as a click does. */
    public static void click(Component c, int button) throws Exception {
        edt(() -> {
            int mask = button == MouseEvent.BUTTON3 ? MouseEvent.BUTTON3_DOWN_MASK : MouseEvent.BUTTON1_DOWN_MASK;
            long t = System.currentTimeMillis();
            for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                c.dispatchEvent(new MouseEvent(c, id, t, id == MouseEvent.MOUSE_PRESSED ? mask : 0,
                        c.getWidth() / 2, c.getHeight() / 2, 1, button == MouseEvent.BUTTON3, button));
            }
            return null;
        });
    }

    public static void click(Component c) throws Exception {
        click(c, MouseEvent.BUTTON1);
    }

    /** Presses and releases a key on a component, with modifiers such as SHIFT_DOWN_MASK. */
    public static void key(Component c, int keyCode, int modifiers) throws Exception {
        edt(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    @Override
    public void close() throws Exception {
        // hangs up as closing the window does, so no "connection lost" dialog is left behind
        welrivia.nio.NioConnector socket = field("socket");
        if (socket != null) {
            socket.disconnect();
        }
        server.close();
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }
}
