/*
 * Holds a mutable reference width and height of 1920 by 1080.
 */
package com.dalsaria.dangbeipaysdknew.util;

/**
 * 界面设计尺寸
 */
public class DesignSize {
    public static int designWidth = 1920;
    public static int designHeight = 1080;
}
