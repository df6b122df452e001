package com.wellavex.provider.support.bridge.compat.subscriber;

import java.io.IOException;

/**
 * The one error type the compat observers hand to their subclasses.
 * <p>
 * A server answer that failed its business check carries the server's code and message; a
 * failure to reach the server (an {@link IOException}) is a network error.
 */
public class RxCompatException extends Exception {

    /**
     * The message shown for a network error; views compare against it.
     */
    private static final String NETWORK_ERROR_MESSAGE = "\u7f51\u7edc\u6709\u70b9\u4e0d\u5bf9\u52b2>_<!!";

    private int code;
    private boolean netWorkError;

    public RxCompatException() {
        super();
    }

    public RxCompatException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Wraps any other error of a stream. IOExceptions (no connection, timeout, HTTP failure) are
     * network errors.
     */
    public RxCompatException(Throwable cause) {
        super(cause instanceof IOException ? NETWORK_ERROR_MESSAGE : cause.getMessage(), cause);
        this.netWorkError = cause instanceof IOException;
    }

    /**
     * Returns the error as a compat exception: itself when it is one already, else wrapped.
     */
    public static RxCompatException from(Throwable throwable) {
        if (throwable instanceof RxCompatException) {
            return (RxCompatException) throwable;
        }
        return new RxCompatException(throwable);
    }

    public int getCode() {
        return code;
    }

    public boolean isNetWorkError() {
        return netWorkError;
    }
}
