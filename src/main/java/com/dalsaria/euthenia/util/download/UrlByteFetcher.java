/*
 * Reads the whole content at a URL or path into a byte array, or returns null. fetch picks the
 * source from a trimmed, lower-cased copy of the string: an "http" prefix (which also covers
 * "https") goes to downloadBytes, a "file:" prefix is turned into a File through a URI, and
 * anything else is read as a plain filesystem path, both of the latter through readFile. A
 * non-null callback switches downloadBytes into a time-limited mode with 500 ms timeouts, debug
 * logging and onFallback on failure or slowness; without it no timeouts are set here.
 */
package com.dalsaria.euthenia.util.download;

import android.support.annotation.Nullable;
import android.util.Log;

import com.dalsaria.euthenia.util.DownloadRunnable;
import com.dalsaria.euthenia.util.image.loader.ImageInputStream;
import com.dalsaria.euthenia.util.image.loader.ImageLoader;
import com.dalsaria.euthenia.util.log.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;

public class UrlByteFetcher implements ByteFetcher {
    private static final String logTag = "b";

    private static final int BUFFER_SIZE = 8192;
    private static final int SLOW_THRESHOLD_MS = 600;

    @Override
    @Nullable
    public byte[] fetch(String url, ImageLoader.RemoteBitmapCallback remoteBitmapSucceedCallback) {
        if (url == null) {
            return null;
        }

        if (url.trim().toLowerCase(Locale.ENGLISH).startsWith("http")) {
            return downloadBytes(url, remoteBitmapSucceedCallback);
        }

        if (url.trim().toLowerCase(Locale.ENGLISH).startsWith("file:")) {
            File file = null;
            try {
                // URISyntaxException and IllegalArgumentException are caught here. A bad "file:" URI
                // prints a stack trace and the method returns null.
                file = new File(new URI(url));
                if (file.exists() && file.canRead()) {
                    return readFile(file);
                } else {
                    Log.e(logTag, "Error in read from file - " + url);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else {
            // Strings with neither prefix are taken as filesystem paths; a missing or unreadable
            // file falls through to null with no log, unlike the "file:" branch.
            File file = new File(url);
            if (file.exists() && file.canRead()) {
                return readFile(file);
            }
        }
        return null;
    }


    @Nullable
    private byte[] readFile(File file) {
        if (file == null) {
            return null;
        }
        FileInputStream inputStream = null;
        ByteArrayOutputStream templateFileBitmap = null;
        try {
            inputStream = new FileInputStream(file);
            templateFileBitmap = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(bytes)) != -1) {
                templateFileBitmap.write(bytes, 0, len);
            }
            return templateFileBitmap.toByteArray();
        } catch (IOException e) {
            Log.e(logTag, "Error in read from file - " + file);
        } finally {
            DownloadRunnable.closeQuietly(inputStream);
        }
        return null;
    }


    @Nullable
    private byte[] downloadBytes(String urlString, ImageLoader.RemoteBitmapCallback remoteBitmapSucceedCallback) {
        HttpURLConnection urlConnection = null;
        ImageInputStream stream = null;
        ByteArrayOutputStream bos = null;
        try {
            if (remoteBitmapSucceedCallback != null) {
                Logger.debug(logTag, urlString + "\r\n" + "download img start = " + System.currentTimeMillis());
            }
            // The 500 ms timeouts apply only in callback mode, to connecting and to each blocking
            // read; when one expires, the IOException ends in the catch below.
            urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
            if (remoteBitmapSucceedCallback != null) {
                urlConnection.setConnectTimeout(500);
                urlConnection.setReadTimeout(500);
            }
            // getInputStream sends the request, and an HTTP error status surfaces here as an
            // IOException that takes the fallback path.
            stream = new ImageInputStream(new BufferedInputStream(urlConnection.getInputStream(), BUFFER_SIZE));

            bos = new ByteArrayOutputStream();
            // The 600 ms budget is measured from here, after the response stream is open, so
            // connect time is not counted in it.
            Long openConnectionStartTime = System.currentTimeMillis();

            if (remoteBitmapSucceedCallback != null) {
                Logger.debug(logTag, urlString + "\r\n" + "download img openConnection over = " + System.currentTimeMillis());
            }

            byte[] bytes = new byte[256];
            int len = 0;
            // The elapsed time is checked only after each read returns, so a chunk read past the
            // limit is dropped rather than written. For example, a read that finishes at 650 ms
            // gives 650 > 600 and aborts.
            while ((len = stream.read(bytes)) != -1) {
                if (remoteBitmapSucceedCallback != null) {
                    long openConnectionOverTime = (System.currentTimeMillis() - openConnectionStartTime);
                    // Once 600 ms have passed, onFallback fires once and the download is abandoned,
                    // returning null as on the failure path.
                    if (openConnectionOverTime > SLOW_THRESHOLD_MS) {
                        Logger.debug(logTag, urlString + "\r\n" + "download img over time = " + System.currentTimeMillis());
                        // 网络慢
                        remoteBitmapSucceedCallback.onFallback();
                        return null;
                    }
                }
                bos.write(bytes, 0, len);
            }

            if (remoteBitmapSucceedCallback != null) {
                Logger.debug(logTag, urlString + "\r\n" + "download img succeed = " + System.currentTimeMillis());
            }

            return bos.toByteArray();
        } catch (final IOException e) {
            if (remoteBitmapSucceedCallback != null) {
                remoteBitmapSucceedCallback.onFallback();
            }
            Log.e(logTag, "Error in downloadBitmap - " + urlString + " : " + e);
        } finally {
            // Runs on every exit, including the early slow-network return, so the stream is closed
            // and the connection released each time.
            DownloadRunnable.closeQuietly(
                    stream,
                    bos
            );
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }

        return null;
    }

}
