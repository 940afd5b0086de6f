package welrivia.gui.learn;

import welrivia.gui.list.information.ItemInformation;
import welrivia.gui.maingame.components.Window;

import java.util.logging.Logger;

import javax.swing.JFrame;

 /**
  * Manages the learn panel, the panel where users are able to select an
  * ability to learn.
  */
public class LearnWindow extends Window {

     private final LearnPanel learnPanel;

     /**
      * Creates a new instance of LearnWindow
      *
      * @param listener The LearnListener
      *
      */
     public LearnWindow(LearnListener listener) {
          super("Learn");
          // Must be created before init(), which adds the panel and sizes the window from it.
          learnPanel = new LearnPanel(listener);
          init();
     }

     /**
      * abilityList true makes the player's own ability list, which has no Learn button.
      */
     public LearnWindow(LearnListener listener, boolean abilityList) {
          this(listener);
          learnPanel.setLearnable(!abilityList);
     }

     /**
      * Sets the id from the list's header, which starts every request the panel sends.
      */
     public void setId(String id) {
          learnPanel.setId(id);
     }

     /**
      * Adds the specified learn item to the learn panel.
      *
      * @param li the new learn item
      */
     public void addLearnItem(LearnItem li) {
          learnPanel.addLearnItem(li);
     }

     /**
      * Refreshes the learn list viewed by the user. This method should be
      * called after adding any learn items or removing any learn items, or no
      * change will be viewed by the user.
      */
     public void refreshList() {
          learnPanel.refreshList();
     }

     /**
      * Removes all learn items from the learn list.
      */
     public void clearAbilityList() {
          learnPanel.clear();
     }

     /**
      * Removes all learn items, the selection and the shown information.
      */
     public void clearAll() {
          learnPanel.clearAll();
     }

     /**
      * Shows a refilled learn list, keeping the selection if that ability is still listed.
      */
     public void syncAbilityList() {
          learnPanel.syncAbilityList();
     }

     /**
      * Changes the amount of ability points the player has available.
      *
      * @param points new amount of ability points
      */
     public void setAbilityPoints(int points) {
          learnPanel.setAbilityPoints(points);
     }

     private void init() {
          super.add(learnPanel);
       // pack() sizes the window around the learn panel's preferred size.
       super.pack();

       // Centres on screen. This comes after pack() so the final size is known.
       super.setLocationRelativeTo(null);
       super.setResizable(false);
       super.setAlwaysOnTop(true);
       // Hiding instead of disposing keeps the window and its learn items for the next time it is
       // shown.
       super.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
     }
     
     public void updateLearnInfo(ItemInformation info) {
         learnPanel.updateLearnInfo(info);
     }
     
     public void refreshLearnInfo() {
         learnPanel.refreshLearnInfo();
     }
     private static final Logger LOG = Logger.getLogger(LearnWindow.class.getName());
}
