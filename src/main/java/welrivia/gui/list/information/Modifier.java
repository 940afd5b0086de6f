package welrivia.gui.list.information;

import java.util.logging.Logger;

/**
 * One modifier row, such as "dmg" and "10%". A mod ending in "%" must be numeric before the sign.
 */
public class Modifier {

    private String name;
    private String mod;

    public Modifier(String name, String mod) {
        this.name = name;
        this.mod = mod;
    }

    public String getName() {
        return name;
    }

    public String getMod() {
        return mod;
    }
    private static final Logger LOG = Logger.getLogger(
            Modifier.class.getName());
}
