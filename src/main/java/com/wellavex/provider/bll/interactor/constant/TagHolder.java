/*
 * Holds a single private static String constant, visible only inside this class.
 */
package com.wellavex.provider.bll.interactor.constant;

public class TagHolder {

    private static final String tag = "a";

}
