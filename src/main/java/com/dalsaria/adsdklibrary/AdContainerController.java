/*
 * Adapts an ad container from the ad library to the AdController interface by forwarding each call
 * to it. The container is set after construction, and every forwarding method first checks it for
 * null. A controller with no container ignores commands and reports false for both display
 * queries.
 */
package com.dalsaria.adsdklibrary;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.euthenia.ui.IAdContainer;

public class AdContainerController implements AdController {

    /**
     * Set through setContainer; while it is null, every call below does nothing.
     */
    private IAdContainer container;

    public void setContainer(IAdContainer container) {
        this.container = container;
    }

    @Override
    public void open() {
        if (container != null) {
            container.open();
        }
    }

    @Override
    public void open(boolean autoDisplay) {
        if (container != null) {
            container.open(autoDisplay);
        }
    }

    @Override
    public void close() {
        if (container != null) {
            container.close();
        }
    }

    @Override
    public void setOnAdDisplayListener(@Nullable AdDisplayListener adDisplayListener) {
        if (container != null) {
            container.setOnAdDisplayListener(adDisplayListener);
        }
    }

    @Override
    public void setParentView(ViewGroup parentView) {
        if (container != null) {
            container.setParentView(parentView);
        }
    }

    @Override
    public boolean isDisplaying() {
        // Short-circuits on null, so an unset container reads as not displaying instead of
        // throwing.
        return container != null && container.isDisplaying();
    }

    @Override
    public boolean isBeforeDisplaying() {
        return container != null && container.isBeforeDisplaying();
    }
}
