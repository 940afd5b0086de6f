/*
 * Parses one semicolon-separated item message into an item-information object and shows it in the
 * inventory window. The first seven fields are fixed: picture id, name, description, type, subtype
 * and two integers. Fields eight and nine hold requirements and modifiers as slash-separated
 * name:value lists. Any later fields are tagged extras for unique modifiers, procs or a
 * container's contents. The type field picks which information class is built, and each branch
 * calls updateItemInfo and then refreshItemInfo on the window; messages without a semicolon or
 * with fewer than seven fields are ignored.
 */
package welrivia.commands;

import welrivia.gui.list.InvWindow;
import welrivia.gui.list.Item;
import welrivia.gui.list.information.ArmourInfo;
import welrivia.gui.list.information.ContainerInformation;
import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.list.information.Modifier;
import welrivia.gui.list.information.Requirement;
import welrivia.gui.list.information.WeaponInfo;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateInventoryInfo implements Command {

    /**
     * Window that receives every built information object; it is set once in the constructor.
     */
    private final InvWindow inventoryWindow;

    public UpdateInventoryInfo(InvWindow inventoryWindow) {

        this.inventoryWindow = inventoryWindow;
    }

    @Override
    public void execute(String data) {
        // Without a ";" the message cannot hold the fixed fields, so nothing is parsed or shown.
        if (data.contains(";")) {
            String[] parse = data.split(";");
            //1 - pic id
            //2 - item name
            //3 - item description
            //4 - item type 1 (armour/weapon/shield/container)
            //5 - item type 2
            //6 - armour value or weapon damage or shield armour value or container current count
            //7 - speed or container max count
            //8 - requirements
            //9 - modifiers
            //additional remaining information
            if (parse.length >= 7) {
                // Fields 0, 5 and 6 must be decimal integers, or Integer.parseInt throws
                // NumberFormatException and nothing reaches the window.
                int picId = Integer.parseInt(parse[0].trim());
                String name = parse[1].trim();
                String description = parse[2].trim();
                String itemType = parse[3].trim();
                String subtype = parse[4].trim();
                // val and speed mean different things per type: value and speed for armour,
                // shields and weapons, but current and maximum item count for containers.
                int val = Integer.parseInt(parse[5].trim());
                int speed = Integer.parseInt(parse[6].trim());

                // Requirements and modifiers start empty, so their setters always get a list. The
                // three tagged extras stay null unless their tag is sent, which keeps "not sent"
                // apart from "sent but empty".
                ArrayList<Requirement> requirements = new ArrayList<>();
                ArrayList<Modifier> modifiers = new ArrayList<>();
                ArrayList<Modifier> uniModifiers = null;
                ArrayList<Modifier> procs = null;
                ArrayList<Item> itemList = null;

                if (parse.length >= 8) {
                    // Entries are read only when the field contains "/", so a single entry must
                    // end with a slash. For example, "Strength:10:true/" gives one requirement
                    // named Strength with value 10 and flag true; Boolean.parseBoolean accepts
                    // only "true", in any case. Each entry needs three colon parts or pr[2]
                    // throws.
                    String req = parse[7].trim();
                    if (req.contains("/")) {
                        String[] split = req.split("/");
                        for (String s : split) {
                            String[] pr = s.split(":");
                            String rName = pr[0].trim();
                            String rVal = pr[1].trim();
                            requirements.add(new Requirement(rName, rVal, Boolean.parseBoolean(pr[2].trim())));
                        }
                    }
                }
                if (parse.length >= 9) {
                    // Same slash and colon layout as requirements, but only name:value is read and
                    // any third part is ignored.
                    String mod = parse[8].trim();
                    if (mod.contains("/")) {
                        String[] split = mod.split("/");
                        for (String s : split) {
                            String[] pr = s.split(":");
                            String rName = pr[0].trim();
                            String rVal = pr[1].trim();
                            modifiers.add(new Modifier(rName, rVal));
                        }
                    }
                }
                if (parse.length >= 10) {
                    // additional new modifier types can be added
                    for (int i = 9; i < parse.length; i++) {
                        if (parse[i].contains(" ")) {
                            String type = parse[i].substring(0, parse[i].indexOf(" ")).trim();
                            String value = parse[i].substring(parse[i].indexOf(" "), parse[i].length()).trim();
                            switch (type) {
                                case "mod" -> {
                                    uniModifiers = new ArrayList<>();
                                    if (value.contains("/")) {
                                        String[] split = value.split("/");
                                        for (String s : split) {
                                            String[] pr = s.split(":");
                                            String rName = pr[0].trim();
                                            String rVal = pr[1].trim();
                                            uniModifiers.add(new Modifier(rName, rVal));
                                        }
                                    }
                                }
                                case "proc" -> {
                                    procs = new ArrayList<>();
                                    if (value.contains("/")) {
                                        String[] split = value.split("/");
                                        for (String s : split) {
                                            String[] pr = s.split(":");
                                            String rName = pr[0].trim();
                                            String rVal = pr[1].trim();
                                            procs.add(new Modifier(rName, rVal));
                                        }
                                    }
                                }
                                // Each entry is picId:name:amount:unique with an optional fifth
                                // tag part. For example, "12:Arrow:20:false:q/" gives picture 12,
                                // amount 20, not unique, tag q; without the fifth part the tag is
                                // an empty string.
                                case "ilist" -> {
                                    itemList = new ArrayList<>();
                                    if (value.contains("/")) {
                                        String[] split = value.split("/");
                                        for (String s : split) {
                                            String[] pr = s.split(":");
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
                                }
                                // A sock field, and any tag not listed in this switch, leaves all
                                // lists unchanged.
                                case "sock" -> {
                                }
                            }
                        }
                    }
                }

                // itemType is matched case-insensitively. Anything other than armour, shield, "weapon
                // ..." or container falls through to generic item information.
                if (itemType.equalsIgnoreCase("armour") || itemType.equalsIgnoreCase("shield")) {
                    // The first character stays as sent and the rest is lowercased, for example
                    // "HEAVY" becomes "Heavy". subtype must be non-empty or charAt throws.
                    String aType = subtype.charAt(0) + subtype.substring(1, subtype.length()).toLowerCase().trim();
                    // itemType is passed as sent after trimming, so both "armour" and "Shield"
                    // reach ArmourInfo in their own spelling, along with requirements, modifiers,
                    // unique modifiers and procs.
                    ArmourInfo info = new ArmourInfo(picId, name, description, aType, itemType, val, speed);
                    info.setRequirements(requirements);
                    info.setModifiers(modifiers);
                    info.setUniqueModifiers(uniModifiers);
                    info.setProcs(procs);
                    inventoryWindow.updateItemInfo(info);
                    inventoryWindow.refreshItemInfo();
                } else if (itemType.toLowerCase().startsWith("weapon ")) {
                    // Reached only when the type starts with "weapon " in any case, and because
                    // itemType was trimmed, text always follows the space. With the next two
                    // lines, type "WEAPON SWORD" and subtype "ONEHANDED" give kind "Sword" and
                    // subtype "Onehanded".
                    itemType = itemType.substring(itemType.indexOf(" "), itemType.length()).trim();
                    subtype = subtype.charAt(0) + subtype.substring(1, subtype.length()).toLowerCase().trim();
                    itemType = itemType.substring(0, 1).toUpperCase() + itemType.substring(1, itemType.length()).toLowerCase();
                    WeaponInfo info = new WeaponInfo(picId, name, description, subtype, itemType, val, speed, "TEST");
                    info.setRequirements(requirements);
                    info.setModifiers(modifiers);
                    info.setUniqueModifiers(uniModifiers);
                    info.setProcs(procs);
                    inventoryWindow.updateItemInfo(info);
                    inventoryWindow.refreshItemInfo();
                } else if (itemType.equalsIgnoreCase("container")) {
                    // Containers take no requirements or modifiers, and itemList is null unless an
                    // ilist field was sent.
                    ContainerInformation info = new ContainerInformation(picId, name, description, itemType);
                    info.setCurItems(val);
                    info.setMaxItems(speed);
                    info.setItems(itemList);
                    inventoryWindow.updateItemInfo(info);
                    inventoryWindow.refreshItemInfo();
                } else {
                    // Generic items get procs, but not the unique modifiers.
                    ItemInformation info = new ItemInformation(picId, name, description, itemType);
                    info.setRequirements(requirements);
                    info.setModifiers(modifiers);
                    info.setProcs(procs);
                    inventoryWindow.updateItemInfo(info);
                    inventoryWindow.refreshItemInfo();
                }
                SwingUtilities.invokeLater(() -> {
                });
            }
        }
    }

    @Override
    public void tick() {

    }

    private static final Logger LOG = Logger.getLogger(UpdateInventoryInfo.class.getName());

}
