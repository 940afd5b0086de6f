package welrivia.gui.list.information;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Cast time and reuse are milliseconds, shown as seconds, or as minutes and seconds for reuse
 * above 60000. Mana cost and level are shown as given.
 */
public class SpellInfo extends ItemInformation {

    private int level;
    private long castTime;
    private int manaCost;
    private long reuse;
    private ArrayList<Requirement> requirements;
    private ArrayList<Affect> affects;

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
    public ArrayList<Requirement> getRequirements() {
        return requirements;
    }
    
     /**
      * This overloads rather than overrides the parent setter, so a call with a List-typed
      * argument goes to the parent's field.
      */
     public void setRequirements(ArrayList<Requirement> requirements) {
        this.requirements = requirements;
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
