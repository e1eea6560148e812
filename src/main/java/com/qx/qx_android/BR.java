package com.qx.qx_android;

/**
 * Ids of the layout variables.
 */
public class BR {
    public static final int _all = 0;

    public static final int dataHandler = 1;

    public static final int clickHandler = 2;
}
