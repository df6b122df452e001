/*
 * Downloads one entry over HTTP into a local file, resuming from a stored offset with a Range
 * header, then checks the saved length and, if given, the MD5. run calls download repeatedly until
 * isInterrupt is set or entry.trytimes reaches tryTimes, and entry.trytimes also picks which URL
 * each attempt uses. Each attempt changes the shared entry fields (status, isPaused, isCannceled,
 * currentLength, trytimes), saves them through DBController and reports through DownloadListener
 * and an optional IOExceptionListener. pause may be called from another thread; it sets flags that
 * the copy loop and run's loop read.
 */
package com.dalvino.downloader.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.db.DBController;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.notify.IOExceptionListenManager;
import com.dalvino.downloader.notify.IOExceptionListener;
import com.dalvino.downloader.utilities.UrlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DownloadThread implements Runnable {
	/**
	 * Volatile so that a pause from another thread is seen by run's loop. It is set true once an
	 * attempt ends paused, cancelled or completed.
	 */
	private volatile boolean isInterrupt = false;
	private final DownloadListener listener;
	private File destFile;
	private DownloadEntry entry;
	/**
	 * Byte offset where this attempt starts writing, recomputed from entry.currentLength at the
	 * start of every attempt.
	 */
	private int startPos;
	/**
	 * Retry ceiling compared with entry.trytimes, whose values 0, 1 and 2 select the primary,
	 * first backup and second backup URL.
	 */
	private int tryTimes = 3;
    private IOExceptionListener reportListener;
    /**
     * Creation time in milliseconds as text, passed with every progress report so all reports from
     * this thread share one key.
     */
    private String longTime;

	
	public DownloadThread(Context context, DownloadEntry entry, File file, DownloadListener listener) {
		this.destFile = file;
		this.entry = entry;
		this.listener = listener;
		longTime = System.currentTimeMillis() + "";
	}

	@Override
	public void run() {
        // May be null; reportLog then does nothing, and direct calls on it are guarded.
        reportListener = IOExceptionListenManager.getInstance().getListenr();
        if (reportListener != null) {
            reportLog(reportListener, "download start " + entry.packName, 3, entry.packName);
        }
		// entry.trytimes lives in the entry, so the count carries over between attempts and
		// between threads built on the same entry.
		while(!isInterrupt && entry.trytimes < tryTimes) {
			Log.d("test", getClass().getName() + "-----------------" + entry.trytimes);
			download();
		}
	}

	private void download() {
	        HttpURLConnection conn = null;
	        RandomAccessFile raf = null;
	        InputStream stream = null;
	        BufferedInputStream bis = null;

	        int code = -1;
	        // Clears any earlier pause or cancel and saves the downloading state before any
	        // network work.
	        entry.status = DownloadStatus.downloading;
	        entry.isCannceled = false;
	        entry.isPaused = false;
	        DBController.getInstance().newOrUpdate(entry);
	        try {
	        	if (!destFile.exists()) {
					destFile = DownloadConfig.getConfig().getDownloadFile(entry.url,
							null);
				}

				String url = null;
				// Example: trytimes 1 with an empty reurl leaves url null, and the null check
				// below then falls back to the primary url.
				switch (entry.trytimes){
					case 0:
						url = UrlUtils.encodeUrl(entry.url.trim());
						break;
					case 1:
						if(!TextUtils.isEmpty(entry.reurl)){
							url = UrlUtils.encodeUrl(entry.reurl.trim());
						}else{
							url = null;
						}
						break;
					case 2:
						if(!TextUtils.isEmpty(entry.reurl2)){
							url = UrlUtils.encodeUrl(entry.reurl2.trim());
						}else{
							url = null;
						}
						break;
					default:
						url = UrlUtils.encodeUrl(entry.url.trim());
				}
				
	        	String httpUrl = url;
	        	if (httpUrl != null) {
	        		conn = (HttpURLConnection) new URL(httpUrl.trim()).openConnection();
	        	}
				if (conn == null) {
					httpUrl = UrlUtils.encodeUrl(entry.url.trim());
					conn = (HttpURLConnection) new URL(httpUrl.trim()).openConnection();
				}
				entry.tempurl = httpUrl;
				// One byte is requested again: currentLength 1000 gives startPos 999 and the
				// header "bytes=999-". currentLength 0 gives -1, which the else branch turns into
				// 0.
				startPos = entry.currentLength - 1;
				// 判断文件大小是否已经改变
				if (entry.totalLength > 0 && startPos >= 0) {
					// A stored offset past the known total means the file size changed, so the
					// download restarts from the beginning.
					if (startPos > entry.totalLength - 1) {
						startPos = 0;
					}
				} else {
					startPos = 0;
				}
				// Progress is recounted from the resume offset, since the overlapping byte is
				// written again.
				entry.currentLength = startPos;
				if (startPos != 0) {
					conn.setRequestProperty("Range", "bytes=" + startPos + "-");
				}
				
				conn.setDefaultUseCaches(false);
				conn.setUseCaches(false);
    			conn.setDoOutput(false);
    			conn.setDoInput(true);
                // Redirects are not followed, so a 3xx lands in the branch that logs the Location
                // header and moves on to the next URL.
                conn.setInstanceFollowRedirects(false);
    			conn.setRequestMethod("GET");
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);			
                conn.connect();
				code = conn.getResponseCode();

				// Runs chmod 644 on the target path on every attempt, whatever the response code.
				comm(destFile.getPath());

                if ((code == 206) || (code == 200)) {
					// A 200 means the server sent the whole body and ignored Range, so writing
					// starts at zero.
					if (code == 200) {// 服务器返回完整内容，从头写入
						startPos = 0;
						entry.currentLength = 0;
					}
	                // Total length is recorded only while unknown. For a 206 the content length
	                // covers only the remaining range.
	                if (entry.totalLength == 0) {// 记录下载文件的总大小
						entry.totalLength = conn.getContentLength();
					}
	                
					// 打开随机访问文件
					raf = new RandomAccessFile(destFile, "rw");
					InputStream inputStream = conn.getInputStream();
					stream = inputStream;
					// Body length, which is -1 when the server sends none. The buffer is then null
					// and writes go through raf instead.
					int size = conn.getContentLength();
					FileChannel chan = raf.getChannel();
					// 请求一块内存
					MappedByteBuffer buf = size < 0 ? null : chan.map(FileChannel.MapMode.READ_WRITE, startPos, size);
					raf.seek(startPos);

					byte[] fileReader = new byte[3 * 1024];
					int len = 0;

					bis = new BufferedInputStream(
							inputStream);
					// The flags are checked before each 3 KB read, so a pause or cancel stops the
					// copy within one chunk.
					while (!entry.isCannceled && !entry.isPaused && (len = bis.read(fileReader, 0, 3 * 1024)) != -1) {
						if (buf != null) {
							buf.put(fileReader, 0, len);
						} else {
							raf.write(fileReader, 0, len);
						}
						entry.currentLength += len;
						
						listener.onDownloadProgressChanged(entry.currentLength);
					}
					
					// bis and raf are nulled after closing, so the finally block skips them.
					conn.disconnect();
					raf.close();
					bis.close();
					inputStream.close();
					inputStream = null;
					bis = null;
					raf = null;
					// Verification runs only when the loop ended at end of stream, not on a pause
					// or cancel.
					if(!entry.isPaused && !entry.isCannceled) {
						long fileLength = destFile.length();
						// An unknown length (-1) is replaced by the file size, so the length check
						// that follows always passes.
						if (entry.totalLength < 0) {
							entry.totalLength = (int) fileLength;
						}
						if (fileLength == entry.totalLength) {
							if (!TextUtils.isEmpty(entry.md5v)) {
								String sourceMd5 = getFileMd5(destFile);
								if (sourceMd5.equals(entry.md5v)) {
                                    reportLog(reportListener, "download success", 1, entry.packName);
									entry.progress = 100;
                                    entry.status = DownloadStatus.completed;
								} else {
                                    reportLog(reportListener, "download filed md5 is not the same", 0, entry.packName);
                                    // The last try is trytimes 2. The bad file is handed to the
                                    // listener before resetDownload deletes it.
                                    boolean lastTry = entry.trytimes >= tryTimes - 1;
                                    if (lastTry && reportListener != null) {
                                        reportListener.uplodaFile(entry.tempurl, destFile);
                                    }
									// resetDownload deletes the file and increments trytimes, so
									// the next pass of run restarts from zero on the next URL.
									resetDownload(entry, destFile);
                                    if (lastTry) {
                                        entry.isPaused = true;
                                    }
								}
							} else {
                                reportLog(reportListener, "download success", 1, entry.packName);
								entry.progress = 100;
                                entry.status = DownloadStatus.completed;
							}
						} else {
                            reportLog(reportListener, "download length is not the same " + code, 0, entry.packName);
							resetDownload(entry, destFile);
							// After the reset, a count of 3 means every URL failed, so the entry
							// pauses. run's loop would also stop at 3.
							if (entry.trytimes >= tryTimes) {
								entry.isPaused = true;
							}
						}
					}
			} else {
                reportLog(reportListener, "download connection return responseCode " + code + " " + conn.getHeaderField("location"), 0, entry.packName);
                // With trytimes 0 or 1 the next attempt uses the next URL. At 2 the entry pauses
                // instead.
                if (entry.trytimes < tryTimes - 1) {
                    isInterrupt = false;
                    entry.trytimes = entry.trytimes + 1;
                } else {
                    entry.isPaused = true;
                }
			}
			
	        	// Paused and cancelled stop the loop, and completed notifies and stops it. Any
	        	// other case leaves status downloading, so run tries again.
	        	if(entry.isPaused) {
    				entry.status = DownloadStatus.paused;
	        		listener.onDownloadPaused();
	        		isInterrupt = true;
	        	} else if(entry.isCannceled) {
	        		listener.onDownloadCancelled();
    				entry.status = DownloadStatus.cancelled;
	        		isInterrupt = true;
	        	} else {
    				if(entry.status == DownloadStatus.completed) {
	    				Log.d("test", getClass().getName() + "----------------下载完成");
	        			listener.onDownloadCompleted();
		                isInterrupt = true;
    				}
	        	}
	        	
			} catch (IOException e) {
				Log.d("test", getClass().getName() + "--------------IoException");
				e.printStackTrace();
                reportLog(reportListener, "download IO Exception " + e.getMessage() + ", e.toString() " + e.toString(), 0, entry.packName);
                // Messages containing "space" or "No such file" are treated as a storage failure:
                // the listener is told and the partial file is deleted. The decrement undoes
                // resetDownload's increment, so only the step below advances the count.
                if (e.toString().contains("space") || e.toString().contains("No such file")) {
                    if (reportListener != null) {
                        reportListener.onNoMemory(entry);
                    }
                    resetDownload(entry, destFile);
                    entry.trytimes = entry.trytimes - 1;
                }
				// Each IO failure adds one to trytimes. At trytimes 2 the entry pauses and the
				// loop ends.
				if (entry.trytimes < tryTimes - 1) {
					isInterrupt = false;
					entry.trytimes = entry.trytimes + 1;
				} else {
					entry.isPaused = true;
					entry.status = DownloadStatus.paused;
					listener.onDownloadPaused();
					isInterrupt = true;
				}
			} catch(Exception e){
				Log.d("test", getClass().getName() + "--------------Exception");
				e.printStackTrace();
                reportLog(reportListener, "download Exception " + e.getMessage() + ", e.toString() " + e.toString(), 0, entry.packName);
                // Other exceptions discard the partial file. The resetDownload call also
                // increments trytimes, so the loop moves on to the next URL.
                if (entry.trytimes < tryTimes - 1) {
                    isInterrupt = false;
                    resetDownload(entry, destFile);
                } else {
                    entry.isPaused = true;
                    entry.status = DownloadStatus.paused;
                    listener.onDownloadPaused();
                    isInterrupt = true;
                }
			} finally {
				// Runs after every attempt, closing whatever is still open and ignoring close
				// errors.
				if (conn != null) {
					conn.disconnect();
				}
				try {
					if(bis != null) {
						bis.close();
					}
					if(stream != null) {
						stream.close();
					}
					if(raf != null) {
						raf.close();
					}
				} catch (Exception e) {
				}
                // Terminal states reset the count, so a later run starts again from the primary
                // URL.
                if (entry != null && (entry.status == DownloadStatus.paused
                        || entry.status == DownloadStatus.cancelled 
                        || entry.status == DownloadStatus.completed 
                        || entry.status == DownloadStatus.error)) {
                    entry.trytimes = 0;
                }
				// Saves or clears the entry's stored state after every attempt.
				refreshData(destFile);
			}
	}


    /**
     * Applies the same paused state and callback as the branches that give up after the last try.
     */
    private void pauseDownloadInAccident() {
        entry.isPaused = true;
        entry.status = DownloadStatus.paused;
        listener.onDownloadPaused();
        isInterrupt = true;
    }
	/**
	 * Clears progress and lengths but keeps status downloading, so run keeps looping until
	 * trytimes reaches the ceiling.
	 */
	private void resetDownload(DownloadEntry entry, File destFile){
		entry.pos1 = 0;
		entry.progress = 0;
		entry.currentLength = 0;
		entry.totalLength = 0;
		entry.status = DownloadStatus.downloading;
		entry.trytimes = entry.trytimes + 1;
		if(destFile.exists()){
			entry.filePath = "";
			destFile.delete();
		}		
	}

	/**
	 * Cancelled entries are zeroed and their file deleted. Error entries lose both their database
	 * record and their file. Any other state records the file path, when the file exists, and
	 * saves the entry.
	 */
	private void refreshData(File destFile) {
	    	if(entry.status == DownloadStatus.cancelled) {
	    		entry.pos1 = 0;
	    		entry.progress = 0;
	    		entry.currentLength = 0;
	    		entry.totalLength = 0;
	    		if(destFile.exists()){
	    			entry.filePath = "";
	    			destFile.delete();
	    		}
	    	} else if(entry.status == DownloadStatus.error) {
	    		DBController.getInstance().delete(entry);
	    		if(destFile.exists()) {
	    			destFile.delete();
	    		}
	    	} else {
	    		if(destFile.exists()) {
	    			entry.filePath = destFile.getAbsolutePath();
	    		}
	    		DBController.getInstance().newOrUpdate(entry);
	    	}
	}

    /**
     * Every report carries longTime and the current entry along with the caller's reason code.
     */
    private void reportLog(IOExceptionListener listener, String details, int reason, String packName) {
        if (listener != null) {
            listener.reportProgressLog(longTime, entry, details, reason, packName);
        }
    }

	/**
	 * Only the downloading status counts as running.
	 */
	public boolean isRunning() {
		return entry.status == DownloadStatus.downloading;
	}
	
	/**
	 * Callable from another thread. The copy loop sees isPaused and exits, then download reports
	 * the pause and stops run's loop.
	 */
	public void pause() {
		entry.isPaused = true;
		isInterrupt = true;
	}	
	/**
	 *根据下载进度回调的监听器
	 */
	interface DownloadListener { 
		/**
		 * Receives the running byte total, including the resume offset, after each chunk.
		 */
		void onDownloadProgressChanged(int currentLength);
		void onDownloadCompleted();
		void onDownloadPaused();
		void onDownloadCancelled();
	}

	/**
	 * Runs chmod as a child process and waits for it. IO errors are only printed, and an
	 * interruption restores the thread's interrupt flag.
	 */
	public void comm(String filePath) {
        String command = "chmod 644 " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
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
	 * Returns lowercase hex with two digits per byte. Any failure returns an empty string, which
	 * never equals a non-empty expected MD5, so the mismatch path runs.
	 */
	private static String getFileMd5(File file) {
		try {
			MessageDigest digest = MessageDigest.getInstance("md5");
			FileInputStream in = new FileInputStream(file);
			byte[] buffer = new byte[1024 * 10];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			byte[] resultByte = digest.digest();
			StringBuffer sb = new StringBuffer();
			for (byte b : resultByte) {
				// Masking with 0xff stops sign extension: byte -1 becomes "ff", and 0x0a gets a
				// leading zero to become "0a".
				String hex = Integer.toHexString(b & 0xff);
				if (hex.length() == 1) {
					sb.append("0");
				}
				sb.append(hex);
			}
			try {
				in.close();
			} catch (Exception e) {
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
