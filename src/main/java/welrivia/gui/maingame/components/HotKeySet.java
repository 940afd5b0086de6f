/*
 * Maps key ids to HotKeyInfo entries and lower-cases ids on both write and read, so "F1" and "f1"
 * are the same key. A new set starts with f1 bound to a hotkey-help command and f2–f9 empty.
 */
package welrivia.gui.maingame.components;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class HotKeySet {

    private Map<String, HotKeyInfo> keyMap = new HashMap<>();

	public HotKeySet(){
        init();
	}

    private void init(){
        addKey("f1", new HotKeyInfo("Hotkey help", "/help hotkeys"));
        addKey("f2", new HotKeyInfo("", ""));
        addKey("f3", new HotKeyInfo("", ""));
        addKey("f4", new HotKeyInfo("", ""));
        addKey("f5", new HotKeyInfo("", ""));
        addKey("f6", new HotKeyInfo("", ""));
        addKey("f7", new HotKeyInfo("", ""));
        addKey("f8", new HotKeyInfo("", ""));
        addKey("f9", new HotKeyInfo("", ""));
    }

	public void addKey(String id, HotKeyInfo key){
		// Replaces any existing entry with the same id.
		keyMap.put(id.toLowerCase(), key);
	}

	public HotKeyInfo getKey(String id){
		// Returns null for an id that was never added.
		return keyMap.get(id.toLowerCase());
	}

	private static final Logger LOG = Logger.getLogger(HotKeySet.class.getName());

}
