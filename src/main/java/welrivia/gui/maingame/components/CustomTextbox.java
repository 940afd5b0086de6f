package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Font;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Scroll pane around a dark, non-editable, line-wrapping text pane that shows server text with
 * its colour codes.
 */
public class CustomTextbox extends JScrollPane {

    /**
     * A colour code: "{c}" and six hex digits, e.g. {c}5E7585.
     */
    private static final Pattern CODE = Pattern.compile("\\{c\\}([0-9a-fA-F]{6})");

    private final JTextPane textPane;

    public CustomTextbox() {
        textPane = new JTextPane();
        textPane.setEditable(false);
        textPane.setBackground(MainClientPanel.bgPane);
        textPane.setForeground(Color.lightGray);
        textPane.setFont(new Font("Monospaced", Font.PLAIN, 12));
        setViewportView(textPane);
        setBorder(MainClientPanel.border);
        setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
        getVerticalScrollBar().setUI(new CustomScrollBar());
    }

    public JTextPane getTextPane() {
        return textPane;
    }

    /**
     * Callers off the event thread (commands run on a worker) are queued onto it, so calls keep
     * their order.
     */
    public void clearText() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::clearText);
            return;
        }
        textPane.setText("");
    }

    /**
     * Appends text at the end and scrolls there. Each colour code sets the colour of the text after
     * it; text before the first code is light grey. "\n" breaks lines; the "\r" the chat adds
     * after it is dropped. Runs on the event thread like clearText.
     */
    public void parseText(String text) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> parseText(text));
            return;
        }
        StyledDocument doc = textPane.getStyledDocument();
        SimpleAttributeSet style = new SimpleAttributeSet();
        StyleConstants.setForeground(style, Color.lightGray);
        String s = text.replace("\r", "");
        Matcher m = CODE.matcher(s);
        int pos = 0;
        try {
            while (m.find()) {
                doc.insertString(doc.getLength(), s.substring(pos, m.start()), style);
                StyleConstants.setForeground(style, new Color(Integer.parseInt(m.group(1), 16)));
                pos = m.end();
            }
            doc.insertString(doc.getLength(), s.substring(pos), style);
        } catch (BadLocationException e) {
            LOG.log(Level.WARNING, "Could not append text", e);
        }
        textPane.setCaretPosition(doc.getLength());
    }

    private static final Logger LOG = Logger.getLogger(CustomTextbox.class.getName());
}
