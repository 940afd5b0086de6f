package welrivia.gui.createcharacter;

import java.util.logging.Logger;

/**
 * A class offered on the creation form. The description is kept as sent by the server.
 */
public class CreateClass {
	private final String name;
	private final String description;

	public CreateClass(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	/**
	 * Classes are the same when their names are, so CreateCharacterPanel lists each once.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof CreateClass && ((CreateClass) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	private static final Logger LOG = Logger.getLogger(CreateClass.class.getName());
}
