/*
 * Removes one buff, named by the trimmed payload, from the buff panel and redraws it on the Swing
 * event thread; a null payload does nothing.
 */
package welrivia.commands;

import welrivia.gui.gameclient.BuffPanel2;

import java.util.logging.Logger;

public class RemoveBuff implements Command {

    //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(RemoveBuff.class.getName());
    //--------------------------------------------------------------------------

    private BuffPanel2 buffPanel;

    public RemoveBuff(BuffPanel2 buffPanel) {
        this.buffPanel = buffPanel;
    }

    @Override
    public void execute(String data) {
        if(data != null){
            //Remove the item from the list of abilities and buffs.
            javax.swing.SwingUtilities.invokeLater(() -> {
                // Removal comes before refreshList so the redraw no longer shows the buff.
                buffPanel.removeBuff(data.trim());
                buffPanel.refreshList();
            });
        }
    }

    @Override
    public void tick() {

    }
}
