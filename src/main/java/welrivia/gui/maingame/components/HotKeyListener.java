/*
 * Callback that HotKeyPanel invokes with a hotkey's non-empty command string.
 */
package welrivia.gui.maingame.components;

public interface HotKeyListener {
	void hotKeyPressed(String cmd);
}
