/*
 * Opens the stat training panel from a message of exactly seven semicolon-separated integers: six
 * stat values followed by the points available. The stats seed a CreateRace with an empty name,
 * and the last value sets the maximum points, all on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.createcharacter.CreateRace;
import welrivia.gui.maingame.components.TrainStatPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Command sent by the server to display the stat training panel.
 * 
 */
public class UpdateTrainStat implements Command {

	private final TrainStatPanel trainer;
	
	public UpdateTrainStat(TrainStatPanel trainer) {
		this.trainer = trainer;
	}
	
	@Override
	public void execute(String data) {
		if (data.contains(";")) {
			String[] stat = data.split(";");
			// Any other field count, or a message with no semicolon, is ignored. Fields are not
			// trimmed, so surrounding spaces make parseInt throw.
			if (stat.length == 7) {
				int str = Integer.parseInt(stat[0]);
				int agi = Integer.parseInt(stat[1]);
				int tog = Integer.parseInt(stat[2]);
				int wis = Integer.parseInt(stat[3]);
				int intel = Integer.parseInt(stat[4]);
				int chr = Integer.parseInt(stat[5]);
				int points = Integer.parseInt(stat[6]);
				SwingUtilities.invokeLater(() -> {
					// Arguments follow the message order, so the first six fields map to the
					// constructor's stat parameters in sequence.
					trainer.getStatPanel().setRace(new CreateRace("", str, agi, tog, wis, intel, chr));
					trainer.getStatPanel().setMaxPoints(points);
					trainer.setVisible(true);
				});
			}
		}
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateTrainStat.class.getName());
}
