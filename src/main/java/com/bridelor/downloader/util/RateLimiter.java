/*
 * One shared gate that lets a caller through at most once per interval. A refused call is not
 * queued, so a skipped update is simply dropped.
 */
package com.bridelor.downloader.util;

/**
 * 超过100毫秒才允许发送一次文件下载进度变化的消息
 */
public class RateLimiter {
    private long interval;
    private long lastTime;
    private static RateLimiter instance;

    private RateLimiter() {
        this.interval = 100;
    }

    public synchronized static RateLimiter getInstance() {
        if (instance == null) {
            instance = new RateLimiter();
        }
        return instance;
    }

    /**
     * lastTime starts at 0, so the first call passes. For example, calls at 1,000, 1,050 and 1,100
     * ms return true, false and true.
     */
    public synchronized boolean tryAcquire() {
        long now = System.currentTimeMillis();
        if (now - lastTime >= interval) {
            lastTime = now;

            return true;
        }
        return false;
    }
}
