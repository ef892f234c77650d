/*
 * Static helpers over Environment: isAvailable reads the external storage state, and
 * getAllStorageLocations scans the list from Utils.getMounts.
 */
package com.downloader.aliefsholehah;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds a removable card ("externalSdCard") beside the primary external storage.
 */
public class ExternalStorage {

    /**
     * True while external storage is mounted, read-only included.
     */
    public static boolean isAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * A location that is not found has no entry.
     */
    public static Map<String, File> getAllStorageLocations() {
        Map<String, File> locations = new HashMap<String, File>();
        File sdCard = Environment.getExternalStorageDirectory();
        for (File mount : Utils.getMounts()) {
            // File.equals compares paths, so the first /storage mount whose path differs from the
            // primary directory is kept and the loop stops.
            if (!mount.equals(sdCard)) {
                locations.put("externalSdCard", mount);
                break;
            }
        }
        // Empty when the mounts cannot be read or only the primary one is listed.
        return locations;
    }
}
