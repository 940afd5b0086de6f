/*
 * ItemInformation extended with a level, a recovery time and a reuse time, both times in
 * milliseconds; the panel divides them by 1000 for display and shows reuse above a minute as
 * minutes and seconds. The getRequirements override only delegates. setRequirements taking an
 * ArrayList overloads the parent's List setter, and both store into the parent's field.
 */
package welrivia.gui.list.information;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class SkillInfo extends ItemInformation {

    private int level;
    private long recoveryTime;
    private long reuseTime;
    
    /**
     * The parameter order is level, recovery time, reuse time, which matches the labels the panel
     * shows as Recovery Time and Cooldown.
     */
    public SkillInfo(int picId, String name, String description, String type, int level, 
           long recoveryTime, long reuseTime) {
        super(picId, name, description, type);
        this.level = level;
        this.recoveryTime = recoveryTime;
        this.reuseTime = reuseTime;
    }

    @Override
    public List<Requirement> getRequirements() {
        return super.getRequirements();
    }

    public void setRequirements(ArrayList<Requirement> requirements) {
        super.setRequirements(requirements);
    }
    

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getRecoveryTime() {
        return recoveryTime;
    }

    public void setRecoveryTime(long recoveryTime) {
        this.recoveryTime = recoveryTime;
    }

    public long getReuseTime() {
        return reuseTime;
    }

    public void setReuseTime(long reuseTime) {
        this.reuseTime = reuseTime;
    }
    private static final Logger LOG = Logger.getLogger(
            SkillInfo.class.getName());
}
