/*
 * Extends Affect with a duration field, passing its three strings unchanged to the Affect
 * constructor.
 */
package welrivia.gui.list.information;

import java.util.logging.Logger;

public class BuffAffect extends Affect {
	private long duration;

	public BuffAffect(String targetType, String affectType, String mod) {
		super(targetType, affectType,mod);
	}

	private final static Logger LOG = Logger.getLogger(BuffAffect.class.getName());
}
