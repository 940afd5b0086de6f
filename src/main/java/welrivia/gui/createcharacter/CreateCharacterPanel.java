/*
 * Builds a fixed-layout character creation form with name, gender, race and class inputs, a stats
 * panel, a portrait chooser, and Create and Cancel buttons. Races and classes are supplied from
 * outside through addRace and addClass. Choosing a race passes the matching race to the stats
 * panel. Create checks the name and that all stat points are spent, asks for confirmation, then
 * sends a CreateCharacterEvent to the listener and disables itself until enableCreate is called.
 * Cancel only notifies the listener.
 */
package welrivia.gui.createcharacter;

import welrivia.gui.list.CLabel;
import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.UserListButton;
import welrivia.gui.maingame.components.UserListButtonListener;
import welrivia.gui.shop.ComboList;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CreateCharacterPanel extends JPanel implements ActionListener, UserListButtonListener {

	// buttons
	private UserListButton btnCreate, btnClose;
	private final CreateCharacterListener listener;
	// form
	private JTextField characterName;
	private JComboBox characterRace, characterClass, characterGender;
	private JLabel lblName, lblRace, lblClass, lblGender;
	// stat
	private CreateCharacterStatsPanel statsPanel;
	// race and class info storage
	private ArrayList<CreateRace> races;
	private ArrayList<CreateClass> classes;
	// font
	public static final Font font = new Font("Monospaced", Font.BOLD, 14);
	// portrait panel
	private CharacterPortrait portrait = new CharacterPortrait();

	public CreateCharacterPanel(CreateCharacterListener listener) {
		this.listener = listener;
		races = new ArrayList<>();
		classes = new ArrayList<>();
		setBackground(MainClientPanel.bgPane);
		setBorder(MainClientPanel.border);
		setBackground(MainClientPanel.bgPane);
		setBorder(MainClientPanel.border);
		init();
		gui();
		setPreferredSize(new Dimension(355, 450));
	}

	public void addRace(CreateRace race) {
		// Duplicates are dropped using the list's equals check, so a race already present neither
		// appears twice in the drop-down nor breaks the index alignment.
		if (!races.contains(race)) {
			races.add(race);
			characterRace.addItem(race.getRaceName());
		}
	}

	public void addClass(CreateClass cclass) {
		if (!classes.contains(cclass)) {
			classes.add(cclass);
			characterClass.addItem(cclass.getName());
		}
	}

	private void init() {
		// The null layout is set before anything is added, so only the setBounds calls in gui
		// decide where each component appears.
		super.setLayout(null);
		btnCreate = new UserListButton(this);
		btnCreate.setText("Create Character");
		btnClose = new UserListButton(this);
		btnClose.setText("Cancel");
		characterName = new JTextField();
		characterRace = new ComboList();
		characterClass = new ComboList();
		characterGender = new ComboList();
		lblName = new CLabel("Character name", false);
		lblRace = new CLabel("Race", false);
		lblClass = new CLabel("Class", false);
		lblGender = new CLabel("Gender", false);
		characterName.setBackground(MainClientPanel.bgColor);
		characterName.setFont(font);
		characterName.setForeground(Color.lightGray);
		characterGender.setFont(font);
		characterRace.setFont(font);
		characterClass.setFont(font);
		lblName.setFont(font);
		lblRace.setFont(font);
		lblClass.setFont(font);
		lblGender.setFont(font);
		// Gender is sent as the selected index, so by this insertion order Male is 0 and Female is
		// 1.
		characterGender.addItem("Male");
		characterGender.addItem("Female");
		characterRace.addActionListener(this);
		characterClass.addActionListener(this);
		statsPanel = new CreateCharacterStatsPanel();
	}

	private void gui() {
		// Cancel ends at x=219 and Create starts at x=220, so the two buttons sit side by side at
		// the bottom right.
		btnCreate.setBounds(220, 385, 120, 25);
		btnClose.setBounds(99, 385, 120, 25);
		// Labels use a column at x=15 and inputs a column at x=140, in rows 25 pixels apart from
		// y=15. The stats panel and portrait chooser fill the space below, down to y=375.
		lblName.setBounds(15, 15, 150, 25);
		lblGender.setBounds(15, 40, 100, 25);
		lblRace.setBounds(15, 65, 100, 25);
		lblClass.setBounds(15, 90, 100, 25);
		characterName.setBounds(140, 15, 195, 25);
		characterGender.setBounds(140, 40, 195, 25);
		characterRace.setBounds(140, 65, 195, 25);
		characterClass.setBounds(140, 90, 195, 25);
		statsPanel.setBounds(10, 120, 325, 200);
		portrait.setBounds(10, 325, 325, 50);
		add(btnCreate);
		add(btnClose);
		add(lblName);
		add(lblRace);
		add(lblClass);
		add(lblGender);
		add(characterName);
		add(characterRace);
		add(characterClass);
		add(characterGender);
		add(statsPanel);
		add(portrait);
	}

	/**
	 * Only forwards the value to the stats panel.
	 */
	public void setMaxPoints(int points) {
		statsPanel.setMaxPoints(points);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == characterRace) {
			// The selected index must be valid in races, which holds as long as races are added
			// only through addRace.
			statsPanel.setRace(races.get(characterRace.getSelectedIndex()));
		}
	}

	/**
	 * Turns Create back on after a submission has disabled it. Nothing in this panel calls it, so
	 * the listener's side decides when another attempt is allowed.
	 */
	public void enableCreate() {
		btnCreate.setEnabled(true);
	}

	@Override
	public void buttonClicked(UserListButton button) {
		if (button == btnCreate) {
			createCharacter();
		} else if (button == btnClose) {
			listener.fireCloseCreateCharacter();
		}
	}

	private void createCharacter() {
		String name = characterName.getText();
		String race = (String) characterRace.getSelectedItem();
		String className = (String) characterClass.getSelectedItem();
		int picId = portrait.getSelectedId();
		int[] stats = statsPanel.getStatChoice();
		int gender = characterGender.getSelectedIndex();

		// The checks run in this order and stop at the first failure. For example, "Bob" passes
		// the first two checks and fails as too short, while "Ann3e" has a valid length but fails
		// the letters-only test. Only ASCII a-z and A-Z pass the pattern.
		if (name.isEmpty()) {
			JOptionPane.showMessageDialog(null, "Enter a character name between 4-12 letters.", "Invalid character name", JOptionPane.INFORMATION_MESSAGE);
			return;
		} else if (name.length() > 12) {
			JOptionPane.showMessageDialog(null, "The character name you entered is too long. \n\rEnter a character name between 4-12 letters.", "Invalid character name", JOptionPane.INFORMATION_MESSAGE);
			return;
		} else if (name.length() < 4) {
			JOptionPane.showMessageDialog(null, "The character name you entered is too short. \n\rEnter a character name between 4-12 letters.", "Invalid character name", JOptionPane.INFORMATION_MESSAGE);
			return;
		} else if (!name.matches("[a-zA-Z]+")) {
			JOptionPane.showMessageDialog(null, "The character name you enter must contain letters only. \n\rEnter a character name between 4-12 letters.", "Invalid character name", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// A null from getStatChoice is read as points still unspent, and the form is not sent.
		if (stats == null) {
			JOptionPane.showMessageDialog(null, "You still have stat points left to spend!", "Incomplete", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		String charinfo = "Name: " + name
				+ "\n\rRace: " + race
				+ "\n\rClass: " + className;
		// Indexes 0 to 5 are read as strength, agility, toughness, wisdom, intelligence and
		// charisma, so the array needs at least six entries.
		String statinfo = "\n\r   Strength bonus:        " + stats[0] + "\n\r"
				+ "   Agility bonus:        " + stats[1] + "\n\r"
				+ "   Toughness bonus:      " + stats[2] + "\n\r"
				+ "   Wisdom bonus:         " + stats[3] + "\n\r"
				+ "   Intelligence bonus:   " + stats[4] + "\n\r"
				+ "   Charisma bonus:       " + stats[5] + "";
		// Only a Yes answer submits; No or closing the dialog returns with the form unchanged.
		switch (JOptionPane.showConfirmDialog(null, "Are you sure wish to create this character?\n\r"
				+ charinfo + statinfo,
				"Confirm character", JOptionPane.YES_NO_OPTION)) {
			case JOptionPane.YES_OPTION:
				// Race and class are sent as the drop-downs' displayed names, while gender and
				// portrait are sent as indexes.
				listener.fireCreateCharacterEvent(new CreateCharacterEvent(name, gender, race, className, picId, stats));
				// Disabling Create blocks a second submission of the same form until enableCreate
				// is called.
				btnCreate.setEnabled(false);
				break;
		}
	}
    private static final Logger LOG = Logger.getLogger(CreateCharacterPanel.class.getName());
}
