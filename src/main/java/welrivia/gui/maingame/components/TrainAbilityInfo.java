/*
 * Immutable record of one offered ability. TrainAbilitiesPanel shows only the name, matches
 * entries by it ignoring case, and passes the whole object to its listener.
 */
package welrivia.gui.maingame.components;

import java.util.logging.Logger;

/**
 * One ability a trainer offers in the older learn window.
 */
public class TrainAbilityInfo {

    private final String name;
    private final int level;
    private final String description;

    public TrainAbilityInfo(String name, int level, String description) {
        this.name = name;
        this.level = level;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    private static final Logger LOG = Logger.getLogger(TrainAbilityInfo.class.getName());
}
