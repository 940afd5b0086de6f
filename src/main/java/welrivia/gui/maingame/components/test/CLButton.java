package welrivia.gui.maingame.components.test;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Flat dark button look with a thin accent border. The fill is the button's background, one step
 * lighter on rollover and two while pressed.
 */
public class CLButton extends BasicButtonUI {

    private final int padV;

    public CLButton() {
        this(2);
    }

    /**
     * padV is the empty space above and below the text. The sides get none, so short labels still
     * fit the narrow buttons (ContainerElement's 30 px "Get").
     */
    protected CLButton(int padV) {
        this.padV = padV;
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        AbstractButton b = (AbstractButton) c;
        b.setOpaque(false);
        b.setFocusPainted(false);
        b.setRolloverEnabled(true);
        b.setBackground(MainClientPanel.bgBase);
        b.setForeground(Color.lightGray);
        b.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.decode("#29759E")),
                BorderFactory.createEmptyBorder(padV, 0, padV, 0)));
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        ButtonModel m = ((AbstractButton) c).getModel();
        Color fill = c.getBackground();
        if (m.isArmed() && m.isPressed()) {
            fill = fill.brighter().brighter();
        } else if (m.isRollover()) {
            fill = fill.brighter();
        }
        g.setColor(fill);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        super.paint(g, c);
    }

    private static final Logger LOG = Logger.getLogger(CLButton.class.getName());
}
