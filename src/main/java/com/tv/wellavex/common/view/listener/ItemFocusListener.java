/*
 * Callback taking a view and whether it gained or lost focus.
 */
package com.tv.wellavex.common.view.listener;

import android.view.View;

public interface ItemFocusListener {
    void onFocusChanged(View view, boolean hasFocus);
}
