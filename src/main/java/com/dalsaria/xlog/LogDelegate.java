/*
 * Sink that XLog forwards to, with one method per level plus an error variant carrying a
 * Throwable.
 */
package com.dalsaria.xlog;

/**
 * Log delegate
 *
 */

public interface LogDelegate {
    void info(String tag, String msg);

    void errorWithCause(String tag, String msg, Throwable throwable);

    void debug(String tag, String msg);

    void error(String tag, String msg);

    void warn(String tag, String msg);
}
