/*
 * An immutable set of background, foreground and border colours, fixed in the constructor and read
 * back only through getters.
 */
package welrivia.gui.gameclient;

import java.awt.Color;
import java.util.logging.Logger;

public class ModeColors {

    private final Color bgColor;
    private final Color fgColor;
    private final Color borderColor;

    public ModeColors(Color bgColor, Color fgColor, Color borderColor) {
	this.bgColor = bgColor;
	this.fgColor = fgColor;
	this.borderColor = borderColor;
    }

    public Color getBgColor() {
	return bgColor;
    }

    public Color getFgColor() {
	return fgColor;
    }

    public Color getBorderColor() {
	return borderColor;
    }

    private static final Logger LOG = Logger.getLogger(ModeColors.class.getName());

}
