/*
 * Pairs the label shown on a hotkey button with the command string sent when that hotkey fires;
 * both default to empty strings.
 */
package welrivia.gui.maingame.components;

import java.util.logging.Logger;

public class HotKeyInfo {

	private String displayName = "";
	private String cmd = "";

	public HotKeyInfo(String name, String cmd){
		this.displayName = name;
		this.cmd = cmd;
	}

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }

	public String getCmd() { return cmd; }
	public void setCmd(String cmd) { this.cmd = cmd; }

	private static final Logger LOG = Logger.getLogger(HotKeyInfo.class.getName());

}
