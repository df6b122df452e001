/*
 * Downloads one entry's file over HTTP with OkHttp and can resume from the bytes already on disk.
 * run() calls startDownload() repeatedly until the stopped flag is set or entry.trytimes reaches
 * maxTries. Each attempt picks a URL by the try count and writes the response body into the
 * destination file, through a memory mapping or a plain stream as fallback. It then checks the
 * file length and an optional MD5, and records the outcome on the shared DownloadEntry. State is
 * saved through DownloadDao, and outcomes go to both the ProgressListener and the registry
 * listener; the entry's isPaused and isCannceled flags stop a copy in progress at the next chunk.
 */
package com.bridelor.downloader.core;

import android.content.Context;
import android.text.TextUtils;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadLogger;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.bridelor.downloader.observer.DownloadListener;
import com.bridelor.downloader.observer.ListenerRegistry;
import com.bridelor.downloader.util.UrlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;

public class DownloadTask implements Runnable {

    /**
     * Callbacks to the owner of this task; onProgress receives the byte count written so far
     * (entry.currentLength), not a percentage.
     */
    interface ProgressListener {
        void onProgress(int finished);

        void onComplete();

        void onPause();

        void onCancel();
    }

    private final ProgressListener progressListener;

    /**
     * All state the task reads and writes lives on entry, which startDownload mutates in place and
     * persists through DownloadDao before and after every attempt.
     */
    private Context context;
    private File destFile;
    private DownloadEntry entry;
    OkHttpClient client;
    /**
     * http请求
     */
    Request request;
    Request.Builder requestBuilder;
    /**
     * http响应
     */
    Response response;
    /**
     * Set once the outcome is final (paused, cancelled or completed); the loop in run() checks it
     * before each new attempt.
     */
    private boolean stopped = false;//标记当前下载任务是否结束
    /**
     * With maxTries 3, tries 0, 1 and 2 may run; the failure branches only increment while
     * trytimes < maxTries - 1 and pause on the last try instead.
     */
    private int maxTries = 3;
    private int resumeOffset;//断点续传，已经下载的文件长度
    /**
     * Held as a field so both the success path and the finally block can close it.
     */
    private FileChannel fileChannel;

    private DownloadListener callback;
    private DownloadLogger logger;
    private String tag;

    public DownloadTask(Context context, DownloadEntry entry, File file, ProgressListener progressListener, DownloadLogger logger) {
        this.context = context;
        this.destFile = file;
        this.entry = entry;
        this.progressListener = progressListener;
        this.logger = logger;
        // A millisecond timestamp taken at construction, passed with every onTaskProgress call to
        // tell this task's reports apart.
        this.tag = System.currentTimeMillis() + "";
    }


    @Override
    public void run() {

        // The listener is looked up once per run and reused for every attempt; success code 3
        // marks the start report, 1 success and 0 failure in the calls below.
        callback = ListenerRegistry.getInstance().getListener();
        if (callback != null) {
            notifyCallback(callback, "download start " + entry.packName, 3, entry.packName);
        }

        // Without a file on disk there is nothing to resume, so length, progress and try count
        // start from zero.
        if (destFile == null || !destFile.exists()) {
            resetEntry(entry);
        }
        // 循环重试，直到任务结束或重试次数用完
        while (!stopped && entry.trytimes < maxTries) {
            logMessage("download start: \ntrytimes: " + entry.trytimes + " packnames: " + entry.packName);
            startDownload();
        }
    }

    private void startDownload() {
        RandomAccessFile outputStream = null;
        BufferedInputStream inputStream = null;
        // Clears the pause and cancel flags left by an earlier run, so the copy loops do not exit
        // immediately, and persists the downloading status before any network work.
        entry.status = DownloadStatus.downloading;
        entry.isCannceled = false;
        entry.isPaused = false;
        DownloadDao.getInstance(context).saveEntry(entry);

        try {

            // The destination is then re-resolved from the entry's URL, so destFile always comes
            // from DownloadManager rather than from the constructor argument.
            if (destFile != null && destFile.exists() && entry.currentLength == 0) { // a resume (Range from currentLength) keeps the bytes it has
                destFile.delete();
            }
            destFile = DownloadManager.getInstance(context).getDownloadFile(entry.url);

            logMessage("destFile is not exist, now is create " + destFile);
            entry.filePath = destFile.getAbsolutePath();

            String url = null;
            requestBuilder = null;
            // The try count selects the source: try 0 uses entry.url, try 1 entry.reurl, try 2
            // entry.reurl2, and anything higher falls back to entry.url. An empty reurl or reurl2
            // leaves requestBuilder null, which the check below turns into entry.url.
            switch (entry.trytimes) {
                case 0://优先下载原url
                    url = UrlUtils.formatUrl(entry.url.trim());
                    URL originalUrl = new URL(url.trim());
                    requestBuilder = new Request.Builder().url(originalUrl);
                    break;
                case 1://使用第一个重定向地址下载
                    if (!TextUtils.isEmpty(entry.reurl)) {
                        url = UrlUtils.formatUrl(entry.reurl.trim());
                        URL redirectUrl = new URL(url.trim());
                        requestBuilder = new Request.Builder().url(redirectUrl);
                    }
                    break;
                case 2://使用备用地址下载
                    if (!TextUtils.isEmpty(entry.reurl2)) {
                        url = UrlUtils.formatUrl(entry.reurl2.trim());
                        URL backupUrl = new URL(url.trim());
                        requestBuilder = new Request.Builder().url(backupUrl);
                    }
                    break;
                default:
                    url = UrlUtils.formatUrl(entry.url.trim());
                    URL defaultUrl = new URL(url.trim());
                    requestBuilder = new Request.Builder().url(defaultUrl);
                    break;
            }

            logMessage("downloadurl: " + url + "　filePath: " + (destFile != null ? destFile.getAbsolutePath() : entry.filePath));

            if (requestBuilder == null) {
                url = UrlUtils.formatUrl(entry.url.trim());
                URL originalUrl = new URL(url.trim());
                requestBuilder = new Request.Builder().url(originalUrl);
            }
            // tempurl records which address this attempt actually requested.
            entry.tempurl = url;
            resumeOffset = entry.currentLength - 1;
            if (entry.totalLength <= 0 || resumeOffset < 0) {
                resumeOffset = 0;
            } else {
                if (resumeOffset > entry.totalLength - 1) {
                    resumeOffset = 0;
                }
            }
            requestBuilder.addHeader("Connection", "close");

            //从当前地址进行下载
            if (entry.currentLength != 0) {
                requestBuilder.addHeader("Range", "bytes=" + entry.currentLength + "-");
            }

            // FORCE_NETWORK bypasses any HTTP cache, so the body always comes from the server.
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);

            request = requestBuilder.get().build();

            // A shared client from DownloadManager is preferred. The fallback client disables
            // redirects with 5-second timeouts, so a 3xx lands in the non-2xx branch below, where
            // its Location header is reported.
            if (DownloadManager.instance != null && DownloadManager.instance.client != null) {
                client = DownloadManager.instance.client;
            } else {
                client = new OkHttpClient().newBuilder().followSslRedirects(false).readTimeout(5000L, TimeUnit.MILLISECONDS).connectTimeout(5000L, TimeUnit.MILLISECONDS).writeTimeout(5000L, TimeUnit.MILLISECONDS).followRedirects(false).build();
            }
            chmodFile(destFile.getPath());
            response =
                    client.newCall(request).execute();

            //网络连接与文件保存
            int responseCode = response.code();

            long[] sdcrad = DownloadConfig.getStorageSpace(DownloadConfig.getDownloadDir());
            long size = sdcrad[1];
            // The space check applies only when the download directory sits under the app cache
            // dir, and it requires the second element of the storage array to be at least twice
            // the body length. The "space" message is matched in the IOException handler. With an
            // unknown length (-1) the bound is -2 and the check passes.
            if (DownloadConfig.getDownloadDir().contains(context.getCacheDir().toString()) && size < response.body().contentLength() * 2) {
                throw new IOException("space");//储存空间不足
            }

            if (responseCode == 206 || responseCode == 200) {

                // A 200 to a Range request means the server ignored the range, so writing restarts
                // at offset 0 over the existing bytes.
                if (responseCode == 200) {//服务器返回完整内容，从头写入
                    entry.currentLength = 0;
                }
                // totalLength is only set when still zero, so on a resumed attempt it keeps the
                // full size rather than the shorter 206 body length.
                if (entry.totalLength == 0) {//避免获取并设置一次
                    entry.totalLength = (int) response.body().contentLength();
                }

                int lenghtOfFile = (int) response.body().contentLength();
                //获取远程并写入本地
                inputStream = new BufferedInputStream(response.body().byteStream());
                outputStream = new RandomAccessFile(destFile, "rw");
                try {
                    this.fileChannel = outputStream.getChannel();
                    // writeMapped maps the region [currentLength, currentLength + length). A
                    // negative length from an unknown content length makes map throw
                    // IllegalArgumentException, which is why that exception is caught too. The
                    // stream fallback seeks to the already-advanced currentLength, so bytes read
                    // before a mid-copy IOException are not written twice.
                    writeMapped(fileChannel, inputStream, lenghtOfFile);
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    logMessage(entry.packName + " NIO map IO Exception " + e.getMessage() + ", e.toString() " + e.toString());
                    writeWithStream(outputStream, inputStream, lenghtOfFile);
                }
                inputStream.close();
                outputStream.close();
                if (this.fileChannel != null) {
                    this.fileChannel.close();
                }
                // With an unknown length, totalLength is still -1 after a full read, so the file
                // size becomes the expected size and the length check below passes.
                if (entry.totalLength < 0 && !entry.isPaused && !entry.isCannceled) {//长度未知时以读完的文件为准
                    entry.totalLength = (int) destFile.length();
                }

                //用户暂停下载或取消下载
                if (entry.currentLength != entry.totalLength && (entry.isPaused || entry.isCannceled)) {
                } else if (destFile.length() == entry.totalLength) {//判断是否下载完毕

                    // The MD5 check runs only when md5v is set. computeMd5 returns lowercase hex,
                    // which is compared with md5v by exact String.equals; a mismatch deletes the
                    // file and starts the next try from zero.
                    if (!TextUtils.isEmpty(entry.md5v)) {
                        String md5curSize = computeMd5(destFile);
                        if (md5curSize.equals(entry.md5v)) {
                            notifyCallback(callback, "download success", 1, entry.packName);
                            entry.progress = 100.0;
                            entry.status = DownloadStatus.completed;
                        } else {
                            notifyCallback(callback, "download filed md5 is not the same", 0, entry.packName);
                            logMessage(entry.packName + " downloading failed: md5 is not the same");
                            prepareRetry(entry, destFile);
                            // prepareRetry has already incremented trytimes, so after the third
                            // failed check the task pauses instead of looping again.
                            if (entry.trytimes >= maxTries) {
                                markPaused();
                            }
                        }
                    } else {
                        logMessage(entry.packName + " download success: trytimes: " + entry.trytimes + " ");
                        notifyCallback(callback, "download success", 1, entry.packName);
                        entry.progress = 100.0;
                        entry.status = DownloadStatus.completed;
                    }
                } else if (destFile.length() != entry.totalLength) {
                    notifyCallback(callback, "download length is not the same " + responseCode,
                            0, entry.packName);
                    logMessage(entry.packName + " downloading failed: downloading file length is not the same");
                    prepareRetry(entry, destFile);
                    if (entry.trytimes >= maxTries) {
                        markPaused();
                    }
                }
            } else {
                notifyCallback(callback, "download connection return responseCode " + responseCode + " " + response.header("Location"),
                        0, entry.packName);
                logMessage(entry.packName + " download connection return responseCode: " + responseCode + " tryTimes: " + entry.trytimes);
                // Non-2xx responses keep the partial file and only advance the try count; with
                // maxTries 3, codes on tries 0 and 1 move on, and the third pauses.
                if (entry.trytimes < maxTries - 1) {
                    stopped = false;
                    entry.trytimes++;
                } else {
                    markPaused();
                }
            }

            // 根据本次结果通知监听者，并决定是否结束任务
            if (entry.isPaused && entry.currentLength != entry.totalLength) {
                entry.status = DownloadStatus.paused;
                if (!stopped) progressListener.onPause();
                stopped = true;
            } else if (entry.isCannceled) {
                progressListener.onCancel();
                entry.status = DownloadStatus.cancelled;
                stopped = true;
            } else if (entry.status == DownloadStatus.completed) {
                logMessage(entry.packName + "downloading finish  tryTimes: " + entry.trytimes);
                stopped = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            notifyCallback(callback, "download IO Exception " + e.getMessage() + ", e.toString() " + e.toString(),
                    0, entry.packName);
            logMessage(entry.packName + " downloading IO Exception: " + e.toString());
            // The try count is captured before prepareRetry, which increments trytimes itself;
            // assigning tries + 1 afterwards advances the count by exactly one. "space" is the
            // IOException thrown above for low storage, and "No such file" the message matched for
            // a missing file; both discard the partial download.
            int tries = entry.trytimes;
            if (e.toString().contains("space") || e.toString().contains("No such file")) {
                if (callback != null) {
                    callback.onEntryUpdated(entry);
                }
                prepareRetry(entry, destFile);
            }
            if (tries < maxTries - 1) {
                stopped = false;
                entry.trytimes = tries + 1;
            } else {
                markPaused();
            }

        } catch (Exception e) {
            e.printStackTrace();
            notifyCallback(callback, "download Exception " + e.getMessage() + ", e.toString() " + e.toString(),
                    0, entry.packName);
            logMessage(entry.packName + " download Exception: " + e.toString());
            // Other exceptions restart from zero with the next URL through prepareRetry, or pause
            // once the last try is used.
            if (entry.trytimes < maxTries - 1) {
                stopped = false;
                prepareRetry(entry, destFile);
            } else {
                markPaused();
            }
        } finally {

            // The body is closed on every path so the connection is released, even when the copy
            // was never started.
            if (response != null) {
                response.body().close();
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (this.fileChannel != null) {
                    this.fileChannel.close();
                }
            } catch (Exception E) {
                // 关闭失败时忽略
            }
            if (entry != null) {
                if ((entry.status == DownloadStatus.paused || entry.status == DownloadStatus.cancelled
                        || entry.status == DownloadStatus.completed ||
                        entry.status == DownloadStatus.error)) {
                    // A final status resets the try count, so a later run starts again with the
                    // original URL.
                    entry.trytimes = 0;
                }
            }
            // Runs after the streams are closed, so the file length and deletions it relies on see
            // the finished file.
            finalizeEntry(destFile);
            // reported only once the completed entry is saved, so what the listener then deletes stays deleted
            if (stopped && entry.status == DownloadStatus.completed) progressListener.onComplete();

        }
    }

    /**
     * Fallback copier that writes through RandomAccessFile from currentLength in 3072-byte chunks.
     * The pause and cancel flags are checked before each read, so a request set on the entry stops
     * the copy after at most one more chunk.
     */
    private void writeWithStream(RandomAccessFile outputStream, BufferedInputStream inputStream, int lengthOfFile) throws IOException {
        if (outputStream == null || inputStream == null) {
            return;
        }

        byte data[] = new byte[3072];
        int count;
        outputStream.seek(entry.currentLength);
        while (!entry.isCannceled && !entry.isPaused) {
            count = inputStream.read(data, 0, 3072);
            if (count == -1) {
                break;
            }
            outputStream.write(data, 0, count);
            entry.currentLength += count;
            progressListener.onProgress(entry.currentLength);
        }
    }

    /**
     * Maps exactly the expected body length from currentLength; FileChannel.map in READ_WRITE mode
     * grows the file when the region extends past its end, and each chunk is put at the buffer's
     * advancing position.
     */
    private void writeMapped(FileChannel fileChannel, BufferedInputStream inputStream, int lenghtOfFile) throws IOException {
        byte data[] = new byte[3072];
        int count;
        MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, entry.currentLength, lenghtOfFile);
        while (!entry.isCannceled && !entry.isPaused) {
            count = inputStream.read(data, 0, 3072);
            if (count == -1) {
                break;
            }
            buffer.put(data, 0, count);
            entry.currentLength += count;
            progressListener.onProgress(entry.currentLength);
        }
    }

    /**
     * Terminal state when tries run out: setting stopped ends the loop in run(), and the isPaused
     * flag makes the post-attempt block treat the incomplete download as paused.
     */
    private void markPaused() {
        entry.isPaused = true;
        entry.status = DownloadStatus.paused;
        progressListener.onPause();
        stopped = true;
    }

    /**
     * Unlike prepareRetry, this also resets trytimes and leaves the file alone.
     */
    private void resetEntry(DownloadEntry entry) {
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
        entry.trytimes = 0;
    }

    /**
     * Discards the attempt: zeroes the counters so the next request has no Range header, advances
     * the try count, and deletes the partial file. filePath is cleared only when there was a file
     * to delete.
     */
    private void prepareRetry(DownloadEntry entry, File destFile) {
        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
        entry.trytimes++;
        if (destFile.exists()) {
            entry.filePath = "";
            destFile.delete();
        }

    }

    /**
     * Cancelled entries keep their database row but lose their bytes. Entries with status error
     * are removed from the database along with their file. Every other status is saved with the
     * file's current path, so a paused download can resume from it.
     */
    private void finalizeEntry(File destFile) {
        if (entry.status == DownloadStatus.cancelled) {
            entry.progress = 0;
            entry.currentLength = 0;
            entry.totalLength = 0;
            if (destFile.exists()) {
                entry.filePath = "";
                destFile.delete();
            }
        } else if (entry.status == DownloadStatus.error) {
            DownloadDao.getInstance(context).deleteEntry(entry);
            if (destFile.exists()) {
                destFile.delete();
            }
        } else {
            if (destFile.exists()) {
                entry.filePath = destFile.getAbsolutePath();
            }
            DownloadDao.getInstance(context).saveEntry(entry);
        }
    }

    private void notifyCallback(DownloadListener callback,
                                String msg, int successCode, String packname) {
        if (callback != null) {
            callback.onTaskProgress(tag, entry, msg, successCode, packname);
        }
    }

    /***
     * 给文件添加相应的可执行权限
     */
    private void chmodFile(String absPath) {
        try {
            String command = "chmod 755 " + absPath;
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            process.waitFor();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

    }

    /**
     * 计算文件的MD5值
     */
    private static String computeMd5(File file) {
        // Returns an empty string on any failure, which never equals a set md5v, so an unreadable
        // file counts as a mismatch.
        String value = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");

            FileInputStream in = new FileInputStream(file);

            int length = -1;
            byte[] buffer = new byte[10240];
            while ((length = in.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, length);
            }

            byte[] bytes = messageDigest.digest();

            StringBuffer buf = new StringBuffer("");
            int temp = 0;
            // Each byte is shifted into 0..255 and padded to two hex digits: -1 becomes 255,
            // giving "ff", and 10 becomes "0a", so 16 digest bytes always yield 32 characters.
            for (byte aByte : bytes) {
                temp = aByte;
                if (temp < 0) {
                    temp += 256;
                }
                if (temp < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(temp));
            }
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            value = buf.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 实时记录信息
     */
    private void logMessage(String log) {
        // Logging failures are swallowed so they cannot abort a download attempt.
        try {
            if (logger != null) {
                logger.log(log);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
