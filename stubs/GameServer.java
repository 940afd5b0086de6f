/*
 * Stand-in for the game's server (the real one is not part of this project). It has no game logic
 * and no answers of its own: it speaks the client's encrypted framing, prints every message the
 * client sends on its own line, and sends each line typed on standard input to the latest client.
 *
 * Run against the built classes: java -cp target/classes stubs/GameServer.java
 */
package stubs;

import welrivia.nio.NioClientParser;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GameServer {

    private final ServerSocket server;
    private final NioClientParser parser;
    private final KeyPair rsa;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final Thread acceptor;
    private DataOutputStream out;
    private SecretKeySpec key;
    private Socket latest;

    /**
     * Listens on the loopback address.
     *
     * @param port the port, 0 for any free one
     */
    public GameServer(int port) throws Exception {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        parser = new NioClientParser();
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        rsa = gen.generateKeyPair();
        acceptor = new Thread(this::acceptLoop, "stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * @return the messages the client has sent, oldest first
     */
    public BlockingQueue<String> getReceived() {
        return received;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                if (server.isClosed()) {
                    s.close();
                    return;
                }
                Thread t = new Thread(() -> serve(s), "stub-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException ex) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream o = new DataOutputStream(s.getOutputStream());
            // each frame goes out in one write, unless send is asked to cut it
            byte[] pub = rsa.getPublic().getEncoded();
            o.write(ByteBuffer.allocate(4 + pub.length).putInt(pub.length).put(pub).array());
            o.flush();

            byte[] wrapped = new byte[in.readInt()];
            in.readFully(wrapped);
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            SecretKeySpec k = new SecretKeySpec(c.doFinal(wrapped), "AES");
            synchronized (this) {
                out = o;
                key = k;
                latest = s;
            }
            while (true) {
                int len = in.readInt();
                byte[] iv = new byte[16];
                in.readFully(iv);
                byte[] msg = new byte[len];
                in.readFully(msg);
                String text = new String(parser.decodeClient(k, new IvParameterSpec(iv), msg),
                        StandardCharsets.UTF_8).trim();
                System.out.println(text);
                received.add(text);
            }
        } catch (Exception ex) {
            System.out.println("(client gone: " + ex + ")");
        }
    }

    /**
     * Sends one message to the latest connected client.
     */
    public synchronized void send(String line) throws Exception {
        send(line, 0);
    }

    /**
     * Sends one message to the latest connected client, the first cut bytes of its frame in one
     * write and the rest a moment later, as a slow network may deliver it.
     */
    public synchronized void send(String line, int cut) throws Exception {
        if (out == null) {
            System.out.println("(no client connected)");
            return;
        }
        byte[] iv = parser.generateIvKey();
        byte[] enc = parser.encodeClient(key, new IvParameterSpec(iv),
                line.getBytes(StandardCharsets.UTF_8));
        byte[] frame = ByteBuffer.allocate(4 + iv.length + enc.length).putInt(enc.length).put(iv).put(enc).array();
        if (cut > 0) {
            out.write(frame, 0, cut);
            out.flush();
            Thread.sleep(200);
        }
        out.write(frame, cut, frame.length - cut);
        out.flush();
    }

    /**
     * Closes the listening socket and the latest client's connection. The socket is really closed
     * only once the accepting thread has left accept(), so this waits for it.
     */
    public synchronized void close() throws IOException, InterruptedException {
        server.close();
        acceptor.join();
        if (latest != null) {
            latest.close();
        }
    }

    public static void main(String[] args) throws Exception {
        GameServer stub = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 6789);
        System.out.println("game server stand-in listening on 127.0.0.1:" + stub.getPort());
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = stdin.readLine()) != null) {
            if (!line.isEmpty()) {
                stub.send(line);
            }
        }
    }

    private static final Logger LOG = Logger.getLogger(GameServer.class.getName());
}
