package welrivia.gui.accountlogin;

import java.util.logging.Logger;

/**
 * The account name and password entered on the login form, as checked by AccountLoginPanel.
 */
public class AccountLoginEvent {

    private final String account, password;

    public AccountLoginEvent(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
    private static final Logger LOG = Logger.getLogger(AccountLoginEvent.class.getName());
}
