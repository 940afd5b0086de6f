/*
 * Passes the raw message unparsed to the map grid's updateMap on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.maingame.components.MapGrid;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateMap implements Command {

    private final MapGrid map;

    public UpdateMap(MapGrid map) {

        this.map = map;
    }

    @Override
    public void execute(String data) {
        // The call is deferred so the grid changes on the same event thread that paints it.
        SwingUtilities.invokeLater(() -> {
            map.updateMap(data);
        });
    }

    @Override
    public void tick() {

    }

    private static final Logger LOG =Logger.getLogger(welrivia.commands.UpdateMap.class.getName());

}
