package com.zenrimex.secd.api.view;

/**
 * @Title: IRankList
 * @Description: 排行榜
 */
public interface IRankList extends IProgress {
    /**
     * Ranking list result, with a code and its message text.
     */
    public void onRankListResult(int code, String msg);
}
