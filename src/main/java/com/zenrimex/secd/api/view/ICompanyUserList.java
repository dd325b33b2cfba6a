package com.zenrimex.secd.api.view;

/**
 * @Title: ICompanyUserList
 */
public interface ICompanyUserList extends IProgress {
    /**
     * groupId lets the view match the result to its group.
     */
    public void onCompanyUserListResult(String groupId, int code, String msg);
}
