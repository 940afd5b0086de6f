package welrivia.gui.learn;

/**
 * Requests from the learn panel. Each string starts with the window's id, for example
 * "m1;learn info Bash" or "m1;learn Bash".
 */
public interface LearnListener {
    void abilityInfo(String s);
    void learnAbility(String s);
}
