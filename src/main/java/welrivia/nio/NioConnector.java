package welrivia.nio;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class NioConnector {

    /**
     * Selector used to watch the connection to the server
     */
    private final Selector selector;

    /**
     * Server host and port
     */
    private final String host;
    private final int port;

    /**
     * Reusable client packet parser
     */
    private final NioClientParser clientParser;

    /**
     * List of all sockets that are awaiting to be flagged as write enabled
     */
    private final Queue<SocketChannel> toWrite;

    /**
     * Single encapsulated client object to be used with this connector
     */
    private NioClient client;

    /**
     * Main listen to host thread responsible for catching connections wakeups etc
     */
    private Thread listenThread;

    /**
     * Listener notified of connection events and incoming data
     */
    private NioConnectorListener listener;

    /**
     * ms time before sending a ping to the server from the connector
     */
    private final long pingTime = 60000;

    /**
     * The last time that a ping was sent
     */
    private long lastPing;

    /**
     * @param host server host to connect to
     * @param port server port to connect to
     * @throws IOException if the selector cannot be opened
     */
    public NioConnector(String host, int port) throws IOException, Exception {
        selector = Selector.open();
        this.host = host;
        this.port = port;
        clientParser = new NioClientParser();
        toWrite = new ConcurrentLinkedQueue<>();
        lastPing = System.currentTimeMillis();
    }

    /**
     * Set connection listener property
     *
     * @param l listener to be notified, only set once
     */
    public final void setConnectionListener(NioConnectorListener l) {
        if (listener == null) {
            listener = l;
        }
    }

    /**
     * Create the socket channel for this client and start connecting to the server
     */
    public final void startConnection() throws IOException {

        if (listenThread == null) {

            SocketChannel socket = SocketChannel.open();
            socket.configureBlocking(false);
            socket.connect(new InetSocketAddress(host, port));
            socket.register(selector, SelectionKey.OP_CONNECT);
            client = new NioClient(socket);
            listenThread = new Thread(() -> initConnection());
            listenThread.start();
        }
    }

    /**
     * Main selection loop handling connect, read and write events until the
     * selector is closed
     */
    private final void initConnection() {
        Iterator it;
        SelectionKey key;

        bigWhile:
        while (true) {
            try {

                if (selector.isOpen()) {
                    //select
                    selector.select(pingTime);
                    checkForWrite();
                    it = selector.selectedKeys().iterator();

                    while (it.hasNext()) {
                        key = (SelectionKey) it.next();
                        it.remove();

                        if (key.isValid()) {
                            if (key.isConnectable()) {
                                connect(key);
                            } else if (key.isReadable()) {
                                read(key);
                            } else if (key.isWritable()) {
                                write(key);
                            }
                        }
                    }

                    //check if pinging is needed
                    checkForPing();
                } else {
                    break bigWhile;
                }
            } catch (IOException e) {

            }
        }

    }

    /**
     * Check if enough time in ms has passed since the last ping. This ensures
     * that the client always knows it is connected
     */
    private final void checkForPing() {
        if (System.currentTimeMillis() - lastPing >= pingTime) {
            lastPing = System.currentTimeMillis();
            sendData(MessageType.PING.toString().getBytes());
        }
    }

    /**
     * Check every selection if any sockets are waiting to be switched
     * to accept writable streams
     */
    private final void checkForWrite() {
        SocketChannel sc;

        while ((sc = toWrite.poll()) != null) {
            try {
                sc.register(selector, SelectionKey.OP_WRITE);
            } catch (ClosedChannelException ex) {
                close(sc.keyFor(selector));
            }
        }
    }

    /**
     * Connect this client to the server network
     *
     * @param key selection key to be used for client and network access
     */
    private final void connect(SelectionKey key) {

        try {
            if (client.getSocket().finishConnect()) {
                client.getSocket().register(selector, SelectionKey.OP_READ);
            }
        } catch (IOException ex) {
            close(key);
        }
    }

    /**
     * Read incoming data from the server. The first message is the server's public
     * RSA key, answered with an encrypted AES key; later messages are decoded and
     * passed to the listener
     *
     * @param key selection key of the server connection
     */
    private final void read(SelectionKey key) {
        int read = -1;
        byte[] data;

        try {
            //read the incomming data until the socket has no more for now
            while (read != 0 && client.getReadBuffer().remaining() > 0) {

                read = client.getSocket().read(client.getReadBuffer());

                if (read < 0) {
                    close(key);
                    return;
                }

                client.getReadBuffer().flip();

                if (!client.hasKeySpec()) {

                    byte[] serverKey = client.checkForKey();

                    if (serverKey != null) {
                        //generate unique AES key for this client
                        final KeyGenerator keyGen = KeyGenerator.getInstance("AES", "SunJCE");
                        keyGen.init(128);
                        final SecretKey secKey = keyGen.generateKey();

                        //set the unique AES key of the client
                        client.setKey(secKey.getEncoded());

                        //encrypt the generated AES key using the server's public RSA key
                        final PublicKey pubKey = KeyFactory.getInstance(
                                "RSA").generatePublic(
                                        new X509EncodedKeySpec(serverKey));
                        final Cipher servCipher = Cipher.getInstance(
                                "RSA/ECB/PKCS1Padding", "SunJCE");
                        servCipher.init(Cipher.ENCRYPT_MODE, pubKey);

                        //send the encrypted AES client key to the server
                        data = servCipher.doFinal(secKey.getEncoded());

                        client.getWriteBuffer().putInt(data.length).put(data);
                        toWrite.add(client.getSocket());
                        selector.wakeup();

                        //notify the listener that the connection is established
                        if (listener != null) {
                            synchronized (listener) {
                                listener.connectionEstablished(true);
                            }
                        }
                    }
                } else {
                    client.checkForRequest();
                }
            }

            NioClientRequest req;
            while (client.getToProcess().peek() != null) {
                req = client.getToProcess().poll();

                data = clientParser.decodeClient(
                        client.getKeySpec(),
                        new IvParameterSpec(req.getIvSpec()),
                        req.getMessage()
                );

                //process data that is coming from the server
                if (listener != null) {
                    listener.processData(data);
                }
            }

        } catch (IOException ex) {
            //if the server has closed the connection unexpectedly, disregard
            //all other data and close the streams
            close(key);
        } catch (NoSuchAlgorithmException | NoSuchProviderException ex) {
            //if for some reason there is a problem with generating the secret key
            //this is a cause to immediately close the connection
            //as it shouldnt be possible to process data without
            //a valid AES key
            close(key);
        } catch (InvalidKeySpecException ex) {
            //if the server's public key was transmitted incorrectly, close the connection
            //and do not attempt to parse anymore data
            close(key);
        } catch (Exception ex) {
            //indiscriminate catch all exception
        }
    }

    /**
     * Disconnect client
     */
    public final void disconnect() {
        try {
            client.getSocket().close();
        } catch (IOException ex) {

        }
    }

    /**
     * Cancel the specified key and close the selector. No exception is thrown on failure
     *
     * @param key SelectionKey to be closed
     */
    private final void close(SelectionKey key) {
        try {
            key.cancel();
            selector.close();
        } catch (IOException e) {

        }

        if (listener != null) {
            synchronized (listener) {
                listener.connectionClosed();
            }
        }
    }

    /**
     * Send all bytes in clients writequeue to the selected channel
     *
     * @param key key that holds the selected channel
     */
    private final void write(SelectionKey key) {

        try {
            processWrite(client);

            client.getSocket().write(client.getWriteBuffer());

            if (!client.getWriteBuffer().hasRemaining()) {

                client.getWriteBuffer().clear();
                client.getSocket().register(selector, SelectionKey.OP_READ);
            } else {
                //keep the unsent bytes, ahead of anything queued, for the next write
                client.getWriteBuffer().compact();
            }
        } catch (Exception ex) {
            close(key);
        }
    }

    /**
     * Encrypt all queued messages of the client into its write buffer
     *
     * @param client client whose write queue is processed
     */
    private final void processWrite(NioClient client) throws Exception {

        byte[] data;
        byte[] ivSpec;
        byte[] encrypted;

        //process all client messages in queue
        while (client.getWriteQueue().peek() != null) {

            data = client.getWriteQueue().poll();

            //encrypt the data
            ivSpec = clientParser.generateIvKey();
            encrypted = clientParser.encodeClient(
                    client.getKeySpec(), new IvParameterSpec(ivSpec), data);

            //puts the raw bytes in the output stream
            client.getWriteBuffer().putInt(encrypted.length).put(ivSpec)
                    .put(encrypted);
        }
        client.getWriteBuffer().flip();
    }

    /**
     * Queue data to be encrypted and sent to the server
     *
     * @param data array of bytes to be converted into a proper write format for
     *             an outgoing client socket
     */
    public final void sendData(byte[] data) {
        if (client != null) {
            client.getWriteQueue().add(data);
            toWrite.add(client.getSocket());
            selector.wakeup();
        }
    }

    private static final Logger LOG = Logger.getLogger(NioConnector.class.getName());
}
