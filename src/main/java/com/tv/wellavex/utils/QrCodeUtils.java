/*
 * Builds login, card-purchase and order QR bitmaps by composing a URL from the caller's
 * credentials and parameters, then encoding it at a screen-scaled size. All four builders store
 * their URL in the shared currentUrl field before passing it to encodeQrBitmap, which returns null
 * if ZXing cannot encode it. createQrCode does the same encoding for arbitrary text at a pixel
 * size the caller gives.
 */
package com.tv.wellavex.utils;

import android.graphics.Bitmap;

import com.dalsaria.xlog.XLog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.Hashtable;

/**
 * 二维码制作工具
 */

public class QrCodeUtils {

    /**
     * Holds the most recently built URL; each builder overwrites it, so it reflects only the last
     * QR code made.
     */
    private static String currentUrl;

    public static Bitmap buildLoginQrCode(String hash, long expired) {
        // The state value is pipe-separated: three fixed fields, then the hash and the expiry.
        // E.g. hash "ab" and expired 60 give "0|0|1|ab|60".
        currentUrl = "https://app.service.example/v2/wx/loginurl?state=" + "0|0|1|" + hash + "|" + expired;
        return encodeQrBitmap(currentUrl,
                ScreenAdapter.toPxWidth(420),
                ScreenAdapter.toPxHeight(420));
    }

    public static Bitmap buildWechatLoginQr(String utoken, String token, String hash, long expired) {
        // Same state layout as buildLoginQrCode, but the user token and token fill the first two
        // fields, and channel and version query parameters are appended.
        currentUrl = "https://app.service.example/v2/wx/loginurl?state=" +
                utoken + "|" + token + "|3|" + hash + "|" + expired + "&channel=" + ChannelUtils.getChannel() + "&vname=3.0.3";
        return encodeQrBitmap(currentUrl,
                ScreenAdapter.toPxWidth(506),
                ScreenAdapter.toPxHeight(506));
    }

    public static Bitmap buildBuyCardQr(String user_id, String cardid, long times) {
        currentUrl = "https://app.service.example/v2/wx/buycard?user_id=" + user_id + "&cardid=" + cardid + "&times="
                + times + "&channel=" + ChannelUtils.getChannel() + "&vname=3.0.3";
        return encodeQrBitmap(currentUrl,
                ScreenAdapter.toPxWidth(506),
                ScreenAdapter.toPxHeight(506));
    }


    public static Bitmap buildOrderQr(String token, String orderNo, String goodsCode) {
        // The token is sent as the user_id parameter and the goods code as cardid.
        currentUrl = "https://app.service.example/v2/wx/buycard?user_id=" + token + "&orderno=" + orderNo + "&cardid=" + goodsCode;
        return encodeQrBitmap(currentUrl, ScreenAdapter.toPxWidth(486)
                , ScreenAdapter.toPxHeight(486));
    }


    private static Bitmap encodeQrBitmap(String url, int qWidth, int qHeight) {
        // 地址中含有用户凭证，只记录长度
        XLog.debug("cq", "url length:" + url.length());

        Bitmap bitmapQR = null;
        try {
            Hashtable hints = new Hashtable();
            // UTF-8 lets non-ASCII text encode, and a margin of 1 keeps the quiet zone around the
            // code narrow.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, qWidth, qHeight, hints);// 生成二维码矩阵信息
            // Pixels are row-major, so (x, y) lands at y * qWidth + x; in a 420-wide code, x 5 and
            // y 2 is index 845.
            int[] pixels = new int[qWidth * qHeight]; // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            for (int y = 0; y < qHeight; y++) {
                for (int x = 0; x < qWidth; x++) {
                    if (m.get(x, y)) {
                        pixels[y * qWidth + x] = 0xff000000; // 记录黑块信息
                    } else {
                        pixels[y * qWidth + x] = 0xffffffff;
                    }
                }
            }
            bitmapQR = Bitmap.createBitmap(qWidth, qHeight, Bitmap.Config.ARGB_8888);
            // The stride equals qWidth because each row in the array is exactly one bitmap row
            // wide.
            bitmapQR.setPixels(pixels, 0, qWidth, 0, 0, qWidth, qHeight);
        } catch (WriterException e) {
            // 生成失败时返回 null
        }
        // Stays null when encoding fails; only WriterException is caught, so other exceptions
        // reach the caller.
        return bitmapQR;
    }

    /**
     * Turns any text (a URL) into a black-on-white QR bitmap of the given size in pixels.
     * Returns null when the text cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            // Any exception, not only WriterException, is turned into a null result here.
            return null;
        }
    }
}
