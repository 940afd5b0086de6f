package welrivia.nio;

import java.nio.channels.SocketChannel;
import java.util.logging.Logger;

public final class NioClientMessage {

    /**
     * Encapsulated socket channel of the server that this message is specifying
     */
    private final SocketChannel socket;

    /**
     * Type of update that this message is recognised as
     */
    private final int type;

    /**
     * The message itself
     */
    private final String message;

    /**
     * Constructor to fill out needed parameters to be extracted as
     * a new OUT_BOUND message
     *
     * @param socket destination socket channel of this client
     * @param type   type of message that this represents
     * @param msg    message to be sent to specified client
     */
    public NioClientMessage(SocketChannel socket, int type, String msg) {
        this.socket = socket;
        this.type = type;
        message = msg;
    }

    /**
     * @return the socket
     */
    public SocketChannel getSocket() {
        return socket;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    private static final Logger LOG = Logger.getLogger(NioClientMessage.class.getName());
}
