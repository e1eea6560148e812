/*
 * Holds the user as Gson fills it from the user endpoints and from shop settle-in. The fields have
 * getters only, and Serializable lets the object travel in an Intent extra, as ProfileActivity
 * reads it from PROFILE.
 */
package com.qx.qx_android.http.bean;

import java.io.Serializable;

/**
 * A user of the app: name, avatar, role, phone, invitation codes (own and upline) and region.
 */
public class User implements Serializable {
    private int roleId;
    private String roleName;
    private String avatarUrl;
    private boolean ifShop;
    private String invitation;
    private String upInvitation;
    private String phone;
    private String name;
    private String province;
    private String city;
    private String area;

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Follows the boolean getter form of the ifShop field; Gson uses the field, not this name.
     */
    public boolean isIfShop() {
        return ifShop;
    }

    public String getInvitation() {
        return invitation;
    }

    public String getUpInvitation() {
        return upInvitation;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
