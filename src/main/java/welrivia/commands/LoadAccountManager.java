/*
 * Fills the character manager from a '/'-separated list of picId-name-level-race-class entries,
 * then swaps it into the window on the Swing event thread and puts focus on its search field.
 */
package welrivia.commands;

import welrivia.gui.charactermanager.CharacterInfo;
import welrivia.gui.charactermanager.CharacterManager;

import java.util.logging.Logger;

import javax.swing.JFrame;

public class LoadAccountManager implements Command {

    //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(LoadAccountManager.class.getName());
    //--------------------------------------------------------------------------

    public final CharacterManager characterManager;

    public final JFrame window;

    public LoadAccountManager(JFrame window, CharacterManager characterManager) {
        this.window = window;
        this.characterManager = characterManager;
    }

    @Override
    public void execute(String data) {
        String[] details = data.split("/");
        // The old list is cleared first, so each payload replaces it. A non-number picId or level
        // throws after the clear, leaving only the entries read so far.
        characterManager.clearList();
        for (String s : details) {
            String[] charInfo = s.split("-");
            // Entries without exactly five '-' parts, such as one whose name holds a '-', are
            // skipped.
            if (charInfo.length == 5) {

                int picId = Integer.parseInt(charInfo[0]);
                String name = charInfo[1];
                int level = Integer.parseInt(charInfo[2]);
                String race = charInfo[3];
                String cclass = charInfo[4];

                characterManager.addCharacter(new CharacterInfo(picId, level, name, race, cclass));
            }
        }

        javax.swing.SwingUtilities.invokeLater(() -> {
            characterManager.refreshList();
            window.setContentPane(characterManager);
            // The window takes the manager's preferred size and is centred on screen before the
            // layout is revalidated.
            window.setSize(characterManager.getPreferredSize());
            window.setLocationRelativeTo(null);
            characterManager.setVisible(true);
            characterManager.getSearch().requestFocusInWindow();

            window.revalidate();
        });
    }

    @Override
    public void tick() {

    }
}
