/*
 * Extends UserInfo with a string mob id. The constructor forwards its other arguments to the
 * superclass and passes a fixed 0 as the fifth superclass argument.
 */
package welrivia.gui.maingame.components;

import java.util.logging.Logger;

public class MobInfo extends UserInfo {
    
    private final String mobId;
    
    public MobInfo(String mobId, int picId, String name, boolean isPlayer, int health, int friendStatus, int attacking, boolean sneak) {
        super(picId, name, isPlayer, health, 0, friendStatus, attacking, sneak);
        this.mobId = mobId;
    }
    
    public String getMobId() {
        return mobId;
    }
    
    
    private static final Logger LOG = Logger.getLogger(MobInfo.class.getName());
}
