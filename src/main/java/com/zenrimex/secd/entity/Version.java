package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

public class Version {

    @JsonBy(a = "downloadUrl", b = JsonBy.Type.STRING)
    public String mDownload;
    /**
     * Only the version code is numeric. It is the one value here that can be compared directly.
     */
    @JsonBy(a = "versionCode", b = JsonBy.Type.INT)
    public int mVersionCode;
    @JsonBy(a = "versionInfo", b = JsonBy.Type.STRING)
    public String mVersionInfo;
    @JsonBy(a = "versionName", b = JsonBy.Type.STRING)
    public String mVersionName;

}
