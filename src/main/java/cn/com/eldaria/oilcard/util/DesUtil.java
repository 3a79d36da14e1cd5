/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text. Both directions build a fresh Cipher through cipher(), which derives both the key
 * and the IV from one key string. decrypt always uses the built-in key, while encrypt can also
 * take another one.
 */
package cn.com.eldaria.oilcard.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** DES/CBC/PKCS5Padding with the key bytes as IV, Base64 text. Also used by the stand-in server. */
public class DesUtil {
    /**
     * Only its first eight UTF-8 bytes feed the DES key and the IV.
     */
    private static final String KEY = "ZJ%$0=+1";

    public static String encrypt(String text) {
        return encrypt(text, KEY);
    }

    public static String encrypt(String text, String key) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (GeneralSecurityException e) {
            // Cipher failures, including a key shorter than eight bytes, surface as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** Text that is not ciphertext under the default key comes back unchanged. */
    public static String decrypt(String text) {
        try {
            // Surrounding whitespace is trimmed before Base64 decoding.
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, KEY).doFinal(Base64.getDecoder().decode(text.trim()));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Bad Base64 (IllegalArgumentException) or a failed decryption, such as wrong padding,
            // returns the input unchanged.
            return text;
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec reads the first eight bytes, and the IV is those same eight bytes; a shorter
        // key throws InvalidKeyException here.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)), new IvParameterSpec(k, 0, 8));
        return cipher;
    }
}
