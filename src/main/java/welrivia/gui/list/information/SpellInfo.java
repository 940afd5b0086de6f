/*
 * ItemInformation extended with a level, a mana cost, a cast time and a reuse time; both times are
 * in milliseconds and are shown by the panel in seconds, with reuse switching to minutes above
 * 60000. The overridden getRequirements only delegates to the parent.
 */
package welrivia.gui.list.information;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class SpellInfo extends ItemInformation {

    private int level;
    private long castTime;
    private int manaCost;
    private long reuse;
    private ArrayList<Affect> affects;

    /**
     * The mana cost comes before the cast time here, which differs from the field order, so
     * callers must pass the arguments in the order of these parameters.
     */
    public SpellInfo(int picId, String name, String description, String type, int level, int manaCost, 
            long casttime, long reuse) {
        super(picId, name, description, type);
        this.level = level;       
        this.manaCost = manaCost;
        this.castTime = casttime;
        this.reuse = reuse;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getCastTime() {
        return castTime;
    }

    public void setCastTime(long castTime) {
        this.castTime = castTime;
    }

    public int getManaCost() {
        return manaCost;
    }

    public void setManaCost(int manaCost) {
        this.manaCost = manaCost;
    }

    @Override
    public List<Requirement> getRequirements() {
        return super.getRequirements();
    }
    
     /**
      * This overloads rather than overrides the parent setter. Both keep the list in the
      * parent's field, the one getRequirements and addRequirement use.
      */
     public void setRequirements(ArrayList<Requirement> requirements) {
        super.setRequirements(requirements);
    }

    public long getReuse() {
        return reuse;
    }

    public void setReuse(long reuse) {
        this.reuse = reuse;
    }
    
    private static final Logger LOG = Logger.getLogger(
            SpellInfo.class.getName());
    
}
