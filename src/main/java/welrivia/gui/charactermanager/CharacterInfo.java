/*
 * Holds one character of the account in final fields set by the constructor. CharacterManager
 * filters its list on the name, draws the portrait from the picture id and the level, race and
 * class below it, and passes the name on when that character is played.
 */
package welrivia.gui.charactermanager;

import java.util.logging.Logger;

/**
 * One character of the account as listed on the character select screen.
 */
public class CharacterInfo {

    private final int picId, level;
    /**
     * name must not be null, since refreshList lowercases it on every change of the search text.
     */
    private final String name, race, cclass;

    public CharacterInfo(int picId, int level, String name, String race, String cclass) {
        this.picId = picId;
        this.level = level;
        this.name = name;
        this.race = race;
        this.cclass = cclass;
    }

    public int getPicId() {
        return picId;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getRace() {
        return race;
    }

    public String getCclass() {
        return cclass;
    }
    private static final Logger LOG = Logger.getLogger(CharacterInfo.class.getName());
}
