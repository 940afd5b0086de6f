/*
 * Builds the room display from a "-"-separated message of area, title, exits and description, with
 * an optional fifth field of corpse names. Exits and corpse names are joined into readable
 * sentences that carry {c} colour codes. The finished strings go to the room panel on the Swing
 * event thread, and messages with fewer than four fields are ignored.
 */
package welrivia.commands;

import welrivia.gui.maingame.components.RoomPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateRoom implements Command {

    private final RoomPanel roomPanel;

    public UpdateRoom(RoomPanel roomPanel) {

        this.roomPanel = roomPanel;
    }

    /**
     * Fixed text pieces, each starting with a {c} colour code, that the join loops below put
     * together.
     */
    private final String exits = "{c}5E7585Exits: ";
    private final String lastSeparator = "{c}5E7585 and ";
    private final String separator = "{c}5E7585, ";
    private final String white = "{c}ffffff";
    private final String snorth = "North";
    private final String ssouth = "South";
    private final String seast = "East";
    private final String swest = "West";
    private final String sup = "Up";
    private final String sdown = "Down";
    private final String end = "{c}5E7585.";
    private final String corpsesStart = "{c}5E7585Corpses: ";

    @Override
    public void execute(String data) {
        // No field may contain "-", because each one would start a new field and shift the rest.
        String[] fields = data.split("-");
        if (fields.length >= 4) {
            final String area = fields[0];
            final String title = fields[1];
            String allexits = fields[2];
            final String desc = fields[3];
            String corpses;
            if (fields.length >= 5) {
                String[] names = fields[4].split(",");
                StringBuilder sb = new StringBuilder();
                sb.append(corpsesStart);
                // Names are joined as "A, B and C": nothing before the first, " and " before the
                // last, and ", " between the others. For example, "rat,wolf" gives "Corpses: rat
                // and wolf.", each name in its own colour.
                for (int i = 0; i < names.length; i++) {
                    if (i > 0) {
                        if (i == names.length - 1) {
                            sb.append(lastSeparator);
                        } else {
                            sb.append(separator);
                        }
                    }
                    sb.append("{c}b35900");
                    sb.append(names[i]);
                }
                sb.append(end);
                corpses = sb.toString();
            } else {
                // A null corpse line tells the panel that no fifth field was sent.
                corpses = null;
            }

            boolean north = false;
            boolean south = false;
            boolean east = false;
            boolean west = false;
            boolean up = false;
            boolean down = false;
            // An empty exits field still splits into one empty entry, which gives "Exits: "
            // followed only by the white code and the closing period.
            String[] exit = allexits.split("/");
            int exitCount = 0;
            StringBuilder sb = new StringBuilder();
            sb.append(exits);
            // Same join rule as corpses, with each letter expanded. For example, "n/e/u" becomes
            // "Exits: North, East and Up.", and letters match in either case.
            for (int i = 0; i < exit.length; i++) {
                if (i > 0) {
                    if (i == exit.length - 1) {
                        sb.append(lastSeparator);
                    } else {
                        sb.append(separator);
                    }
                }
                // print colour
                sb.append(white);
                // An unknown letter adds only the white code, so its slot shows no name but still
                // gets a separator.
                switch (exit[i].toLowerCase()) {
                    case "n" : {
                        sb.append(snorth);
                        break;
                    }
                    case "s" : {
                        sb.append(ssouth);
                        break;
                    }
                    case "e" : {
                        sb.append(seast);
                        break;
                    }
                    case "w" : {
                        sb.append(swest);
                        break;
                    }
                    case "u" : {
                        sb.append(sup);
                        break;
                    }
                    case "d" : {
                        sb.append(sdown);
                        break;
                    }
                }
            }
            sb.append(end);
            SwingUtilities.invokeLater(() -> {
                // The description gets the same white prefix that the exit names use.
                roomPanel.setDescription(area, title, white + desc, sb.toString(), corpses);
            });
        }
    }

    @Override
    public void tick() {

    }

    private static final Logger LOG =Logger.getLogger(UpdateRoom.class.getName());

}
