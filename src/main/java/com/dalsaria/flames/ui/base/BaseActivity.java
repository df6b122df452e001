package com.dalsaria.flames.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the message screens: full screen content without a title bar.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
