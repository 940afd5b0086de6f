/*
 * Keeps the bar's current mode, starting at STAMINA, and looks up its colours in a static table
 * built once when the class loads. Each colour getter reads the table for the mode last set, so
 * one setMode call switches background, foreground and border together.
 */
package welrivia.gui.gameclient;

import java.awt.Color;
import java.util.EnumMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The current mode of the StaminaBar and the colours it is painted in: plain stamina, a spell
 * element while casting, respawn or stunned.
 */
public class StaminaMode {

    public enum Mode { STAMINA, FIRE, ICE, AIR, EARTH, LIGHT, DARK, POISON, RESPAWN, ARCANE, STUNNED }

    /**
     * The static block puts an entry for each of the eleven modes, so a lookup with any non-null
     * mode finds its colours.
     */
    private static final Map<Mode, ModeColors> colors = new EnumMap<>(Mode.class);

    static {
        put(Mode.STAMINA, "#0B2603", "#115705", "#1C8009");
        put(Mode.FIRE, "#360A05", "#8A1F08", "#C9440E");
        put(Mode.ICE, "#0A2236", "#1D5B85", "#5AAAD6");
        put(Mode.AIR, "#1E2A2E", "#5E7F87", "#A3C9D1");
        put(Mode.EARTH, "#2B1D0A", "#5C3D12", "#8A6125");
        put(Mode.LIGHT, "#3A3726", "#B3AA78", "#F0E8BE");
        put(Mode.DARK, "#0D0D14", "#26263A", "#4A4A66");
        put(Mode.POISON, "#1F2B05", "#5C7A0E", "#93B31C");
        put(Mode.RESPAWN, "#1A1A1A", "#4D4D4D", "#808080");
        put(Mode.ARCANE, "#1F0A33", "#5A1E8C", "#9146CC");
        put(Mode.STUNNED, "#332805", "#8C6F10", "#C99E1C");
    }

    /**
     * Takes background, foreground and border in that order; Color.decode parses each hex string
     * while the class loads.
     */
    private static void put(Mode mode, String bg, String fg, String border) {
        colors.put(mode, new ModeColors(Color.decode(bg), Color.decode(fg), Color.decode(border)));
    }

    private Mode mode = Mode.STAMINA;

    /**
     * Expects a non-null mode: colors.get(null) returns null, and the colour getters would then
     * throw.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public Color getBackground() {
        return colors.get(mode).getBgColor();
    }

    public Color getForeground() {
        return colors.get(mode).getFgColor();
    }

    public Color getBorder() {
        return colors.get(mode).getBorderColor();
    }

    private static final Logger LOG = Logger.getLogger(StaminaMode.class.getName());
}
