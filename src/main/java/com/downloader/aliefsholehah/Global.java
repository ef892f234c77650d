/*
 * Holds two static lists, of download rows and file records, shared across the app process.
 */
package com.downloader.aliefsholehah;

import java.util.ArrayList;

public class Global {
    public static ArrayList<ProgressCellInfo> gCellList = new ArrayList<ProgressCellInfo>();
    public static ArrayList<FileInfo> gFileList = new ArrayList<FileInfo>();


}
