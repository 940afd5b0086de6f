/*
 * Callbacks for training an ability and for requesting or showing ability information.
 */
package welrivia.gui.maingame.components;

public interface LearnListener {
    public void trainAbility(String id, String ability);
    public void updateInfo(TrainAbilityInfo tai);
    public void getAbilityInfo(String id, String ability);  
}
