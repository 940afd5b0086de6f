/*
 * Turns a ';'-separated item payload into one of four information objects and shows it in one
 * AucInfo panel that the command creates once and reuses for every call. execute reads the fixed
 * fields, then the optional requirement and modifier lists and any tagged extra fields. It then
 * picks the info class from itemType: armour or shield, weapon with a kind after a space,
 * container, or anything else. Each branch hands the object to updateItemInfo, then
 * refreshItemInfo, and the panel is made visible.
 */
package welrivia.commands;

import welrivia.gui.auc.AucInfo;
import welrivia.gui.list.Item;
import welrivia.gui.list.information.ArmourInfo;
import welrivia.gui.list.information.ContainerInformation;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.list.information.Modifier;
import welrivia.gui.list.information.Requirement;
import welrivia.gui.list.information.WeaponInfo;

import java.util.ArrayList;
import java.util.logging.Logger;

public class AucInfoCmd implements Command {

    //--------------------------------------------------------------------------
    private static final Logger LOG = Logger.getLogger(AucInfoCmd.class.getName());
    //--------------------------------------------------------------------------

    private final AucInfo infoPanel;

    public AucInfoCmd() {
        infoPanel = new AucInfo();
    }

    @SuppressWarnings("empty-statement")
    @Override
    public void execute(String data) {

        // Payload is ';'-separated. Fields 0 to 6 are required: picture id, name, description,
        // itemType, subtype, val and speed. Payloads with no ';' or fewer than seven fields are
        // ignored. A non-number in field 0, 5 or 6 throws NumberFormatException.
        if (data.contains(";")) {
            String[] parse = data.split(";");
            if (parse.length >= 7) {

                // The numbers are parsed before any list is built, so a bad field 0, 5 or 6 stops
                // the call before the panel changes.
                int picId = Integer.parseInt(parse[0].trim());
                String name = parse[1].trim();
                String description = parse[2].trim();
                String itemType = parse[3].trim();
                String subtype = parse[4].trim();
                int val = Integer.parseInt(parse[5].trim());
                int speed = Integer.parseInt(parse[6].trim());
                // Requirements and modifiers start empty rather than null, so the info objects
                // always get a list for them, while the three tagged lists stay null unless their
                // tag appears.
                ArrayList<Requirement> requirements = new ArrayList<>();
                ArrayList<Modifier> modifiers = new ArrayList<>();
                ArrayList<Modifier> uniModifiers = null;
                ArrayList<Modifier> procs = null;
                ArrayList<Item> itemList = null;

                if (parse.length >= 8) {
                    // Field 7 holds '/'-separated entries of name:value:flag, the flag read by
                    // Boolean.parseBoolean so only "true" in any case counts. A field with no '/'
                    // adds no entry, and an entry with fewer than three ':' parts throws.
                    String req = parse[7].trim();
                    if (req.contains("/")) {
                        String s[] = req.split("/");
                        for (String s1 : s) {
                            String pr[] = s1.split(":");
                            String rName = pr[0].trim();
                            String rVal = pr[1].trim();
                            requirements.add(new Requirement(rName, rVal, Boolean.parseBoolean(pr[2].trim())));
                        }
                    }
                }

                if (parse.length >= 9) {
                    // Field 8 uses the same '/' and ':' layout with a name and a value only; parts
                    // past the second are ignored.
                    String mod = parse[8].trim();

                    if (mod.contains("/")) {
                        String s[] = mod.split("/");
                        for (String s1 : s) {
                            String pr[] = s1.split(":");
                            String rName = pr[0].trim();
                            String rVal = pr[1].trim();
                            modifiers.add(new Modifier(rName, rVal));
                        }
                    }
                }

                if (parse.length >= 10) {

                    // Every field from 9 on is a tag, a space, then a value, for example "proc
                    // Burn:5/Stun:1"; fields without a space are skipped.
                    for (int i = 9; i < parse.length; i++) {

                        if(parse[i].contains(" ")){
                            String type = parse[i].substring(0, parse[i].indexOf(" ")).trim();
                            String value = parse[i].substring(parse[i].indexOf(" "), parse[i].length()).trim();

                            switch (type) {
                                case "mod":
                                    // Each tag builds a fresh list, so if a tag repeats only its
                                    // last field is kept; a tag that never appears leaves its list
                                    // null, not empty.
                                    uniModifiers = new ArrayList<>();
                                    if (value.contains("/")) {
                                        String s[] = value.split("/");
                                        for (String s1 : s) {
                                            String pr[] = s1.split(":");
                                            String rName = pr[0].trim();
                                            String rVal = pr[1].trim();
                                            uniModifiers.add(new Modifier(rName, rVal));
                                        }
                                    }
                                    break;
                                case "proc":
                                    procs = new ArrayList<>();
                                    if (value.contains("/")) {
                                        String s[] = value.split("/");
                                        for (String s1 : s) {
                                            String pr[] = s1.split(":");
                                            String rName = pr[0].trim();
                                            String rVal = pr[1].trim();
                                            procs.add(new Modifier(rName, rVal));
                                        }
                                    }
                                    break;
                                case "ilist":
                                    itemList = new ArrayList<>();
                                    if (value.contains("/")) {
                                        String s[] = value.split("/");
                                        for (String s1 : s) {
                                            String pr[] = s1.split(":");
                                            // Entries read picId:name:amount:unique with an
                                            // optional fifth tag part that defaults to an empty
                                            // string; picId and amount must be integers.
                                            int pId = Integer.parseInt(pr[0].trim());
                                            String iname = pr[1].trim();
                                            int iamount = Integer.parseInt(pr[2].trim());
                                            boolean iunique = Boolean.parseBoolean(pr[3].trim());
                                            String tag = "";
                                            if (pr.length >= 5) {
                                                tag = pr[4].trim();
                                            }
                                            itemList.add(new Item(pId, iamount, iname, iunique, tag));
                                        }
                                    }
                                    break;
                                // Accepted and ignored, like any tag not listed here.
                                case "sock":
                                    break;
                            }
                        }
                    }
                }

                // itemType chooses the info class. subtype keeps its first character as sent and
                // lowercases the rest, so "PLATE" becomes "Plate". An empty subtype throws.
                if (itemType.equalsIgnoreCase("armour") || itemType.equalsIgnoreCase("shield")) {
                    String aType = subtype.charAt(0) + subtype.substring(1, subtype.length()).toLowerCase().trim();
                    ArmourInfo info = new ArmourInfo(picId, name, description, aType, itemType, val, speed);
                    
                    info.setRequirements(requirements);
                    info.setModifiers(modifiers);
                    info.setUniqueModifiers(uniModifiers);
                    info.setProcs(procs);
                    
                    infoPanel.updateItemInfo(info);
                    infoPanel.refreshItemInfo();

                } else if (itemType.toLowerCase().startsWith("weapon ")) {
                    // Takes the text after the first space of itemType, so "WEAPON two handed"
                    // gives "two handed", which becomes "Two handed" for wType.
                    String wType2 = itemType.substring(itemType.indexOf(" "), itemType.length()).trim();
                    String aType = subtype.charAt(0) + subtype.substring(1, subtype.length()).toLowerCase().trim();
                    String wType = wType2.substring(0, 1).toUpperCase() + wType2.substring(1, wType2.length()).toLowerCase();
                    WeaponInfo info = new WeaponInfo(picId, name, description, aType, wType, val, speed, "TEST");
                    info.setRequirements(requirements);
                    info.setModifiers(modifiers);
                    info.setUniqueModifiers(uniModifiers);
                    info.setProcs(procs);
                    infoPanel.updateItemInfo(info);
                    infoPanel.refreshItemInfo();
                } else if (itemType.equalsIgnoreCase("container")) {
                    ContainerInformation info = new ContainerInformation(picId, name, description, itemType);
                    // For containers the val and speed fields serve as the current and maximum
                    // item counts, and the ilist entries become the contents; requirements and
                    // modifiers are not set.
                    info.setCurItems(val);
                    info.setMaxItems(speed);
                    info.setItems(itemList);

                    infoPanel.updateItemInfo(info);
                    infoPanel.refreshItemInfo();
                } else {
                    // Items of any other type get requirements, modifiers and procs, but the mod
                    // list is not passed on.
                    ItemInformation info = new ItemInformation(picId, name, description, itemType);

                    info.setRequirements(requirements);
                    info.setModifiers(modifiers);
                    info.setProcs(procs);

                    infoPanel.updateItemInfo(info);
                    infoPanel.refreshItemInfo();
                }

                // Reached only for payloads that passed the seven-field check, after the info has
                // been refreshed.
                infoPanel.setVisible(true);

                javax.swing.SwingUtilities.invokeLater(() -> {

                });
            }
        }
    }

    @Override
    public void tick() {

    }
}
