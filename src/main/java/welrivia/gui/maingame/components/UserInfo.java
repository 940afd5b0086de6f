/*
 * Holds one user-list entry. Picture, name, player flag and friend status are fixed at
 * construction. Health, mana, attacking state and sneak flag are mutable so updates can change
 * them in place. The trainer, learner and shop flags are not constructor arguments: they start
 * false and change only through their setters.
 */
package welrivia.gui.maingame.components;

import java.util.logging.Logger;

/**
 * One entry of the user list. Health and mana are percentages. attacking is 0 for none, 1 when it
 * attacks you and 2 when it attacks your party.
 */
public class UserInfo {

    private final int picId;
    private final String name;
    private final boolean isPlayer;
    private int health;
    private int mana;
    /**
     * This value is final, so a changed friend status needs a new UserInfo.
     */
    private final int friendStatus;
    private int attacking;
    private boolean sneak;
    private boolean trainer = false;
    private boolean learner = false;
    private boolean shop = false;

    public UserInfo(int picId, String name, boolean isPlayer, int health, int mana, int friendStatus, int attacking, boolean sneak) {
        this.picId = picId;
        this.name = name;
        this.isPlayer = isPlayer;
        // Health and mana are stored as given, with no clamping to 0 to 100.
        this.health = health;
        this.mana = mana;
        this.friendStatus = friendStatus;
        this.attacking = attacking;
        this.sneak = sneak;
    }

    public int getPicId() {
        return picId;
    }

    public String getName() {
        return name;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getMana() {
        return mana;
    }

    public void setMana(int mana) {
        this.mana = mana;
    }

    /**
     * Returns the stored attacking code as it is. The setter accepts any int, so values outside 0
     * to 2 pass through.
     */
    public int getAttackingYou() {
        return attacking;
    }

    public void setAttackingYou(int attacking) {
        this.attacking = attacking;
    }

    public boolean isSneaking() {
        return sneak;
    }

    /**
     * Only the sneak flag changes here. The rest of the entry is left as it is.
     */
    public void setIsSneaking(boolean sneak) {
        this.sneak = sneak;
    }

    public boolean isTrainer() {
        return trainer;
    }

    public void setTrainer(boolean trainer) {
        this.trainer = trainer;
    }

    public boolean isLearner() {
        return learner;
    }

    public void setLearner(boolean learner) {
        this.learner = learner;
    }

    public boolean isShop() {
        return shop;
    }

    public void setShop(boolean shop) {
        this.shop = shop;
    }

    private static final Logger LOG = Logger.getLogger(UserInfo.class.getName());
}
