/*
 * Carries the character form's choices to a listener: name, gender index, race and class names,
 * portrait index and stat bonuses.
 */
package welrivia.gui.createcharacter;

import java.util.logging.Logger;

public class CreateCharacterEvent {

	private final String name, raceName, className;
	private final int picId, gender;
	/**
	 * The array is stored and returned as the same reference, so a change made through it by
	 * either side shows up on the other.
	 */
	private int[] stats;

	public CreateCharacterEvent(String name, int gender, String race, String className, int picId, int[] stats) {
		this.name = name;
		this.gender = gender;
		this.raceName = race;
		this.className = className;
		this.picId = picId;
		this.stats = stats;
	}

	public String getName() {
		return name;
	}

	public int[] getStats() {
		return stats;
	}

	public int getGender() {
		return gender;
	}

	public String getRace() {
		return raceName;
	}

	public String getClassName() {
		return className;
	}

	public int getPicId() {
		return picId;
	}
    private static final Logger LOG = Logger.getLogger(CreateCharacterEvent.class.getName());
}
