package com.qx.qx_android.component.validate;

/**
 * The product a page asks to buy (an upgrade purchase).
 */
public class Product {
    public String productID;
}
