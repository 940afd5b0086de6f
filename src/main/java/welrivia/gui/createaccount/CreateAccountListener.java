/*
 * Callbacks a create-account form uses to submit a new account or close itself.
 */
package welrivia.gui.createaccount;

public interface CreateAccountListener {

	public void fireCreateAccount(CreateAccountEvent evt);

	public void closeCreateAccount();

}
