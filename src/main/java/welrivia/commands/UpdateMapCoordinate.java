/*
 * Reads an "x/y" player position, then sets it on the map grid and repaints it on the Swing event
 * thread.
 */
package welrivia.commands;

import welrivia.gui.maingame.components.MapGrid;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateMapCoordinate implements Command {

    private final MapGrid map;

    public UpdateMapCoordinate(MapGrid map) {

        this.map = map;
    }

    @Override
    public void execute(String data) {
        String[] coord = data.split("/");

        // Both parts are parsed before anything is scheduled, so a malformed message throws here
        // and the map is left untouched; "12/7" gives x 12, y 7.
        final int x = Integer.parseInt(coord[0]);
        final int y = Integer.parseInt(coord[1]);
        SwingUtilities.invokeLater(() -> {
            map.setPlayerCoord(x, y);
            map.repaint();
        });
    }

    @Override
    public void tick() {

    }

    private static final Logger LOG =Logger.getLogger(UpdateMapCoordinate.class.getName());

}
