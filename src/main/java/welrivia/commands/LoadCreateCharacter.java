/*
 * Loads race and class choices and the stat point budget into the character creation panel, then
 * shows that panel in the window. The payload is races%classes%points, where races and classes are
 * '/'-separated records of ';'-separated fields.
 */
package welrivia.commands;

import welrivia.gui.createcharacter.CreateCharacterPanel;
import welrivia.gui.createcharacter.CreateClass;
import welrivia.gui.createcharacter.CreateRace;

import java.util.logging.Logger;

import javax.swing.JFrame;

public class LoadCreateCharacter implements Command {
    
        //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(LoadCreateCharacter.class.getName());
    //--------------------------------------------------------------------------

    private final JFrame window;
    private final CreateCharacterPanel createCharacter;
    
    public LoadCreateCharacter(JFrame window, CreateCharacterPanel createCharacter){
        this.window = window;
        this.createCharacter = createCharacter;
    }

    @Override
    public void execute(String data) {
        String[] details = data.split("%");
        
        String raceDetails = details[0];
        String classDetails = details[1];
        String stats = details[2];
        
        String[] er = raceDetails.split("/");
        
        // Each race record holds the name at index 0 and six integer stats at indexes 2 to 7;
        // index 1 is not read. The constructor takes wis before intel, although the record lists
        // intel first.
        for(String s : er){
            String[] rd = s.split(";");
            String raceName = rd[0];
            int str = Integer.parseInt(rd[2]);
            int agi = Integer.parseInt(rd[3]);
            int tog = Integer.parseInt(rd[4]);
            int intel = Integer.parseInt(rd[5]);
            int wis = Integer.parseInt(rd[6]);
            int chr = Integer.parseInt(rd[7]);
            
            createCharacter.addRace(new CreateRace(raceName, str, agi, tog, wis, intel, chr));
        }
        
        String[] ec = classDetails.split("/");
        
        for(String s : ec){
            // A class record is name;description: further fields are ignored, and a record without
            // a ';' throws.
            String[] cd = s.split(";");
            String className = cd[0];
            String classDesc = cd[1];
            
            createCharacter.addClass(new CreateClass(className, classDesc));
        }
        
        javax.swing.SwingUtilities.invokeLater(() -> {
            // The point budget is parsed here on the event thread, so a non-number throws there,
            // after the races and classes were already added.
            int points = Integer.parseInt(stats);
            createCharacter.setMaxPoints(points);
            window.setSize(createCharacter.getPreferredSize());
            window.setContentPane(createCharacter);
            createCharacter.enableCreate();
            window.setLocationRelativeTo(null);
            createCharacter.setVisible(true);

            window.revalidate();
        });
    }

    @Override
    public void tick() {

    }
}
