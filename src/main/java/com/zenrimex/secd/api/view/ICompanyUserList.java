package com.zenrimex.secd.api.view;

/**
 * @Title: ICompanyUserList
 */
public interface ICompanyUserList extends IProgress {
    /**
     * type is the one loadUsers was given, so the view can match the result to its group.
     */
    public void onCompanyUserListResult(String type, int code, String msg);
}
