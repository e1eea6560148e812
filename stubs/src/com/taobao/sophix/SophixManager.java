// Stand-in for Sophix (Alibaba's hot-fix service; a remote service, not served by a registry).
package com.taobao.sophix;

import android.util.Log;

/**
 * Would ask the hot-fix server for a patch; there is no server here, so no patch is ever found.
 */
public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        Log.d("Sophix", "no patch server here: no new patch");
    }
}
