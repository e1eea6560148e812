package com.qx.qx_android.component.x5web.bean;

/**
 * The answer to a login request: status 1 with the user's token, or 0.
 */
public class JsLogin extends BaseJSResult {
    private final UserInfo userInfo;

    public JsLogin(int status, UserInfo userInfo) {
        super(status);
        this.userInfo = userInfo;
    }

    public static class UserInfo {
        private String token;

        public void setToken(String token) {
            this.token = token;
        }
    }
}
