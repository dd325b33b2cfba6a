/*
 * View callback for the note-list result code and message.
 */
package com.zenrimex.secd.api.view;

/**
 * @Title: INoteList
 */
public interface INoteList extends IProgress {
    public void onNoteListResult(int code, String msg);
}
