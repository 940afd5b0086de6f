/*
 * Immutable record of one requirement: its label, the required value as text (which may end in
 * '%'), and a flag computed by the caller that says whether it is met. The panel uses the flag
 * only to pick the row colour.
 */
package welrivia.gui.list.information;

import java.util.logging.Logger;

public class Requirement {

    private String name;
    private String req;
    private boolean meets;

    public Requirement(String name, String req,boolean meets) {
        this.name = name;
        this.req = req;
        this.meets = meets;
    }

    public String getName() {
        return name;
    }

    public String getReq() {
        return req;
    }

    public boolean meetsRequirements() {
        return meets;
    }
    private static final Logger LOG = Logger.getLogger(
            Requirement.class.getName());
}
