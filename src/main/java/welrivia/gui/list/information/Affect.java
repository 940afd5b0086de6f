package welrivia.gui.list.information;

import java.util.logging.Logger;

/**
 * Affect.
 * 
 *
 */
public class Affect {
	/**
	 * Three plain strings held as given, with no parsing or checks.
	 */
	private String targetType;
	private String affectType;
	private String mod;

	/**
	 * Constructor.
	 * 
	 * @param targetType
	 * @param affectType
	 * @param mod
	 */
	public Affect(String targetType, String affectType, String mod) {
		// Stores each argument unchanged. Nulls are accepted.
		super();
		this.targetType = targetType;
		this.affectType = affectType;
		this.mod = mod;
	}

	/**
	 * Get target type.
	 * 
	 * @return
	 */
	public String getTargetType() {
		return targetType;
	}

	/**
	 * Set target type.
	 * 
	 * @param targetType
	 */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	/**
	 * Get affect.
	 * 
	 * @return
	 */
	public String getAffectType() {
		return affectType;
	}

	/**
	 * Set affect.
	 * 
	 * @param affectType
	 */
	public void setAffectType(String affectType) {
		this.affectType = affectType;
	}

	/**
	 * Get modification.
	 * 
	 * @return
	 */
	public String getMod() {
		return mod;
	}

	/**
	 * Set modification.
	 * 
	 * @param mod
	 */
	public void setMod(String mod) {
		this.mod = mod;
	}

	private final static Logger LOG = Logger.getLogger(Affect.class.getName());
}
