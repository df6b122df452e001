package com.wellavex.provider.support.usage;

/**
 * A task to run back later, e.g. the retry of an error view; no argument, no result.
 */
public interface Callback {

    void call();
}
