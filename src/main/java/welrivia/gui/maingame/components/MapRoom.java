package welrivia.gui.maingame.components;

import java.awt.Color;
import java.util.logging.Logger;

/**
 * One cell of the MapGrid: its grid position and the colour it is filled with.
 */
public class MapRoom {

    private final int x;
    private final int y;
    private Color color;

    public MapRoom(int x, int y, Color color) {
        this.x = x;
        this.y = y;
        this.color = color;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    private static final Logger LOG = Logger.getLogger(MapRoom.class.getName());
}
