package welrivia.nio;

import java.util.logging.Logger;

public final class NioClientRequest {

    /**
     * IV bytes used to encrypt this request
     */
    private final byte[] ivSpec;

    /**
     * Encrypted message bytes
     */
    private final byte[] message;

    /**
     * @param ivSpec  IV bytes used to encrypt the message
     * @param message encrypted message bytes
     */
    public NioClientRequest(byte[] ivSpec, byte[] message) {
        this.ivSpec = ivSpec;
        this.message = message;
    }

    /**
     * @return the ivSpec
     */
    public byte[] getIvSpec() {
        return ivSpec;
    }

    /**
     * @return the message
     */
    public byte[] getMessage() {
        return message;
    }

    private static final Logger LOG = Logger.getLogger(NioClientRequest.class.getName());
}
