/*
 * Holds one permission name as a constant, nested in a permission class like Android's generated
 * Manifest.
 */
package com.qx.qx_android;

/**
 * getui push的权限名
 */

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String qx_android = "getui.permission.GetuiService.com.qx.qx_android";

        public permission() {
        }
    }
}
