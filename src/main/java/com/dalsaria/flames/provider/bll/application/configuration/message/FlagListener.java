/*
 * Callback that delivers a single boolean result to its implementer.
 */
package com.dalsaria.flames.provider.bll.application.configuration.message;

public interface FlagListener {
    void onBoolean(boolean fl);
}
