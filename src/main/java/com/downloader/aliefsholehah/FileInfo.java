/*
 * Plain holder for a file's name, path and id, reached through getters and through setters named
 * setmX; nothing checks the values, so each field is null until set.
 */
package com.downloader.aliefsholehah;

public class FileInfo {
    private String mFileName;
    private String mFilePath;
    private String mFileId;


    public String getFileId() {
        return mFileId;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getFilePath() {
        return mFilePath;
    }


    public void setmFileId(String fileid) {
        mFileId=fileid;
    }


    public void setmFileName(String FileName) {
        mFileName=FileName;
    }

    public void setmFilePath(String filepath) {
        mFilePath=filepath;

    }
}
