/*
 * Callback that receives the bank id, 0 to 3, when a hotkey bank button is released.
 */
package welrivia.gui.maingame.components;

public interface HotkeySwitchListener {
   public void hotkeyBankSelected(int bank);
}
