package welrivia.nio;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.logging.Logger;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class NioClientParser {

    /**
     * Cipher to be used for decryption and encryption of client messages
     */
    private final Cipher clientCipher;

    public NioClientParser() throws Exception {

        //create a client AES cipher
        clientCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    /**
     * Decode a byte array encoded request using the clients unique secret key spec
     *
     * @param keySpec The AES key used for encryption
     * @param ivSpec  The IV used during encryption
     * @param bytes   The encoded bytes
     * @return decoded bytes
     * @throws Exception if decryption or decompression fails
     */
    public byte[] decodeClient(SecretKeySpec keySpec, IvParameterSpec ivSpec, byte[] bytes) throws Exception {
        return decode(clientCipher, keySpec, ivSpec, bytes);
    }

    /**
     * Encode a byte array using a clients unique secret key spec and IV spec
     *
     * @param keySpec The AES key used for encryption
     * @param ivSpec  The IV used for encryption
     * @param msg     The message to compress/encrypt
     * @return encoded bytes
     * @throws Exception if compression or encryption fails
     */
    public byte[] encodeClient(SecretKeySpec keySpec, IvParameterSpec ivSpec, byte[] msg) throws Exception {
        return encode(clientCipher, keySpec, ivSpec, msg);
    }

    /**
     * Decrypts and decompresses an encrypted message.
     *
     * @param keySpec  The AES key used for encryption
     * @param ivSpec   The IV used during initial encryption
     * @param encoded  The encoded bytes
     * @return decoded bytes
     */
    private byte[] decode(Cipher decipher, SecretKeySpec keySpec, IvParameterSpec ivSpec, byte[] encoded) throws Exception {
        return decompress(decrypt(decipher, keySpec, ivSpec, encoded));
    }

    /**
     * Compresses and then encrypts a message using AES.
     *
     * @param cipher  The cipher to encode message with
     * @param keySpec The AES key used for encryption
     * @param ivSpec  The IV used for encryption
     * @param msg     The message to encrypt/compress
     * @return encoded bytes
     */
    private byte[] encode(Cipher cipher, SecretKeySpec keySpec, IvParameterSpec ivSpec, byte[] msg) throws Exception {
        return encrypt(cipher, keySpec, ivSpec, compress(msg));
    }

    /**
     * Encrypt a message using AES
     *
     * @param cipher  The AES cipher to encrypt with
     * @param keySpec The AES key used for this encryption
     * @param ivSpec  The IV used for this encryption
     * @param data    The actual data to encrypt
     * @return encrypted bytes
     */
    private byte[] encrypt(Cipher cipher, SecretKeySpec keySpec,
                           IvParameterSpec ivSpec, byte[] data) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    /**
     * Decrypt a message using the provided cipher, key, and IV
     *
     * @param cipher  The AES cipher to decrypt with
     * @param keySpec The AES key used for this encryption
     * @param ivSpec  The IV used for this encryption
     * @param data    The actual data to decrypt
     * @return decrypted bytes
     */
    private byte[] decrypt(Cipher cipher, SecretKeySpec keySpec,
                           IvParameterSpec ivSpec, byte[] data) throws Exception {
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    /**
     * Compress incoming bytes
     *
     * @param text bytes to compress
     * @return byte array of compressed data
     */
    private byte[] compress(byte[] text) throws Exception {
        byte[] output = new byte[58000];
        Deflater compresser = new Deflater();
        compresser.setInput(text);
        compresser.finish();
        int compressedDataLength = compresser.deflate(output);
        byte[] dest = new byte[compressedDataLength];
        System.arraycopy(output, 0, dest, 0, compressedDataLength);

        return dest;
    }

    /**
     * Decompress incomming byte arrays
     *
     * @param data bytes to be decompressed by Inflater
     * @return the decompressed bytes
     */
    private byte[] decompress(byte[] data) throws Exception {
        Inflater decompress = new Inflater();

        decompress.setInput(data, 0, data.length);
        byte[] result = new byte[58000];
        int length = decompress.inflate(result);
        decompress.end();

        return Arrays.copyOf(result, length);
    }

    /**
     * Generate IV Key
     *
     * @return byte[] of generated IV
     *
     */
    public byte[] generateIvKey() {
        byte[] iv = new byte[clientCipher.getBlockSize()];
        new SecureRandom().nextBytes(iv);

        return iv;
    }

    private static final Logger LOG = Logger.getLogger(NioClientParser.class.getName());
}
