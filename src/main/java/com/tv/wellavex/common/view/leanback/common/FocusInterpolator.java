/*
 * Overshooting curve whose output climbs to 1.8 at input 0.6, then falls in a straight line to
 * exactly 1.0 at input 1.0.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.animation.Interpolator;

public class FocusInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if(input < 0.6){
            return input * 3.0f;
        }else{
            return input * -2.0f + 3.0f;
        }
    }
}
