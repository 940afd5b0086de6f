/*
 * Records the raw payload, untrimmed and unparsed, through the CommandHistory given to the
 * constructor, on the calling thread with no Swing work.
 */
package welrivia.commands;

import welrivia.commands.history.CommandHistory;

import java.util.logging.Logger;

public class LastPrivMsg implements Command {

    //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(LastPrivMsg.class.getName());
    //--------------------------------------------------------------------------

    private final CommandHistory history;

    public LastPrivMsg(CommandHistory history) {
        this.history = history;
    }

    @Override
    public void execute(String data) {
        history.setLastPriv(data);
    }

    @Override
    public void tick() {

    }
}
