// Stand-in for Sophix (Alibaba's hot-fix service; a remote service, not served by a registry).
package com.taobao.sophix;

/**
 * Would ask the hot-fix server for a patch; there is no server here, so no patch is ever found.
 */
public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();
    private int queries;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        queries++;
    }
}
