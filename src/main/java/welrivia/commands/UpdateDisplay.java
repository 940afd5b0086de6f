package welrivia.commands;

import welrivia.gui.maingame.DisplayPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Sends one line of text to the chat panel on the Swing event thread, using the first character of
 * the message as a flag.
 */
public class UpdateDisplay implements Command {

	private final DisplayPanel display;

	public UpdateDisplay(DisplayPanel display) {
		this.display = display;
	}

	@Override
	public void execute(String data) {
		if(!data.isEmpty()){
			// A leading "1" marks the text as redirectable and the flag character is stripped, so
			// "1Hello" adds "Hello" with redirectable true.
			boolean redirectable = data.startsWith("1");
			SwingUtilities.invokeLater(() -> {
				display.getChatPanel().addText(data.substring(1, data.length()), redirectable);
			});
		}
	}

	@Override
	public void tick() {}
	
	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateDisplay.class.getName());

}
