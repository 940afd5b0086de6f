package welrivia.gui.maingame.components;

import java.util.logging.Logger;

/**
 * One named countdown of the CooldownPanel. time is the moment it ends, in epoch milliseconds.
 */
public class CooldownInfo {

    private final int picId;
    private final String name;
    private long time;

    public CooldownInfo(int picId, String name, long time) {
        this.picId = picId;
        this.name = name;
        this.time = time;
    }

    public int getPicId() {
        return picId;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private static final Logger LOG = Logger.getLogger(CooldownInfo.class.getName());
}
