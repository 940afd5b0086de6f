package welrivia.gui.maingame.components;

public interface TrainStatListener {
    /**
     * The points added to strength, agility, toughness, wisdom, intelligence and charisma.
     */
    void TrainStats(int[] stats);
    void TrainAbilities(String[] abilities);
    void reset();
}
