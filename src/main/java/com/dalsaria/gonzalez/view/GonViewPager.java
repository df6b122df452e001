/*
 * A ViewPager subclass with a single XML constructor that adds no behaviour to the superclass.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 按设计尺寸缩放的ViewPager
 */
public class GonViewPager extends ViewPager {

    public GonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
