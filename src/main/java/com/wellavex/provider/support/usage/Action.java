package com.wellavex.provider.support.usage;

/**
 * An action without argument or result, e.g. the retry task of an error view.
 */
public interface Action {

    void call();
}
