package com.tv.wellavex.utils.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request-parameter protocol encoding shared with the API server: DES/ECB/PKCS5Padding, key =
 * the first 8 UTF-8 bytes of {@link #KEY}, ciphertext as standard Base64 without line breaks,
 * UTF-8 text. KEY is a placeholder setting, the same one the server uses.
 */
public class DesCipher {

    private static final String KEY = "YOUR_DES_KEY";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        byte[] key = Arrays.copyOf(KEY.getBytes(UTF_8), 8);
        cipher.init(mode, new SecretKeySpec(key, "DES"));
        return cipher;
    }

    public static String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
