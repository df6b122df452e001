/*
 * Encodes and decodes Base64 with the standard alphabet. encode packs each three input bytes into
 * four characters, pads the tail with '=', and inserts a space after every 60 characters. decode
 * passes the text to decodeTo, which skips whitespace between four-character groups and maps each
 * character back through decodeChar. Malformed input surfaces as unchecked exceptions rather than
 * as a return code.
 */
package com.dalsaria.dangbeipaysdknew.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * BASE64的编码和解码
 *
 */
public class Base64Codec {

    /**
     * The alphabet of BASE64.
     */
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    public static String encode(byte[] bytes) {
        int size = bytes.length;
        StringBuffer sb = new StringBuffer(bytes.length * 3 / 2);
        // end is the last index that can still start a full three-byte group. For 7 bytes it is 4,
        // so groups start at 0 and 3 and one byte is left for the tail. An empty array skips both
        // the loop and the tail and yields an empty string.
        int end = size - 3;
        int code = 0;
        int encodeLine = 0;
        int group;
        while (code <= end) {
            // Builds a big-endian 24-bit group and cuts it into four 6-bit indexes; the bytes 'M',
            // 'a', 'n' give TWFu.
            group = ((bytes[code] & 0xFF) << 16) | ((bytes[code + 1] & 0xFF) << 8) | (bytes[code + 2] & 0xFF);
            sb.append(ALPHABET[(group >> 18) & 0x3F]).append(ALPHABET[(group >> 12) & 0x3F])
                    .append(ALPHABET[(group >> 6) & 0x3F]).append(ALPHABET[group & 0x3F]);
            code += 3;
            // 每输出 15 组后插入一个空格
            if (encodeLine++ >= 14) {
                sb.append(" ");
                encodeLine = 0;
            }
        }

        if (code == size - 2) {
            group = ((bytes[code] & 0xFF) << 16) | ((bytes[code + 1] & 0xFF) << 8);
            sb.append(ALPHABET[(group >> 18) & 0x3F]).append(ALPHABET[(group >> 12) & 0x3F])
                    .append(ALPHABET[(group >> 6) & 0x3F]).append("=");
        } else if (code == size - 1) {
            group = (bytes[code] & 0xFF) << 16;
            sb.append(ALPHABET[(group >> 18) & 0x3F]).append(ALPHABET[(group >> 12) & 0x3F]).append("==");
        }

        return sb.toString();
    }

    /**
     * '=' maps to 0, so padding adds no bits to the group. Any other character outside the
     * alphabet, including whitespace inside a group, throws RuntimeException.
     */
    private static int decodeChar(char code) {
        if (code >= 'A' && code <= 'Z') {
            return code - 'A';
        } else if (code >= 'a' && code <= 'z') {
            return code - 'a' + 26;
        } else if (code >= '0' && code <= '9') {
            return code - '0' + 26 + 26;
        } else if (code == '+') {
            return 62;
        } else if (code == '/') {
            return 63;
        } else if (code == '=') {
            return 0;
        } else {
            throw new RuntimeException("unexpected code: " + code);
        }
    }

    /**
     * Decodes the given BASE64 encoded String to a new created byte array. The
     * byte array holding the decoded data is returned.
     */
    public static byte[] decode(String code) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            decodeTo(code, baos);
        } catch (IOException e) {
            throw new RuntimeException();
        }

        byte[] decoded = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decoded;
    }

    /**
     * Decodes the given BASE64 encoded String to the given OutputStream.
     */
    private static void decodeTo(String base64, OutputStream os) throws IOException {
        int length = base64.length();
        int charCode = 0;
        int group;
        do {
            // Whitespace and control characters are skipped only between four-character groups.
            // After that a group must be complete, or charAt throws
            // StringIndexOutOfBoundsException.
            while (charCode < length && base64.charAt(charCode) <= ' ') {
                ++charCode;
            }

            if (charCode == length) {
                break;
            }

            // "TWE=" gives 19, 22, 4, 0, that is 0x4D6100. The bytes 0x4D and 0x61 are written,
            // and the padding check on the fourth character stops the loop, so any text after a
            // padded group is ignored.
            group = (decodeChar(base64.charAt(charCode)) << 18) + (decodeChar(base64.charAt(charCode + 1)) << 12)
                    + (decodeChar(base64.charAt(charCode + 2)) << 6) + decodeChar(base64.charAt(charCode + 3));
            os.write((group >> 16) & 0xFF);
            if (base64.charAt(charCode + 2) == '=') {
                /*
                 * the code has been padded. So there is only one byte to output
                 */
                break;
            }

            os.write((group >> 8) & 0xFF);
            if (base64.charAt(charCode + 3) == '=') {
                /*
                 * the code has been padded. So there are only two bytes to output
                 */
                break;
            }

            os.write(group & 0xFF);
            charCode += 4;
        } while (charCode < length);
    }

}
