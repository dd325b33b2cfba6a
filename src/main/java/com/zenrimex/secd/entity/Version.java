/*
 * Version details mapped from JSON, with versionCode read as an int and the download URL, name and
 * info kept as strings.
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

public class Version {

    /**
     * The field name differs from its key, downloadUrl.
     */
    @JsonBy(key = "downloadUrl", type = JsonBy.Type.STRING)
    public String mDownload;
    @JsonBy(key = "versionCode", type = JsonBy.Type.INT)
    public int mVersionCode;
    @JsonBy(key = "versionInfo", type = JsonBy.Type.STRING)
    public String mVersionInfo;
    @JsonBy(key = "versionName", type = JsonBy.Type.STRING)
    public String mVersionName;

}
