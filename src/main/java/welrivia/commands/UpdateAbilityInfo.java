/*
 * Turns a semicolon-separated ability description into a skill or spell info object and shows it
 * in the learn window. update splits the message and reads requirements, modifiers, name, level,
 * description and type; anything after the sixth field is passed as type-specific extras. Those
 * extras go to displaySkillInfo or displaySpellInfo, which build the info object and hand it to
 * updateInfo. updateInfo queues the learn window refresh on the Swing event thread. A message with
 * fewer than six fields clears the shown info by passing null.
 */
package welrivia.commands;

import welrivia.gui.learn.LearnWindow;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.list.information.Modifier;
import welrivia.gui.list.information.Requirement;
import welrivia.gui.list.information.SkillInfo;
import welrivia.gui.list.information.SpellInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateAbilityInfo implements Command {

	private final LearnWindow learnWindow;

	public UpdateAbilityInfo(LearnWindow learnWindow){
		this.learnWindow = learnWindow;
	}
	
	private void update(String data) {
		String[] parse = data.split(";");
		// Six fields are the minimum: requirements; modifiers; name; level; description; type. For
		// example "str:10:true-int:5:false;/;Bash;3;Hits hard;skill;melee;2000;5000" is a level 3
		// skill named Bash with two requirements.
		if(parse.length >= 6){
			ArrayList<Requirement> requirements = parseRequirements(parse[0].trim());
			ArrayList<Modifier> mod = parseModifiers(parse[1].trim());
			
			String name = parse[2].trim();
			int level = Integer.parseInt(parse[3].trim());
			String desc = parse[4].trim();
			String type = parse[5].trim();
			// Everything after the type is kept in order, so index 0 of extras is the subtype
			// string, e.g. "melee".
			String[] extras = Arrays.copyOfRange(parse, 6, parse.length);
			
			// Types other than skill or spell, compared ignoring case, show nothing and leave the
			// window as it was.
			if(type.toLowerCase().equals("skill")){
				displaySkillInfo(name, level, desc, extras, requirements, mod);
			}else if(type.toLowerCase().equals("spell")){
				displaySpellInfo(name, level, desc, extras, requirements, mod);
			}
			
		}else{
			updateInfo(null);
		}
	}
	
	private void updateInfo(ItemInformation info){
		// All three window calls run together on the event thread, so the list and info panel are
		// refreshed only after the new info is set.
		SwingUtilities.invokeLater(() -> {
			learnWindow.updateLearnInfo(info);
			learnWindow.refreshList();
			learnWindow.refreshLearnInfo();
		});
	}
	
	private ArrayList<Requirement> parseRequirements(String req){
		ArrayList<Requirement> requirements = new ArrayList<>();
		// Entries are read only when the field contains a dash, and each entry must hold
		// name:value:flag, with the flag parsed by Boolean.parseBoolean.
		if(req.contains("-")){
			String[] split = req.split("-");
			for(String s : split){
				String[] pr = s.split(":");
				String rName = pr[0].trim();
				String rVal = pr[1].trim();
				requirements.add(new Requirement(rName,rVal,Boolean.parseBoolean(pr[2].trim())));
			}
		}
		return requirements;
	}
	
	private ArrayList<Modifier> parseModifiers(String modifiers){
		ArrayList<Modifier> mods = new ArrayList<>();
		// Modifier entries are separated by slashes and each is name:value; the list is filled
		// only when at least one slash is present.
		if(modifiers.contains("/")){
			String[] split = modifiers.split("/");
			for(String s : split){
				String[] pr = s.split(":");
				String rName = pr[0].trim();
				String rVal = pr[1].trim();
				mods.add(new Modifier(rName,rVal));
			}
		}
		return mods;
	}
	
	private void displaySkillInfo(String name, int level, String desc, String[] parse,
			ArrayList<Requirement> requirements, ArrayList<Modifier> mod) {
		
		String type = parse[0].trim().toLowerCase();
		// Capitalises the subtype's first letter, so "MELEE" or "melee" both become "Melee".
		String cap = type.substring(0, 1).toUpperCase() + type.substring(1, type.length());
		
		long recoveryTime = 0;
		long reuse = 0;
		// Recovery and reuse times are read only when there are at least three extras; otherwise
		// both stay 0.
		if(parse.length > 2){
			recoveryTime = Long.parseLong(parse[1].trim());
			reuse = Long.parseLong(parse[2].trim());
		}
		
		SkillInfo skill = new SkillInfo(0, name, desc, cap, level, recoveryTime, reuse);
		skill.setRequirements(requirements);
		skill.setModifiers(mod);
		updateInfo(skill);
	}
	
	private void displaySpellInfo(String name, int level, String desc, String[] parse,
			ArrayList<Requirement> requirements, ArrayList<Modifier> mod) {
		
		String type = parse[0].trim().toLowerCase();
		String cap = type.substring(0, 1).toUpperCase() + type.substring(1, type.length());
		
		// For spells the second extra is the mana cost, and cast and reuse times need at least
		// four extras, e.g. "fire;15;1500;8000".
		int mana = Integer.parseInt(parse[1].trim());
		
		long castTime = 0;
		long reuse = 0;
		if(parse.length > 3){
			castTime = Long.parseLong(parse[2].trim());
			reuse = Long.parseLong(parse[3].trim());
		}
		
		SpellInfo spell = new SpellInfo(0, name, desc, cap, level, mana, castTime, reuse);
		spell.setRequirements(requirements);
		spell.setModifiers(mod);
		updateInfo(spell);
	}

	@Override
	public void execute(String data) {
		update(data);
	}

	@Override
	public void tick() {}

	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateAbilityInfo.class.getName());

}
