/*
 * Downloads a URL into a file under an app cache subdirectory and remembers the result, and
 * separately writes crash stack traces to external storage. initCacheDir must run first, because
 * it sets the shared cacheDirPath that createCacheFile and ensureCacheDir build on. It then
 * removes that directory along with its contents. download opens the stream through openUrlStream,
 * where HTTPS connections get the SslUtils socket factory, and hands it to writeStreamToFile. It
 * stores the resulting File in the shared downloadedFile, which getDownloadedFilePath reads;
 * saveCrashLog uses none of this state.
 */
package com.tv.wellavex.utils.dataUtil;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.www.okhttp.util.SslUtils;
import com.tv.wellavex.TV_application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

/**
 * http下载工具类
 *
 */
public class FileDownloader {
    /**
     * Absolute path of the "wellavex" subdirectory of the app cache dir. It is null until
     * initCacheDir succeeds, and in that case writeStreamToFile fails and download returns -1.
     */
    private static String cacheDirPath;
    /**
     * 下载成功的文件
     */
    private static File downloadedFile;

    /**
     * Returns "" both before any download and after a failed one, because download overwrites
     * downloadedFile with null on failure.
     */
    public static String getDownloadedFilePath() {
        return downloadedFile != null ? downloadedFile.getAbsolutePath() : "";
    }

    /**
     * 创建缓存目录以及清空缓存目录内容
     */
    public static void initCacheDir() {
        try {
            File file = TV_application.getInstance().getCacheDir();
            if (file != null) {
                File picdir = new File(file, "wellavex");
                picdir.mkdir();
                cacheDirPath = picdir.getAbsolutePath();
                // The recursive delete removes the directory itself as well as its contents;
                // ensureCacheDir recreates it before each write.
                deleteRecursively(new File(cacheDirPath));
            }
        } catch (Exception e) {
            Log.e(FileDownloader.class.getSimpleName(), "createPathAndDeletePic", e);
        }
    }

    /**
     * Returns 0 when the body was written to cacheDirPath + fileRelativePath and -1 on any
     * failure. An empty URL yields a null stream, which makes writeStreamToFile fail, so the
     * result is -1.
     */
    public static int download(String urlString, String fileRelativePath) {
        InputStream urlStream = null;
        try {
            urlStream = openUrlStream(urlString);
            File image = writeStreamToFile(fileRelativePath, urlStream);
            // Assigned before the null check so that a failed download also clears the previously
            // recorded path.
            downloadedFile = image;
            if (image == null) {
                return -1;
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            try {
                urlStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static InputStream openUrlStream(String url) throws Exception {
        InputStream ins = null;
        if (!TextUtils.isEmpty(url)) {
            // Only a URL that begins with the exact lowercase "https:" takes the HTTPS branch;
            // every other non-empty URL goes through the plain connection.
            if(url.startsWith("https:")){
                HttpsURLConnection openHttpsConnection = openHttpsConnection(url);
                // Timeouts are in milliseconds: 3 s to connect and 5 s between reads. They are set
                // before getInputStream because that is the call that connects.
                openHttpsConnection.setConnectTimeout(3000);
                openHttpsConnection.setReadTimeout(5000);
                ins = openHttpsConnection.getInputStream();
            }else{
                HttpURLConnection openHttpConnection = openHttpConnection(url);
                openHttpConnection.setConnectTimeout(3000);
                openHttpConnection.setReadTimeout(5000);
                ins = openHttpConnection.getInputStream();
            }

        }
        return ins;
    }

    private static HttpURLConnection openHttpConnection(String urlString) throws Exception {
        HttpURLConnection conn = null;
        if (!TextUtils.isEmpty(urlString)) {
            conn = (HttpURLConnection) new URL(urlString).openConnection();
        }
        return conn;
    }

    private static HttpsURLConnection openHttpsConnection(String url) throws Exception {
        HttpsURLConnection conn = null;
        if(!TextUtils.isEmpty(url)){
            URL mURL = new URL(url);
            conn = (HttpsURLConnection) mURL.openConnection();
            conn.setSSLSocketFactory(SslUtils.getSslContext().getSocketFactory());
        }
        return conn;
    }

    private static File createCacheFile(String fileRelativePath) throws IOException {
        // No separator is added, so fileRelativePath must start with one: "/a.png" under
        // ".../wellavex" gives ".../wellavex/a.png".
        File image = new File(cacheDirPath + fileRelativePath);
        image.createNewFile();
        return image;
    }

    private static File ensureCacheDir() {
        File cacheDir = new File(cacheDirPath);
        cacheDir.mkdirs();
        return cacheDir;
    }

    /**
     * A plain file, a directory with no entries, or a path whose list() is null (not a directory,
     * or unreadable) is deleted directly. Otherwise each child is handled recursively and the
     * directory is deleted last, once it is empty.
     */
    private static void deleteRecursively(File file) {
        if (file == null) {
            return;
        } else if (file.isFile() || (file.list() == null || file.list().length == 0)) {
            file.delete();
        } else {
            File[] subs = file.listFiles();
            for (int fileNum = 0; fileNum < subs.length; fileNum++) {
                deleteRecursively(subs[fileNum]);
                subs[fileNum].delete();
            }
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Copies the stream to the target file in 1 KB chunks until read returns -1, then closes both
     * streams whatever happened. Any exception makes it return null, so download reports -1.
     */
    private static File writeStreamToFile(String fileRelativePath, InputStream urlStream) {
        File image = null;
        OutputStream out = null;
        try {
            // Needed because initCacheDir deletes the cache directory itself, not just its
            // contents.
            ensureCacheDir();
            image = createCacheFile(fileRelativePath);
            out = new FileOutputStream(image);
            byte[] buf = new byte[1024];
            int i = 0;
            while ((i = urlStream.read(buf)) != -1) {
                out.write(buf, 0, i);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        } finally {
            try {
                urlStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return image;
    }

    /**
     * Writes the throwable's stack trace, followed by a separate full trace for each cause in its
     * chain, to the external storage root. The file name is the local time in the
     * "yyyy-MM-dd-HH-mm-ss" pattern, a hyphen, the epoch milliseconds and ".log".
     */
    public static void saveCrashLog(Throwable ex) {
        StringBuilder buf = new StringBuilder();

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        String result = writer.toString();
        buf.append(result);

        String filename = "";
        FileOutputStream fileOutputStream = null;
        try {
            long timestamp = System.currentTimeMillis();
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
            filename = time + "-" + timestamp + ".log";

            String diskStatus = Environment.getExternalStorageState();
            // Nothing is written unless external storage is mounted. Every exception, including a
            // failed write, is swallowed, so saving a crash log never throws.
            if (diskStatus.equals(Environment.MEDIA_MOUNTED)) {
                String filePath = Environment.getExternalStorageDirectory().getPath();
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                fileOutputStream = new FileOutputStream(filePath + File.separator + filename);
                fileOutputStream.write(buf.toString().getBytes());
                fileOutputStream.close();
            }
        } catch (Exception e) {
        }
    }
}
