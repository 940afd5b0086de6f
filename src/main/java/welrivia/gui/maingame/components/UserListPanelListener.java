/*
 * Callbacks from the user list; targetSelected receives true with a mob id, or false with a player
 * name.
 */
package welrivia.gui.maingame.components;

public interface UserListPanelListener {
    void targetSelected(boolean isMob, String id);
    void buttonPressed(String command, String argument);
}
