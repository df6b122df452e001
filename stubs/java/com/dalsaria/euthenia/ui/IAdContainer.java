// Stand-in for the ad engine's container (com.dalsaria.euthenia.ui.IAdContainer).
// The ad service is not rebuilt here; see DalsariaAdManager.
package com.dalsaria.euthenia.ui;

import android.view.ViewGroup;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

public interface IAdContainer {

    void open();

    void open(boolean autoDisplay);

    void close();

    void setOnAdDisplayListener(OnAdDisplayListener listener);

    void setParentView(ViewGroup parentView);

    boolean isDisplaying();

    boolean isBeforeDisplaying();
}
