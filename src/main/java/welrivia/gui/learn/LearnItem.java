/*
 * Carries one entry of the learn list in final fields. LearnPanel draws each row from the picture
 * id, name, type and level, colours the name when the flag is set, and puts the name into its info
 * and learn requests. Level and both types stay strings.
 */
package welrivia.gui.learn;

import java.util.logging.Logger;

/**
 * One ability in the learn list, as sent in "picId;isSpell;name;level;type;type2;flag".
 */
public class LearnItem {

    private final int picId;
    private final boolean isSpell;
    /**
     * syncAbilityList finds the selection again among refilled items by this name, so it
     * identifies an entry across updates.
     */
    private final String name;
    /**
     * Kept as text; the panel prints it after "Level " without parsing it.
     */
    private final String level;
    private final String type;
    private final boolean flag;
    private final String type2;

    /**
     * flag comes before type2 here, the reverse of their order in the sent string.
     */
    public LearnItem(int picId, boolean isSpell, String name, String level, String type,
            boolean flag, String type2) {
        this.picId = picId;
        this.isSpell = isSpell;
        this.name = name;
        this.level = level;
        this.type = type;
        this.flag = flag;
        this.type2 = type2;
    }

    public int getPicId() {
        return picId;
    }

    public boolean isSpell() {
        return isSpell;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    /**
     * Flagged entries are drawn in a different colour in the list.
     */
    public boolean isFlag() {
        return flag;
    }

    public String getType2() {
        return type2;
    }

    private static final Logger LOG = Logger.getLogger(LearnItem.class.getName());
}
