package welrivia.gui.maingame.components;

public interface TrainStatListener {
    /**
     * The points added to strength, agility, toughness, wisdom, intelligence and charisma.
     */
    void trainStats(int[] stats);
    void trainAbilities(String[] abilities);
    void reset();
}
