package welrivia.gui.charactermanager;

/**
 * Listener for the character select screen.
 */
public interface CharacterManagerListener {

    /**
     * Fired when the user enters the game with a character.
     *
     * @param name the name of the chosen character
     */
    void firePlayCharacter(String name);

    /**
     * Fired when the user asks for the character creation form.
     */
    void fireCreateCharacter();
}
