/*
 * Callbacks the character form uses to submit a new character or cancel.
 */
package welrivia.gui.createcharacter;

public interface CreateCharacterListener {

	public void fireCreateCharacterEvent(CreateCharacterEvent evt);

	public void fireCloseCreateCharacter();
}
