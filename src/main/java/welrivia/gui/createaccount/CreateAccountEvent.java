/*
 * Holds the three registration values in final fields set once by the constructor; nothing is
 * checked or trimmed here, so each getter returns exactly what was passed in.
 */
package welrivia.gui.createaccount;

import java.util.logging.Logger;

/**
 * The values of the registration form, passed on as typed.
 */
public class CreateAccountEvent {

	private final String account, password, email;

	public CreateAccountEvent(String account, String password, String email) {
		this.account = account;
		this.password = password;
		this.email = email;
	}

	public String getAccount() {
		return account;
	}

	public String getPassword() {
		return password;
	}

	public String getEmail() {
		return email;
	}
    private static final Logger LOG = Logger.getLogger(CreateAccountEvent.class.getName());
}
