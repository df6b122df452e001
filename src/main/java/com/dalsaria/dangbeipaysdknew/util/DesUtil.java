/*
 * Encrypts and decrypts with DES in CBC mode with PKCS5 padding, carrying the ciphertext as
 * Base64Codec text. encrypt builds the key from the key string's bytes, runs the cipher and
 * returns Base64. decryptToString decodes the Base64, decrypts with the class key and rebuilds a
 * string. Failures inside the try blocks are printed and logged, and come back as an empty string
 * or null instead of an exception.
 */
package com.dalsaria.dangbeipaysdknew.util;

import com.dalsaria.dangbeipaysdknew.log.Logger;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * des加解密工具类
 *
 */

public class DesUtil {

    private static final String KEY = "";

    public static String encrypt(String content) {
        // content.getBytes() runs outside any try block, so null content throws
        // NullPointerException to the caller. The platform default charset is used here and in
        // decryptToString, so both ends must share it.
        return encrypt(KEY, content.getBytes());
    }

    public static String encrypt(String key, byte[] datasource) {
        try {
            // DESKeySpec reads the first 8 bytes of the key. A shorter key throws
            // InvalidKeyException, which the catch turns into an empty result.
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            // 创建一个密匙工厂，然后用它把DESKeySpec转换
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, new IvParameterSpec("".getBytes()));
            // 正式执行加密操作
            return Base64Codec.encode(cipher.doFinal(datasource));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("encode Exception : " + e.toString());
        }
        return "";
    }

    public static byte[] decrypt(String key, byte[] src) {
        try {
            SecureRandom random = new SecureRandom();
            // 创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // 将DESKeySpec对象转换成SecretKey对象
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, new IvParameterSpec("".getBytes()));
            // 正式执行解密操作
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("decode Exception : " + e.toString());
        }
        return null;
    }

    public static String decryptToString(String decode) {
        String result = "";
        try {
            byte[] bytes;
            if (System.getProperty("os.name") != null
                    && (System.getProperty("os.name").equalsIgnoreCase("sunos")
                    || System.getProperty("os.name").equalsIgnoreCase("linux"))) {
                // 解密
                bytes = decrypt(KEY, Base64Codec.decode(decode));
            } else {
                bytes = decrypt(KEY, Base64Codec.decode(decode));

            }
            // When decrypt returns null, new String throws NullPointerException, which is
            // swallowed, so any failure yields an empty string.
            result = new String(bytes);
        } catch (Exception e) {

        }
        return result;
    }
}
