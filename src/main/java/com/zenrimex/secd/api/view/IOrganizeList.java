/*
 * View callback for the organize-list result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: IOrganizeList
 */
public interface IOrganizeList extends IProgress {
    public void onOrganizeListResult(int code, String msg);
}
