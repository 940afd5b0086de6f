/*
 * ItemInformation extended with a weapon type, damage, attack speed in milliseconds and a hand
 * value, all fixed at construction. The speed is taken as an int and widened to long. The panel
 * shows it divided by 1000 as seconds; for example, 1500 is shown as "1.5s".
 */
package welrivia.gui.list.information;

import java.util.logging.Logger;

public class WeaponInfo extends ItemInformation {

    private String weaponType;
    private int dmg;
    private long speed;
    private String hand;

    public WeaponInfo(int picId, String name, String description, String type, String weaponType, int dmg, int speed, 
            String hand) {
        super(picId, name, description, type);
        this.weaponType = weaponType;
        this.dmg = dmg;
        this.speed = speed;
        this.hand = hand;

    }

    public String getWeaponType() {
        return weaponType;
    }

    public int getDmg() {
        return dmg;
    }

    public long getSpeed() {
        return speed;
    }

    public String getHand() {
        return hand;
    }   
    
    private static final Logger LOG = Logger.getLogger(
            WeaponInfo.class.getName());
    
}
