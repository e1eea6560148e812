// Stand-in for Sofia (status bar helper; not served by a registry).
package com.yanzhenjie.sofia;

import android.app.Activity;

public class Sofia {
    public static Bar with(Activity activity) {
        return new Bar(activity);
    }
}
