/*
 * Copies a colon-separated block of fourteen character statistics into the character info panel's
 * stats and repaints it on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.gameclient.CharacterInfoPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateCharacterStats implements Command {
	
	private final CharacterInfoPanel infoPanel;
	
	public UpdateCharacterStats(CharacterInfoPanel infoPanel){
		this.infoPanel = infoPanel;
	}

	@Override
	public void execute(String data) {
		String[] sd = data.split(":");
		// Field order is level, then base and modified value pairs for strength, agility,
		// toughness, intelligence, wisdom and charisma, then armour. For example
		// "5:10:12:8:8:9:11:..." gives level 5, strength 10 with modified strength 12, and agility
		// 8 with modified agility 8; any other field count is ignored.
		if(sd.length == 14){
			int level = Integer.parseInt(sd[0]);
			int str = Integer.parseInt(sd[1]);
			int mstr = Integer.parseInt(sd[2]);
			int agi = Integer.parseInt(sd[3]);
			int magi = Integer.parseInt(sd[4]);
			int tog = Integer.parseInt(sd[5]);
			int mtog = Integer.parseInt(sd[6]);
			int in = Integer.parseInt(sd[7]);
			int mint = Integer.parseInt(sd[8]);
			int wis = Integer.parseInt(sd[9]);
			int mwis = Integer.parseInt(sd[10]);
			int chr = Integer.parseInt(sd[11]);
			int mchr = Integer.parseInt(sd[12]);
			int arm = Integer.parseInt(sd[13]);
			
			// Values are parsed first and applied together in one event-thread task, so the panel
			// repaints once with the full set.
			SwingUtilities.invokeLater(() -> {
				infoPanel.getCharacterStats().setLevel(level);
				infoPanel.getCharacterStats().setStrength(str);
				infoPanel.getCharacterStats().setAgility(agi);
				infoPanel.getCharacterStats().setToughness(tog);
				infoPanel.getCharacterStats().setIntelligence(in);
				infoPanel.getCharacterStats().setWisdom(wis);
				infoPanel.getCharacterStats().setCharisma(chr);
				
				infoPanel.getCharacterStats().setModStrength(mstr);
				infoPanel.getCharacterStats().setModAgility(magi);
				infoPanel.getCharacterStats().setModToughness(mtog);
				infoPanel.getCharacterStats().setModIntelligence(mint);
				infoPanel.getCharacterStats().setModWisdom(mwis);
				infoPanel.getCharacterStats().setModCharisma(mchr);
				infoPanel.getCharacterStats().setArmourCount(arm);
				
				infoPanel.repaint();
			});
		}
	}

	@Override
	public void tick() {}

	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateCharacterStats.class.getName());
	
}
