// Stand-in for the ad engine's display listener (com.dalsaria.euthenia.manager.OnAdDisplayListener).
// The ad service is not rebuilt here; see DalsariaAdManager.
package com.dalsaria.euthenia.manager;

public interface OnAdDisplayListener {

    void onDisplaying();

    void onSkipped();

    void onClosed();

    void onFinished();

    void onTriggered();

    void onFailed(Throwable throwable);

    void onTerminated();
}
