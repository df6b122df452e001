/*
 * Runs one download job as a Runnable, trying up to three mirror URLs in turn. run() keeps calling
 * download() until the stopped flag is set or entry.tryTimes reaches maxTryTimes. Each attempt
 * picks a URL from tryTimes, asks for the bytes after a resume offset, and writes the body through
 * a memory-mapped channel, falling back to a RandomAccessFile stream if that fails. It then checks
 * the file length and an optional MD5. State is shared through the mutable DownloadEntry (lengths,
 * tryTimes, isPaused, isCancelled, status). Results go to DownloadCallback and DownloadListener,
 * and the entry is saved through DatabaseManager.
 */
package com.dalsaria.flames.phrike.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.flames.phrike.config.DownloadConfig;
import com.dalsaria.flames.phrike.db.DatabaseManager;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.phrike.listener.DownloadListener;
import com.dalsaria.flames.phrike.util.UrlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DownloadThread implements Runnable {
    private Context context;
    private DownloadEntry entry;
    private DownloadCallback callback;
    private File destFile;
    /**
     * Three attempts match the mirror choice in download(): tryTimes 0, 1 and 2 select url1, url2
     * and url3.
     */
    private int maxTryTimes = 3;
    /**
     * Set by pauseDownload and by the paused, cancelled and completed branches of download();
     * run() checks it before each attempt.
     */
    private boolean stopped = false;
    private DownloadListener listener;
    /**
     * Held as a field so the finally block in download() can close it after either writer has used
     * it.
     */
    private FileChannel fileChannel;
    /**
     * Byte position where this attempt starts writing; it is recomputed on every attempt from
     * entry.currentLength.
     */
    private int startOffset;
    private String createdTime;

    public DownloadThread(Context context, DownloadEntry entry, File destFile, DownloadCallback callback, DownloadListener listener) {
        this.context = context;
        this.destFile = destFile;
        this.entry = entry;
        this.callback = callback;
        this.listener = listener;
        createdTime = System.currentTimeMillis() + "";
    }

    @Override
    public void run() {

        // Start is reported before any file or network work.
        if (listener != null) {
            entry.status = DownloadStatus.start;
            listener.onStart(entry);
        }

        // Without an existing target file, saved progress has nothing to resume. Lengths and
        // tryTimes are zeroed so the job starts at url1 from byte 0.
        if (destFile == null || !destFile.exists()) {
            resetEntry(entry);
        }

        // The loop depends on download() either setting stopped or raising entry.tryTimes. Once
        // tryTimes reaches maxTryTimes (3), no further attempt is made.
        while ((!stopped)
                && (entry.tryTimes < maxTryTimes)) {

            notifyMessage(entry, "download start: \n" + "tryTimes: " + entry.tryTimes +
                    " packnames: " + entry.packName);
            Log.d("DownloadThread", "startDownloading-----connecting---download-" + System.currentTimeMillis());
            download();
        }

    }

    private void download() {

        // The connecting status is passed to the listener through onPause.
        if (listener != null) {
            entry.status = DownloadStatus.connecting;
            listener.onPause(entry);
        }

        // Both flags are cleared because the writer loops stop as soon as either is true. The
        // entry is saved before connecting.
        entry.isCancelled = false;
        entry.isPaused = false;
        DatabaseManager.getInstance().saveEntry(entry);

        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        RandomAccessFile out = null;

        String downloadUrl = null;

        try {

            // A missing file is replaced by the path DownloadManager gives for the entry's id and
            // url1.
            if (destFile == null || !destFile.exists()) {
                destFile = DownloadManager.getInstance().getDownloadFile(entry.id, entry.url1);
                notifyMessage(entry, "destFile is not exist, now is create " + destFile);
            }

            // tryTimes 0 uses url1, 1 uses url2, 2 uses url3, and any other value uses url1. An
            // empty url2 or url3 leaves urlConnection null, which is handled just below.
            switch (entry.tryTimes) {
                case 0:
                    downloadUrl = UrlUtils.formatUrl(entry.url1.trim());
                    urlConnection = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
                    Log.d("DownloadThread", "startDownloading-----connecting---download-"
                            + "url1\uff1a" + entry.url1 + System.currentTimeMillis());
                    break;
                case 1:
                    if (!TextUtils.isEmpty(entry.url2)) {
                        downloadUrl = UrlUtils.formatUrl(entry.url2.trim());
                        urlConnection = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
                    }
                    Log.d("DownloadThread", "startDownloading-----connecting---" +
                            "download-" + "url2\uff1a" + entry.url2 + System.currentTimeMillis());
                    break;
                case 2:
                    if (!TextUtils.isEmpty(entry.url3)) {
                        downloadUrl = UrlUtils.formatUrl(entry.url3.trim());
                        urlConnection = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
                    }
                    Log.d("DownloadThread", "startDownloading-----connecting---" +
                            "download-" + "url3\uff1a" + entry.url3 + System.currentTimeMillis());
                    break;
                default:
                    downloadUrl = UrlUtils.formatUrl(entry.url1.trim());
                    urlConnection = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
                    Log.d("DownloadThread", "startDownloading-----connecting---" +
                            "download-" + "url1d\uff1a" + entry.url1 + System.currentTimeMillis());
                    break;
            }

            notifyMessage(entry, "downloadurl: " + downloadUrl + "\u3000filePath: "
                    + (destFile != null ? destFile.getAbsolutePath() : entry.filePath));

            // Falls back to url1 when the mirror chosen for this attempt was empty.
            if (urlConnection == null) {
                downloadUrl = UrlUtils.formatUrl(entry.url1.trim());
                urlConnection = (HttpURLConnection) new URL(downloadUrl.trim()).openConnection();
            }

            entry.tempUrl = downloadUrl;
            // The resume offset is one less than the recorded length. For example, currentLength
            // 1000 with totalLength 5000 gives 999 and "Range: bytes=999-". currentLength 6000
            // gives 5999, which is above 4999, so it becomes 0. A totalLength of 0, or a
            // currentLength of 0 (offset -1), also gives 0.
            startOffset = entry.currentLength - 1;
            if (0 < entry.totalLength && 0 <= startOffset) {
                if (startOffset > entry.totalLength - 1) {
                    startOffset = 0;
                }
            } else {
                startOffset = 0;
            }
            // Progress restarts from the offset, and the writers add each chunk they read on top
            // of it.
            entry.currentLength = startOffset;
            // The Range header is sent only when resuming, so offset 0 requests the whole body.
            if (0 != startOffset) {
                urlConnection.setRequestProperty("Range", "bytes=" + startOffset + "-");
            }
            urlConnection.setDefaultUseCaches(false);
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(false);
            urlConnection.setDoInput(true);
            // Redirects are not followed, so a 3xx response lands in the non-200/206 branch and
            // counts as a failed attempt.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            // Identity encoding keeps getContentLength equal to the raw bytes written, which sets
            // the size of the mapped region.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();
            int status = urlConnection.getResponseCode();
            // HttpURLConnection returns -1 when the length is unknown. For a 206 response this is
            // only the remaining bytes.
            int streamLength = urlConnection.getContentLength();
            // Applies chmod 644 to the target path before writing starts.
            setFilePermission(destFile.getPath());

            // The second value from getStorageStats is used as the free bytes.
            long availableSpace = DownloadConfig.getStorageStats(DownloadConfig.getSdCardPath())[1];

            // Only applies when the download directory lies inside the app cache directory; there,
            // free space must be at least twice the body size (a 50 MB body needs 100 MB). The
            // "space" message is matched in the IOException handler.
            if (DownloadConfig.getSdCardPath().contains(context.getCacheDir().toString()) &&
                    availableSpace < streamLength * 2L) {
                throw new IOException("space");
            }

            Log.d("DownloadThread", "startDownloading-----connecting-success--download-"
                    + "code:" + status + System.currentTimeMillis());
            // Any status other than 200 or 206 uses up one attempt. On the last attempt (tryTimes
            // 2), the download is paused instead.
            if (status != HttpURLConnection.HTTP_PARTIAL
                    && (status != HttpURLConnection.HTTP_OK)) {
                notifyMessage(entry, entry.packName +
                        " download connection return responseCode: " + status +
                        " tryTimes: " + entry.tryTimes);

                if (entry.tryTimes < maxTryTimes - 1) {
                    stopped = false;
                    entry.tryTimes++;
                } else {
                    pauseDownload();
                }
            } else {
                Log.d("DownloadThread", "startDownloading-----connecting-success-" +
                        "-download-" + System.currentTimeMillis());

                entry.status = DownloadStatus.downloading;
                // A 200 reply to a ranged request carries the full body, so writing restarts at
                // byte 0.
                if (status == HttpURLConnection.HTTP_OK && startOffset != 0) {
                    startOffset = 0;
                    entry.currentLength = 0;
                }
                // The total is taken only from the first response, because a later 206 length
                // covers just the remaining bytes.
                if (entry.totalLength == 0) {
                    entry.totalLength = streamLength;
                }
                in = new BufferedInputStream(urlConnection.getInputStream());
                out = new RandomAccessFile(destFile, "rw");
                fileChannel = out.getChannel();



                // If the mapped write fails, it continues by stream from entry.currentLength. The
                // input stream has already moved past the bytes the mapping wrote, so file
                // position and stream stay in step.
                try {
                    writeByMappedBuffer(fileChannel, in, startOffset, streamLength);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onIoError(entry, e);
                    }
                    notifyMessage(entry, entry.packName + " NIO map IO Exception " + e.getMessage() + ", e.toString() " + e.toString());
                    writeByStream(out, in, entry.currentLength);
                }


                //循环结束基本代表下载已经完成，需要检查是否完整
                if ((entry.currentLength == entry.totalLength) ||
                        (!entry.isPaused && !entry.isCancelled)) {

                    // A size mismatch with attempts left deletes the file and retries. Otherwise,
                    // a non-empty md5v is checked. With no md5v, a mismatch on the last attempt
                    // deletes the file and pauses.
                    if (destFile.length() != entry.totalLength &&
                            entry.tryTimes < maxTryTimes - 1) {
                        notifyMessage(entry, entry.packName +
                                " downloading failed: " +
                                "downloading file length is not the same: " +
                                "\ndestFileLength: " + destFile.length() +
                                "\nstreamLength: " + entry.totalLength);

                        resetForRetry(entry, destFile);

                    } else if (!TextUtils.isEmpty(entry.md5v)) {

                        // computeMd5 returns "" on failure, which never equals a non-empty md5v,
                        // so a read failure counts as a mismatch.
                        String tempMd5 = computeMd5(destFile);

                        if (!tempMd5.equals(entry.md5v)) {
                            notifyMessage(entry, entry.packName +
                                    " downloading failed: md5 is not the same");
                            if (entry.tryTimes < maxTryTimes - 1) {
                                resetForRetry(entry, destFile);
                            } else {
                                resetForRetry(entry, destFile);
                                pauseDownload();
                            }
                        } else {

                            entry.progress = 100;
                            entry.status = DownloadStatus.completed;
                        }

                    } else if (destFile.length() != entry.totalLength) {
                        // Reached only on the last attempt with no md5v. The file is deleted and
                        // the job paused rather than retried.
                        notifyMessage(entry, entry.packName +
                                " downloading failed: " +
                                "downloading file length is not the same: " +
                                "\ndestFileLength: " + destFile.length() +
                                "\nstreamLength: " + entry.totalLength);
                        resetForRetry(entry, destFile);
                        pauseDownload();
                    } else {
                        notifyMessage(entry, entry.packName + " download success: " +
                                "tryTimes: " + entry.tryTimes + " ");

                        entry.progress = 100;
                        entry.status = DownloadStatus.completed;
                    }

                }
            }

            // Checked in order: paused with incomplete data, then cancelled, then completed.
            // onPause is skipped when stopped is already true, because pauseDownload has already
            // called it.
            if (entry.isPaused && entry.currentLength != entry.totalLength) {
                entry.status = DownloadStatus.paused;
                finishDownload(destFile);
                if (!stopped) {
                    callback.onPause();
                }
                stopped = true;
            } else if (entry.isCancelled) {
                // finishDownload on a cancelled entry zeroes the lengths and deletes the file.
                entry.status = DownloadStatus.cancelled;
                finishDownload(destFile);
                stopped = true;
                callback.onCancel();
            } else if (entry.status == DownloadStatus.completed) {
                notifyMessage(entry, entry.packName + "downloading finish  tryTimes: " + entry.tryTimes);
                finishDownload(destFile);
                stopped = true;
                callback.onComplete();
            }

        } catch (IOException e) {
            Log.d("DownloadThread", "startDownloading-----connecting-success-" +
                    "-download-" + System.currentTimeMillis(), e);
            e.printStackTrace();

            if (listener != null) {
                listener.onIoError(entry, e);
            }
            notifyMessage(entry, entry.packName + " downloading IO " +
                    "Exception: " + e.toString());

            // For out-of-space or missing-file errors, the file is deleted and the entry reset.
            // The decrement cancels resetForRetry's increment, so tryTimes 0 goes to 1, back to 0,
            // then to 1 below.
            if (e.toString().contains("space") ||
                    e.toString().contains("No such file")) {
                if (listener != null) {
                    listener.onCancel(entry);
                }
                resetForRetry(entry, destFile);
                entry.tryTimes--;
            }

            // 小于最大尝试次数
            if (entry.tryTimes < maxTryTimes - 1) {
                // Other I/O errors keep the partial file and currentLength, so the next mirror
                // resumes with a Range request.
                stopped = false;
                entry.tryTimes++;
            } else {
                pauseDownload();
            }

        } catch (Exception e) {

            Log.d("DownloadThread", "startDownloading-----connecting-success-" +
                    "-download-", e);

            if (listener != null) {
                listener.onError(entry, e);
            }
            notifyMessage(entry, entry.packName + " download Exception: " + e.toString());

            // Any other exception deletes the file, and resetForRetry increments tryTimes, so the
            // next mirror starts from byte 0.
            if (entry.tryTimes < maxTryTimes - 1) {
                stopped = false;
                resetForRetry(entry, destFile);

            } else {
                pauseDownload();
            }
        } finally {
            // Cleanup runs on every path, including after an exception.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }

            } catch (Exception ignored) {
            }

            // Terminal statuses reset tryTimes, so a later run starts again from url1.
            if (entry != null && (entry.status == DownloadStatus.paused
                    || entry.status == DownloadStatus.cancelled
                    || entry.status == DownloadStatus.completed
                    || entry.status == DownloadStatus.error)) {
                entry.tryTimes = 0;
            }
            // Runs after every attempt, even when a branch above already called it. It saves the
            // entry, or deletes data for cancelled and error statuses.
            finishDownload(destFile);

        }

    }

    /**
     * 写入文件
     */
    private void writeByStream(RandomAccessFile out, BufferedInputStream in, int startOffset) throws IOException {

        // Seeks to the given offset and copies 3072-byte chunks until end of stream or a pause or
        // cancel flag. Each chunk raises currentLength and reports the running total.
        if (out != null && in != null) {
            byte[] buffer = new byte[3072];
            int len;

            out.seek(startOffset);

            while (!entry.isCancelled && !entry.isPaused) {
                len = in.read(buffer, 0, buffer.length);
                if (len == -1)
                    break;
                out.write(buffer, 0, len);

                entry.currentLength += len;
                callback.onProgress(entry.currentLength);
            }
        }
    }


    /**
     * Maps the file region from startOffset, streamLength bytes long, for read-write, which grows
     * the file if the region reaches past its end. FileChannel.map rejects a negative size with
     * IllegalArgumentException, which download() handles in its general Exception handler, not in
     * the stream fallback.
     */
    private void writeByMappedBuffer(FileChannel fileChannel,
                                     BufferedInputStream in,
                                     int startOffset,
                                     int streamLength) throws IOException {

        Log.d("DownloadThread", "startDownloading-----connecting-success--writeFileByNIO1-"
                + System.currentTimeMillis());

        MappedByteBuffer mappedByteBuffer;

        int len;
        byte[] buffer = new byte[3072];
        mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, startOffset, streamLength);


        Log.d("DownloadThread", "startDownloading-----connecting-success--writeFileByNIO1-"
                + System.currentTimeMillis());

        // Pause and cancel flags are checked between chunks, so an outside request takes effect
        // after the current read returns.
        while (!entry.isCancelled && !entry.isPaused) {
            len = in.read(buffer, 0, buffer.length);
            if (len == -1) {
                break;
            }

            mappedByteBuffer.put(buffer, 0, len);
            entry.currentLength += len;
            callback.onProgress(entry.currentLength);

        }


    }

    /**
     * Marks the entry paused, tells the owner, and sets stopped so run() makes no further attempt.
     */
    private void pauseDownload() {
        entry.isPaused = true;
        entry.status = DownloadStatus.paused;
        callback.onPause();
        stopped = true;
    }

    /**
     * Unlike resetForRetry, this keeps any file and sets tryTimes back to 0.
     */
    private void resetEntry(DownloadEntry entry) {

        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
        entry.tryTimes = 0;

    }

    /**
     * Zeroes progress, deletes the partial file, clears filePath and uses up one attempt. tryTimes
     * rises by one, so the next attempt moves to the next mirror.
     */
    private void resetForRetry(DownloadEntry entry, File destFile) {

        entry.progress = 0;
        entry.currentLength = 0;
        entry.totalLength = 0;
        entry.status = DownloadStatus.downloading;
        entry.tryTimes++;

        if (destFile.exists()) {
            entry.filePath = "";
            destFile.delete();
        }

    }


    /**
     * cancelled zeroes the lengths and deletes the file; error removes the database record and
     * deletes the file. Any other status records the absolute path, if the file exists, and saves
     * the entry.
     */
    private void finishDownload(File file) {
        if (entry.status == DownloadStatus.cancelled) {
            entry.progress = 0;
            entry.currentLength = 0;
            entry.totalLength = 0;

            if (file.exists()) {
                entry.filePath = "";
                file.delete();
            }

        } else if (entry.status == DownloadStatus.error) {
            DatabaseManager.getInstance().deleteEntry(entry);
            if (file.exists()) {
                file.delete();
            }

        } else {
            if (file.exists()) {
                entry.filePath = file.getAbsolutePath();
            }

            DatabaseManager.getInstance().saveEntry(entry);
        }

    }


    /**
     * Runs chmod 644 as an external process and waits for it. An I/O failure is only printed, and
     * an interrupt restores the thread's interrupt flag.
     */
    private void setFilePermission(String filePath) {
        try {
            String[] command = {"chmod", "644", filePath};
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            try {
                process.waitFor();
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Streams the file through MD5 in 10240-byte reads and returns lower-case hex. Any failure
     * returns "".
     */
    private static String computeMd5(File file) {
        String md5 = "";
        FileInputStream in = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            in = new FileInputStream(file);

            byte[] buffer;
            int length;
            for (buffer = new byte[10240]; (length = in.read(buffer)) != -1; digest.update(buffer, 0, length)) {
            }

            byte[] result = digest.digest();
            StringBuffer sb = new StringBuffer();

            for (byte b : result) {
                String hex = Integer.toHexString(b & 255);
                // Each byte is padded to two hex digits, so 0x0a becomes "0a" and the result is
                // always 32 characters.
                if (hex.length() == 1) {
                    sb.append("0");
                }

                sb.append(hex);
            }

            md5 = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return md5;
    }

    /**
     * Sends diagnostic text through listener.onFailed and swallows listener exceptions, so
     * reporting cannot interrupt a download.
     */
    private void notifyMessage(DownloadEntry entry, String msg) {
        try {
            if (listener != null) {
                listener.onFailed(entry, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the owner of this thread. onProgress receives the running byte count
     * (entry.currentLength), including any resumed offset.
     */
    interface DownloadCallback {
        void onProgress(int bytesRead);

        void onComplete();

        void onPause();

        void onCancel();
    }

}
