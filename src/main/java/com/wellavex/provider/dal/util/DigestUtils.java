/*
 * Computes MD5 digests as 32 lowercase hex characters, either of a string or of a file's bytes.
 * md5 returns null if the MD5 algorithm is unavailable. fileMd5 returns an empty string for a null
 * or missing file, or when reading fails.
 */
package com.wellavex.provider.dal.util;

import com.dalsaria.xlog.XLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {
    private static final String TAG = "a";

    private DigestUtils() {
    }

    /**
     * 对字符串进行MD5加密
     *
     * @param text 明文
     * @return 密文
     */
    public static String md5(String text) {
        String result = null;
        try {
            //返回实现指定摘要算法的 MessageDigest 对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            //使用指定的字节数组更新摘要
            md.update(text.getBytes());
            //通过执行诸如填充之类的最终操作完成哈希计算
            byte[] encrypt = md.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < encrypt.length; i++) {
                // Java bytes are signed, so negative values are shifted into 0–255; for example,
                // byte -1 becomes 255 and prints as "ff".
                int a = encrypt[i];
                if (a < 0) {
                    a += 256;
                }
                // Values below 16 print as one hex digit, so a leading zero keeps every byte at
                // two characters; 10 becomes "0a".
                if (a < 16) {
                    sb.append('0'); // 不足2位，补齐
                }
                sb.append(Integer.toHexString(a));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            XLog.errorWithCause(TAG, "MD5加密失败, ", e);
        }
        return result;
    }

    public static String fileMd5(File file) {
        BigInteger bi = null;
        RandomAccessFile randomread = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (null == file) {
                return "";
            } else if (!file.exists()) {
                return "";
            }
            randomread = new RandomAccessFile(file, "r");
            // 以10M为一块分段读取整个文件
            byte[] e = new byte[10 * 1024 * 1024];
            int readUseLengthFile;
            // The whole 10 MB buffer is allocated on every call, even for small files, but only
            // the count actually read is fed to the digest.
            while ((readUseLengthFile = randomread.read(e)) != -1) {
                md.update(e, 0, readUseLengthFile);
            }
            // Signum 1 keeps the number positive. toString(16) drops leading zeros, so the loop
            // below pads the result back to 32 characters; a digest beginning 0x0f gives 31 digits
            // plus one "0".
            bi = new BigInteger(1, md.digest());
            String result = bi.toString(16);
            for (; result.length() < 32; result = "0" + result) ;
            return result;

        } catch (NoSuchAlgorithmException | IOException exception) {
            exception.printStackTrace();
        } finally {
            try {
                if (null != randomread) {
                    randomread.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        }
        return "";
    }
}
