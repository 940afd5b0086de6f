/*
 * Data holder for one displayable entry. Picture id, name, description and type are fixed at
 * construction, and optional lists of requirements, modifiers, unique modifiers and procs sit
 * alongside a socket count and a tag. Every list starts null and is either created on the first
 * add call or replaced wholesale by a setter. The getters hand back the stored list itself, so
 * callers get null until something has been added or set. InformationPanel reads the name, type,
 * description, requirements and both modifier lists.
 */
package welrivia.gui.list.information;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ItemInformation {

    private int picId;
    private String name;
    private String description;
    private String type;
    private String tag;
    /**
     * Defaults to 0 when setSockets is never called.
     */
    private int sockets = 0;
    private List<Requirement> requirements;
    private List<Requirement> uniRequirements;
    private List<Modifier> modifiers;
    private List<Modifier> uniModifiers;
    
    private List<Modifier> procs;

    public ItemInformation(int picId, String name, String description, String type) {

        this.picId = picId;
        this.name = name;
        this.description = description;
        this.type = type;

    }

    public int getPicId() {
        return picId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public List<Modifier> getModifiers() {
        return modifiers;
    }

    /**
     * The list is created on the first call, so a later setRequirements replaces everything added
     * here.
     */
    public void addRequirement(Requirement req) {
        if (requirements == null) {
            requirements = new ArrayList<>();
        }
        requirements.add(req);
    }

    public void addModifier(Modifier mod) {
        if (modifiers == null) {
            modifiers = new ArrayList<>();
        }
        modifiers.add(mod);
    }
    
    public void addUniqueModifier(Modifier mod) {
        if (uniModifiers == null) {
            uniModifiers = new ArrayList<>();
        }
        uniModifiers.add(mod);
    }
    

    public List<Modifier> getUniqueModifiers() {
        return uniModifiers;
    }

    public List<Requirement> getRequirements() {
        return requirements;
    }

    /**
     * Replaces the list outright, so earlier addRequirement calls are lost. Passing null returns
     * to the empty state that the panel treats as having no rows.
     */
    public void setRequirements(List<Requirement> requirements) {
        this.requirements = requirements;
    }
    
    public void setModifiers(List<Modifier> modifiers) {
        this.modifiers = modifiers;
    }
    
    /**
     * Stores into the same field that addUniqueModifier appends to.
     */
    public void setUniqueModifiers(List<Modifier> modifiers) {
        this.uniModifiers = modifiers;
    }

    public List<Modifier> getProcs() {
        return procs;
    }

    public void setProcs(List<Modifier> procs) {
        this.procs = procs;
    }
    

    public int getSocketCount() {
        return sockets;
    }

    public void setSockets(int sockets) {
        this.sockets = sockets;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    
    

    private static final Logger LOG = Logger.getLogger(
            ItemInformation.class.getName());
}
