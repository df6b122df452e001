// Stand-in for the ad engine (com.dalsaria.euthenia.manager.DalsariaAdManager), an outside ad service
// that is not rebuilt here. Every container it makes has no ad: opening one reports onFailed to its
// listener, so the splash, player and series screens carry on without an ad.
package com.dalsaria.euthenia.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.euthenia.ui.IAdContainer;

public final class DalsariaAdManager {

    private static final DalsariaAdManager INSTANCE = new DalsariaAdManager();

    private DalsariaAdManager() {
    }

    public static void init(Context context, String media, String version, String channel) {
    }

    public static DalsariaAdManager getInstance() {
        return INSTANCE;
    }

    public IAdContainer createSplashAdContainer(Context context) {
        return new NoAdContainer();
    }

    public IAdContainer createVideoPauseAdContainer(Context context) {
        return new NoAdContainer();
    }

    public IAdContainer createVideoFloatAdContainer(Context context) {
        return new NoAdContainer();
    }

    public IAdContainer createVideoPreAdContainer(Context context) {
        return new NoAdContainer();
    }

    /**
     * A container that never has an ad to show.
     */
    static final class NoAdContainer implements IAdContainer {

        private OnAdDisplayListener listener;

        @Override
        public void open() {
            open(true);
        }

        @Override
        public void open(boolean autoDisplay) {
            if (listener != null) {
                listener.onFailed(new IllegalStateException("no ad"));
            }
        }

        @Override
        public void close() {
        }

        @Override
        public void setOnAdDisplayListener(OnAdDisplayListener listener) {
            this.listener = listener;
        }

        @Override
        public void setParentView(ViewGroup parentView) {
        }

        @Override
        public boolean isDisplaying() {
            return false;
        }

        @Override
        public boolean isBeforeDisplaying() {
            return false;
        }
    }
}
