package welrivia.nio;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;

import javax.crypto.spec.SecretKeySpec;

public final class NioClient {

    /**
     * Client's encapsulated socket channel
     */
    private SocketChannel socket;

    /**
     * Client socket read buffer
     */
    private ByteBuffer readBuffer;

    /**
     * Client socket write buffer
     */
    private ByteBuffer writeBuffer;

    /**
     * List of all received encrypted requests that are waiting to be processed
     */
    private Queue<NioClientRequest> toProcess;

    /**
     * Queue of all unencrypted requests for this client that are to be sent to the
     * server for processing
     */
    private Queue<byte[]> writeQueue;

    /**
     * Reusable secret key specification for this client
     */
    private SecretKeySpec keySpec;

    /**
     * Constructor to create the client object that is based off of the passed
     * in socket
     *
     * @param socket socket channel connected to the server
     */
    public NioClient(SocketChannel socket) {
        this.socket = socket;
        readBuffer = ByteBuffer.allocateDirect(16000);
        writeBuffer = ByteBuffer.allocateDirect(8000);
        writeQueue = new ConcurrentLinkedQueue<>();
        toProcess = new LinkedList<>();
    }

    /**
     * @return the socket
     */
    public SocketChannel getSocket() {
        return socket;
    }

    /**
     * @return the readBuffer
     */
    public ByteBuffer getReadBuffer() {
        return readBuffer;
    }

    /**
     * @return the writeBuffer
     */
    public ByteBuffer getWriteBuffer() {
        return writeBuffer;
    }

    /**
     * @return queue of requests to be written to client stream
     */
    public Queue<byte[]> getWriteQueue() {
        return writeQueue;
    }

    /**
     * @return queue of readbuffer requests that are in need of processing
     */
    public Queue<NioClientRequest> getToProcess() {
        return toProcess;
    }

    /**
     * Simple check to determine if this client has a secret key specification
     * reference created
     *
     * @return boolean true / false depending if the key spec has been created
     */
    public boolean hasKeySpec() {
        return keySpec != null;
    }

    /**
     * Protected setter for the keyspec of this client, only applied if none is set yet
     *
     * @param key secret key specification to be used for message decryption
     *            and encryption
     */
    protected void setKey(SecretKeySpec key) {
        if (keySpec == null) {
            keySpec = key;
        }
    }

    /**
     * Protected setter for the keyspec of this client, only applied if none is set yet
     *
     * @param key raw byte key representation that will be converted to a secret
     *            key specification object
     */
    protected void setKey(byte[] key) {
        if (keySpec == null) {
            keySpec = new SecretKeySpec(key, "AES");
        }
    }

    /**
     * Getter mathod to retrieve the keyspec of this client
     *
     * @return secret key specification to be used for message decryption
     * and encryption
     */
    protected SecretKeySpec getKeySpec() {
        return keySpec;
    }

    /**
     * Attempt to extract the server's RSA public key from the client's read buffer
     *
     * @return byte[] representing public RSA key of the server, or null if not available
     */
    public byte[] checkForKey() {

        byte[] key = null;

        if (readBuffer.remaining() > 4) {

            final int len = readBuffer.getInt();

            if (len > 0 && len <= readBuffer.remaining()) {
                key = new byte[len];

                readBuffer.get(key, 0, len);
            } else {
                // the key has not fully arrived, keep it and its length for the next read
                readBuffer.position(readBuffer.position() - 4);
            }
        }
        readBuffer.compact();

        return key;
    }

    /**
     * Extract every whole request from this client's readbuffer stream, keeping a request that
     * has not fully arrived for the next read
     */
    public void checkForRequest() {

        while (readBuffer.remaining() >= 4) {

            final int len = readBuffer.getInt();

            // a request consists of a 16 byte IV followed by len message bytes
            if (len > 0 && len <= readBuffer.remaining() - 16) {

                final byte[] iv = new byte[16];
                readBuffer.get(iv, 0, 16);

                final byte[] msg = new byte[len];
                readBuffer.get(msg, 0, len);

                toProcess.add(new NioClientRequest(iv, msg));
            } else {
                readBuffer.position(readBuffer.position() - 4);
                break;
            }
        }
        readBuffer.compact();
    }

    /**
     * For compatible garbage collection purposes, all values of the client must be
     * nulled
     */
    protected void cleanUp() {

        socket = null;
        readBuffer = null;
        writeBuffer = null;
        writeQueue = null;
        toProcess = null;
        keySpec = null;
    }

    private static final Logger LOG = Logger.getLogger(NioClient.class.getName());
}
