/*
 * Shows a payload of the form title-message in an information dialog.
 */
package welrivia.commands;

import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class DisplayError implements Command {

    //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(DisplayError.class.getName());
    //--------------------------------------------------------------------------

    @Override
    public void execute(String data) {
        if (data.contains("-")) {

            // The -1 limit keeps a trailing empty part, so "Oops-" shows an empty message. Text
            // after a second '-' is dropped, and a payload without '-' shows nothing.
            String[] details = data.split("-", -1);

            String title = details[0];
            String msg = details[1];
            JOptionPane.showMessageDialog(null, msg, title, JOptionPane.INFORMATION_MESSAGE);

        }
    }

    @Override
    public void tick() {

    }

}
