package welrivia.gui.accountlogin;

/**
 * Listener for the account login screen, fired when the user logs into an
 * account or asks to create one.
 */
public interface AccountLoginListener {

    /**
     * Fired when the user logs in.
     *
     * @param e the account login event
     */
    void fireAccountLoginEvent(AccountLoginEvent e);

    /**
     * We show the user the create account screen, in which they are able to
     * create an account.
     */
    void fireShowCreateAccount();
}
