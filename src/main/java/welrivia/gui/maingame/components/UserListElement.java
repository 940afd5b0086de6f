package welrivia.gui.maingame.components;

import welrivia.gui.Images;
import welrivia.gui.gameclient.Buff;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * One 47 px row of the UserListPanel: portrait, position and name, health bar (and mana bar for
 * players), the entry's buffs as small icons, and Train/Learn/Shop buttons for mobs that offer
 * them. A sneaking entry is drawn dimmed.
 */
public class UserListElement extends JPanel implements UserListButtonListener {

    private static final Font font = new Font("SansSerif", Font.BOLD, 11);
    private static final Font buttonFont = new Font("SansSerif", Font.PLAIN, 10);
    private static final Color hpBg = Color.decode("#360A05");
    private static final Color hpFg = Color.decode("#800E0E");
    private static final Color manaBg = Color.decode("#0A294D");
    private static final Color manaFg = Color.decode("#245988");

    private final UserListPanelListener listener;
    private final UserListButton btnTrain;
    private final UserListButton btnLearn;
    private final UserListButton btnShop;
    private UserInfo info;
    private ArrayList<Buff> buffs;
    private int position;

    public UserListElement(UserListPanelListener listener) {
        this.listener = listener;
        super.setLayout(null);
        btnTrain = createButton("Train");
        btnLearn = createButton("Learn");
        btnShop = createButton("Shop");
    }

    private UserListButton createButton(String text) {
        UserListButton b = new UserListButton(this);
        b.setText(text);
        b.setFont(buttonFont);
        b.setVisible(false);
        add(b);
        return b;
    }

    /**
     * The buttons are stacked at the right edge, so they follow the width the panel gives the row.
     */
    @Override
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        btnTrain.setBounds(w - 45, 3, 41, 13);
        btnLearn.setBounds(w - 45, 17, 41, 13);
        btnShop.setBounds(w - 45, 31, 41, 13);
    }

    /**
     * Zero-based; drawn one higher, so the first row reads 1.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserInfo(UserInfo info) {
        this.info = info;
        switch (info.getAttackingYou()) {
            case 1:
                setBorder(UserListPanel.enemyBorder);
                break;
            case 2:
                setBorder(UserListPanel.partyAgroBorder);
                break;
            default:
                setBorder(UserListPanel.defaultBorder);
        }
        btnTrain.setVisible(info.isTrainer());
        btnLearn.setVisible(info.isLearner());
        btnShop.setVisible(info.isShop());
        repaint();
    }

    public UserInfo getUserInfo() {
        return info;
    }

    /**
     * null means the entry has no buffs.
     */
    public void setUserBuffs(ArrayList<Buff> buffs) {
        this.buffs = buffs;
    }

    public void clearInfo() {
        info = null;
        buffs = null;
        btnTrain.setVisible(false);
        btnLearn.setVisible(false);
        btnShop.setVisible(false);
        setBorder(UserListPanel.defaultBorder);
        repaint();
    }

    /**
     * The buttons are only shown for mobs, so the entry is a MobInfo here.
     */
    @Override
    public void buttonClicked(UserListButton button) {
        if (listener != null) {
            String cmd = button == btnTrain ? "train" : button == btnLearn ? "learn" : "shop";
            listener.buttonPressed(((MobInfo) info).getMobId(), cmd);
        }
    }

    @Override
    public void paintComponent(Graphics gfx) {
        super.paintComponent(gfx);
        if (info == null) {
            return;
        }
        Graphics2D g = (Graphics2D) gfx;
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        if (info.isSneaking()) {
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
        }
        g.drawImage(Images.getInstance().getImage(info.getPicId()), 2, 2, 43, 43, this);
        // Bars and buffs end where the buttons start when any button is shown.
        int width = getWidth() - 54;
        if (info.isTrainer() || info.isLearner() || info.isShop()) {
            width -= 44;
        }
        g.setFont(font);
        g.setColor(Color.lightGray);
        g.drawString((position + 1) + ". " + info.getName(), 50, 13);
        drawBar(g, 17, width, info.getHealth(), hpBg, hpFg);
        if (info.isPlayer()) {
            drawBar(g, 24, width, info.getMana(), manaBg, manaFg);
        }
        if (buffs != null) {
            int x = 50;
            for (Buff b : buffs) {
                if (x + 12 > 50 + width) {
                    break;
                }
                g.drawImage(Images.getInstance().getImage(b.getPicId()), x + 1, 32, 11, 11, this);
                g.setColor(b.isDebuff() ? Color.RED : Color.GREEN);
                g.drawRect(x, 31, 12, 12);
                x += 14;
            }
        }
    }

    /**
     * A 5 px bar at x 50 filled to percent; values above 100 draw a full bar.
     */
    private void drawBar(Graphics2D g, int y, int width, int percent, Color bg, Color fg) {
        g.setColor(bg);
        g.fillRect(50, y, width, 5);
        g.setColor(fg);
        g.fillRect(50, y, width * Math.min(100, percent) / 100, 5);
    }

    private static final Logger LOG = Logger.getLogger(UserListElement.class.getName());
}
