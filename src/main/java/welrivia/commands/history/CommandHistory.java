/*
 * Keeps a bounded list of entered commands, oldest first, for recall by age, and separately stores
 * one last private message string.
 */
package welrivia.commands.history;

import java.util.ArrayList;
import java.util.logging.Logger;

public class CommandHistory {
    private String lastPrivMsg;
    private final ArrayList<String> history = new ArrayList<>();

    public CommandHistory() {
    }

    public void updateHistory(String cmd) {
        // The check still adds at size 100, so the list grows to 101 entries and then stays there,
        // dropping the oldest entry on each add.
        if (history.size() <= 100) {
            history.add(cmd);
        } else {
            history.remove(0);
            history.add(cmd);
        }
    }

    public int getSize() {
        return history.size();
    }

    public String getLastCommand(int count) {
        // count goes back from the newest: 0 gives the latest command and 1 the one before it.
        // Counts out of range give an empty string.
        if (count >= 0 && count < history.size()) {
            return history.get((history.size() - count) - 1);
        }
        return new String();
    }

    public String getLastPriv() {
        if (lastPrivMsg == null) {
            return new String();
        }
        return lastPrivMsg;
    }

    public void setLastPriv(String last) {
        this.lastPrivMsg = last;
    }
    
    private static final Logger LOG = Logger.getLogger(CommandHistory.class.getName());
}
