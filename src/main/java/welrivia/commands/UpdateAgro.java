/*
 * Reads an agro update of the form id;mob;agro and applies it to the user list panel on the Swing
 * event thread. A non-mob entry whose agro value is 2 goes to the party agro setter; every other
 * valid message goes to setAgro with the raw agro number.
 */
package welrivia.commands;

import welrivia.gui.maingame.components.UserListPanel;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateAgro implements Command {
	
	private final UserListPanel userList;
	
	public UpdateAgro(UserListPanel userList){
		this.userList = userList;
	}

	@Override
	public void execute(String data) {
		if(!data.isEmpty()){
			if(data.contains(";")){
				String[] details = data.split(";");
				// Messages that do not split into exactly three fields are ignored.
				if(details.length == 3){
					String id = details[0].trim();
					int isMob = Integer.parseInt(details[1]);
					int isAgro = Integer.parseInt(details[2]);
					
					boolean mob = isMob == 1;
					boolean agro = isAgro == 1;
					if(!mob && (isAgro == 2)){
						SwingUtilities.invokeLater(() -> {
							userList.setPartyAgro(id, agro);
							userList.refreshList();
						});
					}else{
						SwingUtilities.invokeLater(() -> {
							userList.setAgro(id, mob, isAgro);
							userList.refreshList();
						});
					}
				}
			}
		}
		
		/*
		 * {id};{mob?0/1};{agro?0/1/2(party)}
		 */
	}

	@Override
	public void tick() {}
	
	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateAgro.class.getName());

}
