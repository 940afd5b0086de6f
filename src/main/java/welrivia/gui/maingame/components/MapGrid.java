/*
 * Draws an 11 by 11 grid of rooms and marks the player's position with a circle. setupRooms builds
 * the rooms column by column, so list index i holds x = i / 11 and y = i % 11. updateMap first
 * resets every room to the background colour. It then reads a '#'-separated string whose i-th
 * entry is either an "r,g,b" colour or a short placeholder, and repaints.
 */
package welrivia.gui.maingame.components;

import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class MapGrid extends JPanel {
    
    private final List<MapRoom> mapRooms = new ArrayList<MapRoom>();    
    
    private final int roomSize = 11;
    private final int boxSize = 17;
    
    private int px=0, py=0;
    
    private final Color locCol = Color.decode("#452206");
    private final Color locOutline =  Color.decode("#735015");
    
    private Color bgColor = MainClientPanel.bgColor;
    
    public MapGrid() {
        setupRooms();
    }
    
    @Override
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        drawGrid(g);
        paintRooms(g);
    }
    
    /**
     * Does not repaint, so the marker moves on the next paint, such as the one updateMap triggers.
     */
    public void setPlayerCoord(int x, int y) {
        px = x;
        py = y;
    }
    
    private void clearMap() {
        for (MapRoom r : mapRooms) {
            r.setColor(bgColor);
        }
    }
    
    /**
     * Example: "255,0,0#x#0,0,255" colours index 0 (x=0, y=0) red, index 1 (x=0, y=1) background
     * and index 2 (x=0, y=2) blue. An entry of length 0 or 1 counts as empty, more than 121
     * entries run past the room list, and non-numeric parts throw NumberFormatException.
     */
    public void updateMap(final String s) {
        clearMap();
        String[] entries = s.split("#");
        for (int i = 0; i < entries.length;i++) {
            if (entries[i].length() > 1) {
               String[] colors = entries[i].split(",");
               int red = Integer.parseInt(colors[0]);
               int green = Integer.parseInt(colors[1]);
               int blue = Integer.parseInt(colors[2]);
               mapRooms.get(i).setColor(new Color(red, green, blue));
            }
            else
                mapRooms.get(i).setColor(bgColor);
        }
        repaint();
    }

    
    private void drawGrid(final Graphics g){
        // Lines span 187 pixels (11 * 17), and roomSize + 1 lines in each direction close the
        // outer edge.
        int width = roomSize*boxSize;
        g.setColor(MainClientPanel.bgBase);
        for (int i=0; i<=roomSize;i++){
            g.drawLine(boxSize*i, 0, boxSize*i, width);
            g.drawLine(0, boxSize*i, width, boxSize*i);
        }
    }
    
    private void paintRooms(final Graphics g) {
        for (MapRoom r : this.mapRooms) {
            g.setColor(r.getColor());
            // The +1 offset and the size of 16 keep each fill inside the grid lines, so room (2,3)
            // fills 16 by 16 from pixel (35,52).
            g.fillRect((r.getX()*boxSize)+1, (r.getY()*boxSize)+1, boxSize-1,(boxSize-1));            
            
            if (r.getX() == px && r.getY() == py) {
                g.setColor(locCol);
                g.fillOval((r.getX()*boxSize)+1, (r.getY()*boxSize)+1, boxSize-2,(boxSize-2));                
                g.setColor(locOutline);
                g.drawOval((r.getX()*boxSize)+1, (r.getY()*boxSize)+1,boxSize-2,(boxSize-2));
            }
        }
    }
    
    
    private void setupRooms() {
        for (int x = 0; x < roomSize; x++) {
            for (int y = 0; y < roomSize; y++) {
                mapRooms.add(new MapRoom(x, y, MainClientPanel.bgBase));
            }
        }
    }
    
    private static final Logger LOG = Logger.getLogger(MapGrid.class.getName());
}
