/*
 * Paints a character sheet: a portrait framed in green or gray, name, race, class and level, six
 * attributes with their signed modifiers, armour and gold, all read from the held CharacterStats
 * at paint time. Below it, absolutely placed children show experience, health and mana bars and a
 * BuffPanel2. setHealth, setMana and setExp pass values straight to the bars. Changes made through
 * getCharacterStats or setTargetingSelf show only on the panel's next repaint, since neither of
 * these paths repaints. Hovering the health or mana bar switches it to a percentage, while the
 * experience bar shows a percentage by default.
 */
package welrivia.gui.gameclient;

import welrivia.gui.Images;
import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class CharacterInfoPanel extends JPanel {

    private CharacterStats characterStats;
    private int portraitSize = 48;
    private final Font statFont = new Font("", Font.PLAIN, 11);
    /**
     * Colour of the labels; values are drawn in light gray, gold in olive, and modifiers in green
     * or red.
     */
    private final Color fontColour = Color.decode("#29759E");

    private final Bar hpBar;
    private final Bar expBar;
    private final Bar manaBar;

    private final BuffPanel2 buffPanel;
    private boolean targetSelf = false;

    /**
     * Groups thousands with the default locale's separator, for example 1234567 becomes
     * "1,234,567".
     */
    private DecimalFormat formatGold = new DecimalFormat("#,###");

    public CharacterInfoPanel() {

        buffPanel = new BuffPanel2();
        hpBar = new Bar("Health: ", "#360A05", "#61130B", "#800e0e");
        expBar = new ExpBar("Experience: ", "#302603", "#5f4907", "#8f6e0a");
        manaBar = new Bar("Mana: ", "#0A294D", "#144770", "#245988");

	// Health and mana drop the decimal in their display; experience keeps the Bar default.
	hpBar.dropDecimal = true;
        manaBar.dropDecimal = true;

	// One listener serves both bars and tells them apart by event source; any other source only
	// repaints.
	MouseListener rollover = new MouseAdapter() {
	    @Override
	    public void mouseEntered(MouseEvent e) {
		if (e.getSource() == hpBar) {
		    hpBar.showPercentage = true;
		} else if (e.getSource() == manaBar) {
		    manaBar.showPercentage = true;
		}
		// The bars' flags change, so the panel repaints to redraw its children.
		repaint();
	    }

	    @Override
	    public void mouseExited(MouseEvent e) {
		if (e.getSource() == hpBar) {
		    hpBar.showPercentage = false;
		} else if (e.getSource() == manaBar) {
		    manaBar.showPercentage = false;
		}
		repaint();
	    }
	};
	hpBar.addMouseListener(rollover);
	manaBar.addMouseListener(rollover);

        characterStats = new CharacterStats();

        setPreferredSize(new Dimension(250, 210));
        setBackground(MainClientPanel.bgPane);
        setBorder(MainClientPanel.border);
        setLayout(null);

        // The experience bar sits to the right of the portrait; health, mana and buffs stack below
        // the stat rows at y 110, 130 and 150 in a 250 by 210 panel.
        expBar.setBounds(54, 37, 194, 16);
        hpBar.setBounds(2, 110, 246, 19);
        manaBar.setBounds(2, 130, 246, 19);
        buffPanel.setBounds(2, 150, 246, 58);
        buffPanel.setBorder(MainClientPanel.border);
        buffPanel.setBackground(MainClientPanel.bgPane);

        add(hpBar);
        add(expBar);
        add(manaBar);
        add(buffPanel);

        // No buff exists yet, so the list is still null and this returns without drawing anything.
        buffPanel.refreshList();
    }

    public BuffPanel2 getBuffPanel() {
        return buffPanel;
    }

    public CharacterStats getCharacterStats() {
        return characterStats;
    }

    public void setMana(int cur, int max) {
        manaBar.updateValues(cur, max);
    }

    public void setHealth(int cur, int max) {
        hpBar.updateValues(cur, max);
    }

    public void setExp(int cur, int max) {
        expBar.updateValues(cur, max);
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        draw(g);
    }

    private void draw(Graphics gfx) {

        Graphics2D g = (Graphics2D) gfx;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g.setFont(statFont);
        if (targetSelf) {
            g.setColor(Color.GREEN);
        } else {
            g.setColor(Color.gray);
        }
        // The frame is 50 pixels square at (3, 3), and the 48-pixel portrait is drawn at (4, 4),
        // leaving a 1-pixel border.
        g.drawRect(3, 3, portraitSize + 1, portraitSize + 1);
        // The image is looked up by the stats' picture id on each paint, so a new id shows on the
        // next repaint.
        g.drawImage(Images.getInstance().getImage(characterStats.getPicId()), 4, 4, portraitSize, portraitSize, this);

        g.setColor(fontColour);
        // Labels and values share baselines: y 17 and 32 for the header rows, and 67 to 103 in
        // 12-pixel steps for the stat rows.
        g.drawString("Name", 60, 17);
        g.drawString("Race", 150, 17);
        g.drawString("Class", 150, 32);
        g.drawString("Level", 60, 32);

        g.drawString("Strength", 8, 67);
        g.drawString("Agility", 8, 79);
        g.drawString("Toughness", 8, 91);
        g.drawString("Armour", 8, 103);

        g.drawString("Wisdom", 125, 67);
        g.drawString("Intelligence", 125, 79);
        g.drawString("Charisma", 125, 91);
        g.drawString("Gold", 125, 103);

        g.setColor(Color.LIGHT_GRAY);
        g.drawString(characterStats.getCharacterName(), 95, 17);
        g.drawString(characterStats.getCharacterRace(), 185, 17);
        g.drawString(characterStats.getCharacterClass(), 185, 32);
        g.drawString("" + characterStats.getLevel(), 95, 32);

        g.drawString("" + characterStats.getStrength(), 70, 67);
        g.drawString("" + characterStats.getAgility(), 70, 79);
        g.drawString("" + characterStats.getToughness(), 70, 91);
        g.drawString("" + characterStats.getArmourCount(), 70, 103);

        g.drawString("" + characterStats.getWisdom(), 185, 67);
        g.drawString("" + characterStats.getIntelligence(), 185, 79);
        g.drawString("" + characterStats.getCharisma(), 185, 91);
        g.setColor(new Color(153, 153, 0));
        // Gold is a long and is shown with thousands grouping; the next colour set comes from the
        // modifier checks.
        g.drawString(formatGold.format(characterStats.getGold()), 185, 103);

        // Modifiers appear only when they are not zero: 3 is drawn as green "+3" and -2 as red
        // "-2", since a negative value already carries its minus sign, and 0 draws nothing.
        if (characterStats.getModStrength() > 0) {
            g.setColor(Color.GREEN);
            g.drawString("+" + characterStats.getModStrength(), 93, 67);
        } else if (characterStats.getModStrength() < 0) {
            g.setColor(Color.RED);
            g.drawString("" + characterStats.getModStrength(), 93, 67);
        }
        if (characterStats.getModAgility() > 0) {
            g.setColor(Color.GREEN);
            g.drawString("+" + characterStats.getModAgility(), 93, 79);
        } else if (characterStats.getModAgility() < 0) {
            g.setColor(Color.RED);
            g.drawString("" + characterStats.getModAgility(), 93, 79);
        }
        if (characterStats.getModToughness() > 0) {
            g.setColor(Color.GREEN);
            g.drawString("+" + characterStats.getModToughness(), 93, 91);
        } else if (characterStats.getModToughness() < 0) {
            g.setColor(Color.RED);
            g.drawString("" + characterStats.getModToughness(), 93, 91);
        }
        // Right-column modifiers sit at x 207, past the values at x 185.
        if (characterStats.getModWisdom() > 0) {
            g.setColor(Color.GREEN);
            g.drawString("+" + characterStats.getModWisdom(), 207, 67);
        } else if (characterStats.getModWisdom() < 0) {
            g.setColor(Color.RED);
            g.drawString("" + characterStats.getModWisdom(), 207, 67);
        }
        if (characterStats.getModIntelligence() > 0) {
            g.setColor(Color.GREEN);
            g.drawString("+" + characterStats.getModIntelligence(), 207, 79);
        } else if (characterStats.getModIntelligence() < 0) {
            g.setColor(Color.RED);
            g.drawString("" + characterStats.getModIntelligence(), 207, 79);
        }
        if (characterStats.getModCharisma() > 0) {
            g.setColor(Color.GREEN);
            g.drawString("+" + characterStats.getModCharisma(), 207, 91);
        } else if (characterStats.getModCharisma() < 0) {
            g.setColor(Color.RED);
            g.drawString("" + characterStats.getModCharisma(), 207, 91);
        }
    }

    /**
     * Only sets the frame colour flag; the frame changes on the next repaint.
     */
    public void setTargetingSelf(boolean b) {
        targetSelf = b;
    }

    private static final Logger LOG = Logger.getLogger(CharacterInfoPanel.class.getName());
}
