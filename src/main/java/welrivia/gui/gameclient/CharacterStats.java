/*
 * Holds the values the character panel paints: name, race and class strings, base attributes,
 * level, picture id, signed modifiers, armour count and gold. Each setter stores its argument as
 * given, with no checks, and each getter returns the stored field. The three strings start empty
 * and the numbers start at zero, so a fresh instance paints an empty sheet with zero stats. Gold
 * is a long and the rest are ints.
 */
package welrivia.gui.gameclient;

import java.util.logging.Logger;

public class CharacterStats {

    /**
     * Empty defaults give drawString a non-null string until a setter stores something else.
     */
    private String characterName = "";
    private String characterRace = "";
    private String characterClass = "";

    private int strength;
    private int agility;
    private int toughness;
    private int wisdom;
    private int intelligence;
    private int charisma;
    private int level;
    /**
     * Key passed to the image lookup for the portrait; 0 until set.
     */
    private int picId;

    /**
     * Signed deltas painted beside the base values: positive ones green with a plus sign, negative
     * ones red, and zero ones not at all.
     */
    private int modStrength;
    private int modAgility;
    private int modToughness;
    private int modIntelligence;
    private int modWisdom;
    private int modCharisma;
    private int armourCount;
    /**
     * A long, so large totals go past the int range, and the panel formats it with thousands
     * grouping.
     */
    private long gold;

    public void setCharacterName(String name) {
        this.characterName = name;
    }

    /**
     * Stores the value that getCharacterRace returns.
     */
    public void setRaceName(String race) {
        this.characterRace = race;
    }

    /**
     * Stores the value that getCharacterClass returns.
     */
    public void setClassName(String name) {
        this.characterClass = name;
    }

    public String getCharacterName() {
        return characterName;
    }

    public String getCharacterRace() {
        return characterRace;
    }

    public String getCharacterClass() {
        return characterClass;
    }

    public int getStrength() {
        return strength;
    }

    public int getAgility() {
        return agility;
    }

    public int getToughness() {
        return toughness;
    }

    public int getWisdom() {
        return wisdom;
    }

    public int getIntelligence() {
        return intelligence;
    }

    public int getCharisma() {
        return charisma;
    }

    public int getLevel() {
        return level;
    }

    public int getPicId() {
        return picId;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public void setAgility(int agility) {
        this.agility = agility;
    }

    public void setToughness(int toughness) {
        this.toughness = toughness;
    }

    public void setWisdom(int wisdom) {
        this.wisdom = wisdom;
    }

    public void setIntelligence(int intelligence) {
        this.intelligence = intelligence;
    }

    public void setCharisma(int charisma) {
        this.charisma = charisma;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    /**
     * Returns the same field as getAgility.
     */
    public int getAgiliity() {
        return agility;
    }

    public int getModStrength() {
        return modStrength;
    }

    public int getModAgility() {
        return modAgility;
    }

    public int getModToughness() {
        return modToughness;
    }

    public int getModIntelligence() {
        return modIntelligence;
    }

    public int getArmourCount() {
        return armourCount;
    }

    public long getGold() {
        return gold;
    }

    public void setModStrength(int modStrength) {
        this.modStrength = modStrength;
    }

    public void setModAgility(int modAgility) {
        this.modAgility = modAgility;
    }

    public void setModToughness(int modToughness) {
        this.modToughness = modToughness;
    }

    public void setModIntelligence(int modIntelligence) {
        this.modIntelligence = modIntelligence;
    }

    public void setModCharisma(int modCharisma) {
        this.modCharisma = modCharisma;
    }

    public int getModCharisma() {
        return modCharisma;
    }

    public void setArmourCount(int armourCount) {
        this.armourCount = armourCount;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public int getModWisdom() {
        return modWisdom;
    }

    public void setModWisdom(int modWisdom) {
        this.modWisdom = modWisdom;
    }

    private static final Logger LOG = Logger.getLogger(CharacterStats.class.getName());
}
