// Stand-in for Aliyun's Sophix hot-fix SDK (com.taobao.sophix), not on any registry: there is no patch service here, so no patch is ever found.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {
    /** The code a query reports when the service has no patch for this app version. */
    private static final int CODE_NO_PATCH = 0;
    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private PatchLoadStatusListener listener;
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /** Patches would be decrypted with this key; none is ever loaded. */
    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    /** Debug mode would accept unsigned patches; none is ever loaded. */
    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        if (context == null || appVersion == null) {
            throw new IllegalStateException("setContext and setAppVersion come before initialize");
        }
        initialized = true;
    }

    /** Asks for a new patch: the answer is always that there is none, reported to the listener. */
    public void queryAndLoadNewPatch() {
        if (initialized && listener != null) {
            // This calls the listener at once on the caller's thread, whereas Sophix answers only
            // after its network query.
            listener.onLoad(0, CODE_NO_PATCH, "no patch for version " + appVersion, 0);
        }
    }
}
