/*
 * Lets the player spread a pool of stat points over six attributes during character creation, and
 * shows each attribute as the race's base value plus the points added to it. Every plus and minus
 * button reports its clicks back to this panel. The panel adjusts one per-stat counter and the
 * spent total, then redraws the value labels and the remaining-points label through refreshStats.
 * Those labels stay blank until setRace supplies a race, because refreshStats does nothing while
 * none is selected. Callers read the chosen counts through getStatChoice, in strength, agility,
 * toughness, wisdom, intelligence, charisma order.
 */
package welrivia.gui.createcharacter;

import welrivia.gui.list.CLabel;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.UserListButton;
import welrivia.gui.maingame.components.UserListButtonListener;

import java.awt.Color;
import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateCharacterStatsPanel extends JPanel implements UserListButtonListener {
	
	private UserListButton incStr;
	private UserListButton decStr;
	
	private UserListButton incAgi;
	private UserListButton decAgi;
	
	private UserListButton incTog;
	private UserListButton decTog;
	
	private UserListButton incWis;
	private UserListButton decWis;
	
	private UserListButton incInt;
	private UserListButton decInt;
	
	private UserListButton incChr;
	private UserListButton decChr;
	
	private JLabel lblStr;
	private JLabel lblAgi;
	private JLabel lblTog;
	private JLabel lblWis;
	private JLabel lblInt;
	private JLabel lblChr;
	
	/**
	 * Size of the pool. pointSpent always equals the sum of the six counts below, because every
	 * click moves a count and pointSpent by the same step, and both resets zero them together.
	 */
	private int points = 10;
	private int pointSpent = 0;
	
	/**
	 * Points added on top of the race base, one counter per stat. They never go negative, since
	 * each decrement first checks that the count is above zero.
	 */
	private int countStr;
	private int countAgi;
	private int countTog;
	private int countWis;
	private int countInt;
	private int countChr;
	
	/**
	 * Value labels that show base plus added points and are filled in by refreshStats. The lbl
	 * fields above hold the fixed stat names.
	 */
	private JLabel lStr;
	private JLabel lAgi;
	private JLabel lTog;
	private JLabel lWis;
	private JLabel lInt;
	private JLabel lChr;
	
	private JLabel lblStatCount;
	
	/**
	 * Stays null until setRace is called, and refreshStats leaves every label untouched while it
	 * is null.
	 */
	private CreateRace selectedRace;
	
	private static Font font = new Font("Monospaced", Font.BOLD, 14);
	
	public CreateCharacterStatsPanel() {
		this.init();
		this.gui();
	}
	
	/**
	 * Changes the pool without touching counts already spent. With 8 spent, setMaxPoints(5) shows
	 * -3 remaining and blocks increments until three points are removed.
	 */
	public void setMaxPoints(int points) {
		this.points = points;
		this.refreshStats();
	}
	
	/**
	 * Clears every allocation, so the labels restart from the new race's base values.
	 */
	public void setRace(CreateRace race) {
		this.selectedRace = race;
		this.countStr = 0;
		this.countAgi = 0;
		this.countTog = 0;
		this.countWis = 0;
		this.countInt = 0;
		this.countChr = 0;
		this.pointSpent = 0;
		this.refreshStats();
	}
	
	/**
	 * Same clearing as setRace but keeps the current race.
	 */
	public void reset() {
		this.countStr = 0;
		this.countAgi = 0;
		this.countTog = 0;
		this.countWis = 0;
		this.countInt = 0;
		this.countChr = 0;
		this.pointSpent = 0;
		this.refreshStats();
	}
	
	/**
	 * Only creates and styles the components. gui, which the constructor runs next, positions them
	 * and adds them to the panel.
	 */
	private void init() {
		this.incStr = new UserListButton(this);
		this.incStr.setText("+");
		
		this.incAgi = new UserListButton(this);
		this.incAgi.setText("+");
		
		this.incTog = new UserListButton(this);
		this.incTog.setText("+");
		
		this.incWis = new UserListButton(this);
		this.incWis.setText("+");
		
		this.incInt = new UserListButton(this);
		this.incInt.setText("+");
		
		this.incChr = new UserListButton(this);
		this.incChr.setText("+");
		
		this.decStr = new UserListButton(this);
		this.decStr.setText("-");
		
		this.decAgi = new UserListButton(this);
		this.decAgi.setText("-");
		
		this.decTog = new UserListButton(this);
		this.decTog.setText("-");
		
		this.decWis = new UserListButton(this);
		this.decWis.setText("-");
		
		this.decInt = new UserListButton(this);
		this.decInt.setText("-");
		
		this.decChr = new UserListButton(this);
		this.decChr.setText("-");
		
		this.lblStr = new CLabel("Strength", false);
		
		this.lblAgi = new CLabel("Agility", false);
		
		this.lblTog = new CLabel("Toughness", false);
		
		this.lblWis = new CLabel("Wisdom", false);
		
		this.lblInt = new CLabel("Intelligence", false);
		
		this.lblChr = new CLabel("Charisma", false);
		
		this.lStr = new JLabel();
		
		this.lAgi = new JLabel();
		
		this.lTog = new JLabel();
		
		this.lWis = new JLabel();
		
		this.lInt = new JLabel();
		
		this.lChr = new JLabel();
		
		// Reads the pool of 10 at construction time. The text only changes once a race is set and
		// refreshStats runs.
		this.lblStatCount = new JLabel("Stats to spend: " + this.points);
		
		this.lblStr.setFont(font);
		this.lblAgi.setFont(font);
		this.lblTog.setFont(font);
		this.lblWis.setFont(font);
		this.lblInt.setFont(font);
		this.lblChr.setFont(font);
		this.lStr.setFont(font);
		this.lAgi.setFont(font);
		this.lTog.setFont(font);
		this.lWis.setFont(font);
		this.lInt.setFont(font);
		this.lChr.setFont(font);
		this.lStr.setForeground(Color.LIGHT_GRAY);
		this.lAgi.setForeground(Color.LIGHT_GRAY);
		this.lTog.setForeground(Color.LIGHT_GRAY);
		this.lWis.setForeground(Color.LIGHT_GRAY);
		this.lInt.setForeground(Color.LIGHT_GRAY);
		this.lChr.setForeground(Color.LIGHT_GRAY);
		
		this.lblStatCount.setFont(font);
		this.lblStatCount.setForeground(Color.WHITE);
	}
	
	private void gui() {
		super.setBackground(MainClientPanel.bgColor);
		super.setBorder(MainClientPanel.border);
		// Null layout, so each child depends on the absolute setBounds values below. Rows sit 25
		// pixels apart, starting at y 15.
		super.setLayout(null);
		
		this.lblStr.setBounds(15, 15, 100, 25);
		this.lblAgi.setBounds(15, 40, 100, 25);
		this.lblTog.setBounds(15, 65, 100, 25);
		this.lblWis.setBounds(15, 90, 100, 25);
		this.lblInt.setBounds(15, 115, 100, 25);
		this.lblChr.setBounds(15, 140, 100, 25);
		
		this.lStr.setBounds(125, 15, 60, 25);
		this.lAgi.setBounds(125, 40, 60, 25);
		this.lTog.setBounds(125, 65, 60, 25);
		this.lWis.setBounds(125, 90, 60, 25);
		this.lInt.setBounds(125, 115, 60, 25);
		this.lChr.setBounds(125, 140, 60, 25);
		
		// In each row the minus button sits left of the plus button, both 45 wide with a one-pixel
		// gap.
		this.decStr.setBounds(185, 15, 45, 20);
		this.incStr.setBounds(231, 15, 45, 20);
		
		this.decAgi.setBounds(185, 40, 45, 20);
		this.incAgi.setBounds(231, 40, 45, 20);
		
		this.decTog.setBounds(185, 65, 45, 20);
		this.incTog.setBounds(231, 65, 45, 20);
		
		this.decWis.setBounds(185, 90, 45, 20);
		this.incWis.setBounds(231, 90, 45, 20);
		
		this.decInt.setBounds(185, 115, 45, 20);
		this.incInt.setBounds(231, 115, 45, 20);
		
		this.decChr.setBounds(185, 140, 45, 20);
		this.incChr.setBounds(231, 140, 45, 20);
		
		this.lblStatCount.setBounds(75, 175, 160, 25);
		
		super.add(this.lblStr);
		super.add(this.lblAgi);
		super.add(this.lblTog);
		super.add(this.lblWis);
		super.add(this.lblInt);
		super.add(this.lblChr);
		
		super.add(this.decStr);
		super.add(this.incStr);
		super.add(this.decAgi);
		super.add(this.incAgi);
		super.add(this.decTog);
		super.add(this.incTog);
		super.add(this.decWis);
		super.add(this.incWis);
		super.add(this.decInt);
		super.add(this.incInt);
		super.add(this.decChr);
		super.add(this.incChr);
		
		super.add(this.lblStatCount);
		
		super.add(this.lStr);
		super.add(this.lAgi);
		super.add(this.lTog);
		super.add(this.lWis);
		super.add(this.lInt);
		super.add(this.lChr);
	}
	
	/**
	 * Returns the six added-point counts as they stand, even when not every point has been spent.
	 */
	public int[] getStatChoice(boolean b) {
		int[] stats = new int[6];
		
		stats[0] = this.countStr;
		stats[1] = this.countAgi;
		stats[2] = this.countTog;
		stats[3] = this.countWis;
		stats[4] = this.countInt;
		stats[5] = this.countChr;
		
		return stats;
	}
	
	/**
	 * Returns the counts only when the whole pool is spent. With a pool of 10, counts 3,2,0,0,5,0
	 * total 10 and are returned, while a total of 9 gives null.
	 */
	public int[] getStatChoice() {
		int[] stats = new int[6];
		
		stats[0] = this.countStr;
		stats[1] = this.countAgi;
		stats[2] = this.countTog;
		stats[3] = this.countWis;
		stats[4] = this.countInt;
		stats[5] = this.countChr;
		
		int total = 0;
		for(int i = 0; i < stats.length; i++) {
			total += stats[i];
		}
		
		if (total == points) {
			return stats;
		} else {
			return null;
		}
	}
	
	/**
	 * Formats each stat as its base, appending " +n" only when n is positive. For example, base 8
	 * with 2 added reads "8 +2", and with none added it reads "8".
	 */
	private void refreshStats() {
		if (this.selectedRace != null) {
			String str = "" + this.selectedRace.getBaseStr();
			String agi = "" + this.selectedRace.getBaseAgi();
			String tog = "" + this.selectedRace.getBaseTog();
			String wis = "" + this.selectedRace.getBaseWis();
			String inte = "" + this.selectedRace.getBaseInt();
			String chr = "" + this.selectedRace.getBaseChr();
			
			if (this.countStr > 0) {
				str = str + " +" + this.countStr;
			}
			
			if (this.countAgi > 0) {
				agi = agi + " +" + this.countAgi;
			}
			
			if (this.countTog > 0) {
				tog = tog + " +" + this.countTog;
			}
			
			if (this.countWis > 0) {
				wis = wis + " +" + this.countWis;
			}
			
			if (this.countInt > 0) {
				inte = inte + " +" + this.countInt;
			}
			
			if (this.countChr > 0) {
				chr = chr + " +" + this.countChr;
			}
			
			this.lStr.setText(str);
			this.lAgi.setText(agi);
			this.lTog.setText(tog);
			this.lWis.setText(wis);
			this.lInt.setText(inte);
			this.lChr.setText(chr);
			
			// Remaining points are derived here as points minus pointSpent rather than stored.
			this.lblStatCount.setText("Stats to spend: " + (this.points - pointSpent));
		}
	}
	
	public void buttonClick(UserListButton e) {
		// Increments apply only while at least one point remains. The minus checks below are
		// separate, so removing points still works when the pool is empty.
		if ((this.points - this.pointSpent) > 0) {
			if (e == this.incStr) {
				this.pointSpent++;
				this.countStr++;
			} else if (e == this.incAgi) {
				this.pointSpent++;
				this.countAgi++;
			}  else if (e == this.incTog) {
				this.pointSpent++;
				this.countTog++;
			}  else if (e == this.incWis) {
				this.pointSpent++;
				this.countWis++;
			}  else if (e == this.incInt) {
				this.pointSpent++;
				this.countInt++;
			}  else if (e == this.incChr) {
				this.pointSpent++;
				this.countChr++;
			} 
		}
		
		// A minus click returns one point only if that stat has points added, so no stat can drop
		// below its race base.
		if (e == this.decStr) {
			if (this.countStr > 0) {
				this.pointSpent--;
				this.countStr--;
			}
		} else if (e == this.decAgi) {
			if (this.countAgi > 0) {
				this.pointSpent--;
				this.countAgi--;
			}
		} else if (e == this.decTog) {
			if (this.countTog > 0) {
				this.pointSpent--;
				this.countTog--;
			}
		} else if (e == this.decWis) {
			if (this.countWis > 0) {
				this.pointSpent--;
				this.countWis--;
			}
		} else if (e == this.decInt) {
			if (this.countInt > 0) {
				this.pointSpent--;
				this.countInt--;
			}
		} else if (e == this.decChr) {
			if (this.countChr > 0) {
				this.pointSpent--;
				this.countChr--;
			}
		}
		
		// Redraws after every click, including clicks that changed nothing.
		this.refreshStats();
	}

	/**
	 * Listener entry point for UserListButton; it hands the button to buttonClick.
	 */
	@Override
	public void buttonClicked(UserListButton button) {
		this.buttonClick(button);
	}

	private static final Logger LOG = Logger.getLogger(CreateCharacterStatsPanel.class.getName());
}
