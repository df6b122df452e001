/*
 * Each method matches one Android activity lifecycle stage, including saving instance state.
 * LifecycleDispatcher forwards every stage to each implementation in its list.
 */
package com.tv.wellavex.ui.base.lifecycle;

import android.os.Bundle;

/**
 * 生命周期回调
 */

public interface LifecycleCallbacks {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();
}
