package com.dalsaria.flames.phrike.exception;

/**
 * Misuse of the download manager, such as using it before register.
 */
public class PhrikeException extends RuntimeException {

    public PhrikeException(String message) {
        super(message);
    }
}
