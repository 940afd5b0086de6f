/*
 * Holds a race's name and six base stat values, which the stats panel shows as the starting figure
 * for each attribute.
 */
package welrivia.gui.createcharacter;

import java.util.logging.Logger;

public class CreateRace {
	private final String raceName;
	private final int baseStr;
	private final int baseAgi;
	private final int baseTog;
	private final int baseWis;
	private final int baseInt;
	private final int baseChr;
	
	public CreateRace(String raceName, int baseStr, int baseAgi, int baseTog, int baseWis, int baseInt, int baseChr) {
		this.raceName = raceName;
		this.baseStr = baseStr;
		this.baseAgi = baseAgi;
		this.baseTog = baseTog;
		this.baseWis = baseWis;
		this.baseInt = baseInt;
		this.baseChr = baseChr;
	}

	public String getRaceName() {
		return raceName;
	}

	public int getBaseStr() {
		return baseStr;
	}

	public int getBaseAgi() {
		return baseAgi;
	}

	public int getBaseTog() {
		return baseTog;
	}

	public int getBaseWis() {
		return baseWis;
	}

	public int getBaseInt() {
		return baseInt;
	}

	public int getBaseChr() {
		return baseChr;
	}
	
	/**
	 * Races are the same when their names are, so CreateCharacterPanel lists each once.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof CreateRace && ((CreateRace) o).raceName.equals(raceName);
	}

	/**
	 * Hashes only the name, matching equals, which compares only names. A null name makes hashCode
	 * throw.
	 */
	@Override
	public int hashCode() {
		return raceName.hashCode();
	}

	private static final Logger LOG = Logger.getLogger(CreateRace.class.getName());
}
