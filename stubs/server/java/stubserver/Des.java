package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request-parameter encoding the app's DesCipher uses: DES/ECB/PKCS5Padding, key = the first 8 UTF-8
 * bytes of KEY, ciphertext as standard Base64 without line breaks, UTF-8 text. KEY is the same placeholder
 * setting as the app's.
 */
final class Des {

    static final String KEY = "YOUR_DES_KEY";

    private Des() {
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        byte[] key = Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 8);
        cipher.init(mode, new SecretKeySpec(key, "DES"));
        return cipher;
    }

    static String encrypt(String plain) {
        if (plain == null || plain.isEmpty()) {
            return plain;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String text) throws Exception {
        byte[] in = Base64.getDecoder().decode(text);
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
    }

    /**
     * The plain value of a parameter that the app may or may not have encrypted: the decrypted text when
     * the value is a ciphertext of printable text, else the value as it came.
     */
    static String plain(String value) {
        if (value == null || value.length() < 12 || value.length() % 4 != 0) {
            return value;
        }
        try {
            String text = decrypt(value);
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c < 0x20 || c == 0xFFFD) {
                    return value;
                }
            }
            return text;
        } catch (Exception e) {
            return value;
        }
    }
}
