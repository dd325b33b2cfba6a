// Stand-in for Aliyun's Sophix hot-fix SDK (com.taobao.sophix), not on any registry: hears how a patch query ended.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
