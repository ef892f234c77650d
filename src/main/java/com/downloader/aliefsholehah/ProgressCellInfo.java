/*
 * Mutable state for one row of the download list: its progress, status, display strings, start
 * time, the AsyncTask that runs it and the FileInfo it belongs to. It holds no logic; every method
 * is a plain get or set.
 */
package com.downloader.aliefsholehah;

import android.os.AsyncTask;

/*
 * class contains information about download progress
 * mPos: row number
 * mValue: progress value
 * mStatus: progress state
 * mSize: downloaded size
 * mSpeed: download speed
 * mTime: time text
 */
public class ProgressCellInfo {
    /**
     * Fixed by the constructor; this class offers no getter or setter for it.
     */
    private int mPos;
    private int mValue;
    /**
     * Stays 0 until setStartTime is called.
     */
    private long mStartTime = 0;
    private int mStatus;
    private String mSize;
    private String mSpeed;
    private String mTime;

    //handle of the thread which runs the download
    private AsyncTask<Object, String, Integer> mThread = null;
    /**
     * Links the row to the same kind of record kept in Global.gFileList.
     */
    private FileInfo mFileInfo;

    public ProgressCellInfo(int row) {
        mPos = row;
    }

    /**
     * Stores the running task so other code can reach it later through getThreadHandler; null
     * until set.
     */
    public void setThreadHandler(AsyncTask<Object, String, Integer> handle) {
        mThread = handle;
    }

    public AsyncTask<Object, String, Integer> getThreadHandler() {
        return mThread;
    }

    public void setValue(int v) {
        mValue = v;
    }

    public int getValue() {
        return mValue;
    }

    public void setStartTime(long t) {
        mStartTime = t;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStatus(int s) {
        mStatus = s;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setSpeed(String s) {
        mSpeed = s;
    }

    public String getSpeed() {
        return mSpeed;
    }

    public void setSize(String s) {
        mSize = s;
    }

    public String getSize() {
        return mSize;
    }

    public void setTime(String s) {
        mTime = s;
    }

    public String getTime() {
        return mTime;
    }

    public void setFileInfo(FileInfo info) {
        mFileInfo = info;
    }

    public FileInfo getFileInfo() {
        return mFileInfo;
    }
}
