package welrivia.gui.maingame.components;

public interface UserListButtonListener {
    /**
     * Called for a click on an enabled button.
     */
    void buttonClicked(UserListButton button);
}
