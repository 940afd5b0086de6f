/*
 * Reads a "current-maximum" mana pair and sets it on the character info panel on the Swing event
 * thread.
 */
package welrivia.commands;

import welrivia.gui.gameclient.CharacterInfoPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateMana implements Command {

    private final CharacterInfoPanel charInfo;

    public UpdateMana(CharacterInfoPanel charInfo) {

        this.charInfo = charInfo;
    }

    @Override
    public void execute(String data) {
        String[] s = data.split("-");
        // For example, "40-100" gives 40 of 100. Any split other than two parts is ignored,
        // including a leading minus sign, which adds an empty part.
        if (s.length == 2) {
            int cur = Integer.parseInt(s[0]);
            int max = Integer.parseInt(s[1]);
            SwingUtilities.invokeLater(() -> charInfo.setMana(cur, max));
        }
    }

    @Override
    public void tick() {

    }

    private static final Logger LOG =Logger.getLogger(UpdateMana.class.getName());

}
