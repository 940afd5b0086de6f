package welrivia.nio;

public enum MessageType {

    /**
     * Invalid type
     */
    INVALID(""),

    /**
     * Message to denote a valid account login attempt
     */
    ACCOUNT_LOGIN("000"),

    /**
     * Message to denote a valid account creation
     */
    ACCOUNT_CREATE("001"),

    /**
     * Message to denote a valid player login (entering game) attempt
     */
    PLAYER_LOGIN("002"),

    /**
     * Message to denote a valid player creation (creating a character) attempt
     */
    PLAYER_CREATE("003"),

    /**
     * Message to denote a request for a list of players linked to the current connected
     * account
     */
    ACCOUNT_PLAYERS("004"),

    /**
     * Message to denote a connection closed
     */
    CONNECTION_CLOSED("111"),

    /**
     * Message containing missing character creation info
     */
    PLAYER_CREATE_INFO("100"),

    /**
     * Message containing a humanly readable error message to be displayed to the client
     */
    ERROR_MESSAGE("200"),

    /**
     * Message containing updated player stats
     */
    UPDATE_CHARACTER_STATS("300"),

    /**
     * Message containing updated player health
     */
    UPDATE_CHARACTER_HEALTH("301"),

    /**
     * Message containing updated player mana
     */
    UPDATE_CHARACTER_MANA("302"),

    /**
     * Message containing updated player stamina
     */
    UPDATE_CHARACTER_STAMINA("303"),

    /**
     * Message containing updated player experience info
     */
    UPDATE_CHARACTER_EXPERIENCE("304"),

    /**
     * Message containing update map info to be used with the main map client
     */
    UPDATE_CHARACTER_MAP("305"),

    /**
     * Message containing updated player x and y coordinates
     */
    UPDATE_CHARACTER_COORD("306"),

    /**
     * Message containing formatted string to be used with the creature / player userlist
     */
    UPDATE_USERLIST("307"),

    /**
     * Message containing a full room description to be displayed to the player
     */
    UPDATE_DISPLAY("308"),

    /**
     * Message containing custom inventory info
     */
    UPDATE_CHARACTER_INVENTORY("309"),

    /**
     * Message containing custom player move command
     * that the client processes
     */
    MOVE_PLAYER("310"),

    /**
     * Message used to remove an item from the userlist
     */
    REMOVE_USERLIST("311"),

    /**
     * Message clears and forces the user to reupdate their userlist
     */
    CLEAR_USERLIST("312"),

    /**
     * Message containing updated room corpses to be parsed into type objects
     * and displayed on the map
     */
    UPDATE_ROOM_CORPSES("331"),

    /**
     * Message containing items located in a special room that the player is inside
     */
    UPDATE_PLAYER_BAG("332"),

    /**
     * Message telling the client that a character is currently attacking
     * a creature
     */
    CHARACTER_ATTACK("500"),

    /**
     * Message telling the client what creature is currently the focus of the player
     */
    TARGET_SELECTED("345"),

    /**
     * Message containing the new room description that the player has entered
     */
    UPDATE_ROOM_DESCRIPTION("314"),

    /**
     * Message containing the character currently active buff list
     */
    UPDATE_CHARACTER_BUFFS("501"),

    /**
     * Message containing one specific character buff name that should be removed
     * from the character currently active buff list
     */
    REMOVE_CHARACTER_BUFF("502"),

    /**
     * Message containing a say/rp style string
     * that should be added to the in room chat messages
     */
    CHARACTER_SAY("600"),

    /**
     * Message containing a global chat type string
     * that should be added to the channel chat messages
     */
    GLOBAL_CHAT("601"),

    /**
     * Message containing a private message type string
     * that should be added to the private message window
     */
    PRIVATE_MSG("602"),

    /**
     * Message containing a formatted user string of all
     * active global chat enabled users
     */
    WHO("603"),

    /**
     * Message containing updated contents of the type stat
     * window
     */
    UPDATE_STAT_WINDOW("604"),

    /**
     * Message containing updated agro positions of the
     * current userlist
     */
    UPDATE_USERLIST_AGRO("605"),

    /**
     * Message sent back to client after a PING message is sent
     * to ensure the connection is still alive
     */
    PING("PIN"),

    /**
     * Message containing updated gold info
     */
    UPDATE_GOLD("315"),

    /**
     * Generic message type. This should be extracted from and
     * processed further into another more specific message type
     */
    ACTION("316"),

    /**
     * Message that contains the current known list of learnable
     * abilities
     */
    UPDATE_LEARN_ABILITIES("317"),

    /**
     * Message that contains detailed info on a specified learnable ability
     */
    UPDATE_LEARN_INFO("318"),

    /**
     * Message containing the contents of the player inventory, but not
     * including the loot bag
     */
    UPDATE_INVENTORY("319"),

    /**
     * Message containing the items that the player has equipped
     */
    UPDATE_INVENTORY_EQUIPMENT("320"),

    /**
     * Generic message type that denotes a request to do an action
     * on one of the equipment slots
     */
    EQ_ACTION("321"),

    /**
     * Information about specific equipment slot
     */
    EQ_INFO("322"),

    /**
     * List to display info about what is for sale in the current shop
     */
    UPDATE_SHOP_LIST("323"),

    /**
     * Detailed info on a specific item in the current shop
     */
    UPDATE_SHOP_INFO("324"),

    /**
     * Generic message type that denotes a request to do an action
     * on one of the shop slots/items
     */
    SHOP_ACTION("325"),

    /**
     * Message updates the local client ability cooldown types
     */
    UPDATE_COOLDOWN("326"),

    /**
     * Message containing updated buffs for a specific userlist entry
     */
    UPDATE_USERLIST_BUFF("327"),

    /**
     * Message containing one specific character buff name that should be removed
     * from a userlist entry currently active buff list
     */
    REMOVE_USERLIST_BUFF("328"),

    /**
     * Message containing a list of ready to learn abilities
     */
    UPDATE_ABILITIES("329"),

    /**
     * Detailed info on a specific ready to learn ability
     */
    UPDATE_ABILITIES_INFO("330"),

    /**
     * Message containing a selected userlist target and what
     * modes are currently available
     */
    SWITCH_TARGET("400"),

    /**
     * Message containing the current room mana abilities that
     * are allowed to be cast
     */
    UPDATE_ROOM_MANA("401"),

    /**
     * Message containing current auction house information
     */
    AUC_INFO("403"),

    /**
     * Message containing the list of items in a trade inventory
     */
    UPDATE_TRADE_INV("701"),

    /**
     * Message containing a formatted string with appended
     * info about items that are being traded on a session players side
     */
    UPDATE_TRADE_OWNLIST("702"),

    /**
     * Message containing a formatted string with appended
     * info about items that are being traded on the side of the opposing player
     */
    UPDATE_TRADE_OTHERLIST("703"),

    /**
     * Message doing final check of all variables needed for a successful trade
     * before final transporting of the traded items
     */
    TRADE_COMPLETE("704"),

    /**
     * Message sent to denote the current trade session state
     */
    TRADE_INIT("705"),

    /**
     * Message containing updated owner name and uuid of the trade
     * session to be saved in memory
     */
    TRADE_INFO("706"),

    /**
     * Message detailing successfully completed trade, as well as
     * the journal id of the trade
     */
    TRADE_LOG("707"),

    /**
     * Generic message type that denotes a request to do an action
     * on one of the trade slots for inventory items. This can also
     * be used to simply modify what items are currently locked/not locked
     * in trade slots. Any items that are locked in the trade list cannot
     * be dropped until unlocked again.
     */
    TRADE_ADD("708"),

    /**
     * Message containing an entire inventory whose type depends on
     * the type of message containing it. That message header is then
     * stripped and not passed to the client but only processed if the content
     * needs to be added to the inventory to be displayed, resetting potential
     * duplication previous issues
     */
    TRADE_REM("709"),

    /**
     * Message showing that the current trade session of the client
     * is now fully locked
     */
    TRADE_ACCEPT("710"),

    /**
     * Sent from client to server to donate to currently active trade session
     */
    TRADE_GOLD_ADD("711"),

    /**
     * Sent from client to server to clear donated gold to currently active trade session
     */
    TRADE_GOLD_CLR("712"),

    /**
     * Message containing a notification string to be displayed directly to the
     * client
     */
    UPDATE_NOTIFICATION("800");

    /**
     * The unique number header that identifies this type of packet
     */
    String packetId;

    /**
     * Constructor to create packet type enum. Each packet header must be unique
     * so that packets can be safely sent to destination
     *
     * @param pkt header id that uniquely identifies the packet type
     */
    MessageType(String pkt) {
        packetId = pkt;
    }

    /**
     * Returns packet id when used in a string context
     *
     * @return packet id string
     */
    @Override
    public String toString() {
        return packetId;
    }

    /**
     * Getter method that returns raw packet id enum
     *
     * @return packet id string of packet type
     */
    public String getPacketId() {
        return packetId;
    }

    /**
     * Search through all possible packet types and return one that matches
     * the header representation passed in
     *
     * @param st header bytes to be identified
     * @return one of the created packet types. returns invalid packet if not found
     */
    public static MessageType getPacketType(String st) {
        for (MessageType p : values()) {
            if (p.getPacketId().equals(st)) {
                return p;
            }
        }
        return INVALID;
    }
}
