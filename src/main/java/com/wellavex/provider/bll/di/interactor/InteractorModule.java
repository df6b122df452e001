/*
 * Supplies a new TagHolder on every call; callers cache it if needed.
 */
package com.wellavex.provider.bll.di.interactor;

import com.wellavex.provider.bll.interactor.constant.TagHolder;

public class InteractorModule {

    public TagHolder createInteractor() {
        return new TagHolder();
    }
}
