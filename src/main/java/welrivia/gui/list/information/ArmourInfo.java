package welrivia.gui.list.information;

import java.util.logging.Logger;

/**
 * Information about armour.
 * 
 *
 */
public class ArmourInfo extends ItemInformation {

	/**
	 * Adds armour type, armour value and speed to ItemInformation. This class offers no setters,
	 * so they stay as constructed.
	 */
	private String armourType;
	private int armour;
	private int speed;

	/**
	 * Constructor.
	 * 
	 * @param picId
	 * @param name
	 * @param description
	 * @param type
	 * @param armourType
	 * @param armour
	 * @param speed
	 */
	public ArmourInfo(int picId, String name, String description, String type, String armourType, int armour,
			int speed) {
		super(picId, name, description, type);
		this.armourType = armourType;
		this.armour = armour;
		this.speed = speed;
	}

	/**
	 * Get armour type.
	 * 
	 * @return
	 */
	public String getArmourType() {
		return armourType;
	}

	/**
	 * Get armour value.
	 * 
	 * @return
	 */
	public int getArmour() {
		return armour;
	}

	/**
	 * Get speed.
	 * 
	 * @return
	 */
	public int getSpeed() {
		return speed;
	}

	private final static Logger LOG = Logger.getLogger(ArmourInfo.class.getName());
}
