/*
 * Holds one status effect shown in the client: an icon id, a full and short name, a description,
 * whether it is harmful, and a remaining duration that decreaseDuration counts down. A duration of
 * -1 at construction makes it static, and decreaseDuration then leaves it unchanged.
 */
package welrivia.gui.gameclient;

import java.util.logging.Logger;

public class Buff {
    
    private final int picId;
    private final String name;
    private final String shortName;
    /**
     * Not final because decreaseDuration lowers it. It can pass below zero: 500 minus 1000 leaves
     * -500.
     */
    private long duration;
    private final String description;
    private final boolean debuff;
    private final boolean isStatic;
    
    public Buff(int picId, String name, String shortName, String description, long duration, boolean isDebuff) {
        this.picId = picId;
        this.name = name;
        this.description = description;
        this.duration = duration;
        
        // a duration of -1 marks a buff that never runs out
        if (duration == -1) {
            this.isStatic = true;
        } else {
            this.isStatic = false;
        }
        
        this.debuff = isDebuff;
        this.shortName = shortName;
    }
    
    public int getPicId() {
        return this.picId;
    }
    
    public String getName() {
        return this.name;
    }
    
    public long getDuration() {
        return this.duration;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public boolean isDebuff() {
        return this.debuff;
    }
    
    public String getShortName() {
        return this.shortName;
    }
    
    /**
     * Subtracts amount exactly as given, so a negative amount lengthens the buff.
     */
    public void decreaseDuration(int amount) {
        if (this.isStatic) {
            return;
        }
        
        this.duration -= amount;
    }
    
    private static final Logger LOG = Logger.getLogger(Buff.class.getName());
}
