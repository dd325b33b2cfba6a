package com.zenrimex.secd.api.view;

/**
 * @Title: IUploadList
 * @Description: 图片或音频上传
 */
public interface IUploadList extends IProgress {
    /**
     * Image or audio upload result, with a code and message.
     */
    public void onUploadListResult(int code, String msg);
}
