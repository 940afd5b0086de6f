/*
 * Declares a hotkey loader whose public method loadHotkeys returns null and whose private read and
 * save methods have empty bodies.
 */
package loader;

import welrivia.gui.maingame.components.HotKeySet;

import java.util.List;
import java.util.logging.Logger;

public class HotkeyLoader {
    private static final Logger LOG = Logger.getLogger(HotkeyLoader.class.getName());

    public HotkeyLoader() {

    }

    public List<HotKeySet> loadHotkeys() {
        return null;
    }

    private void readHotkeys() {
    }

    private void saveHotkeys() {
    }
}
