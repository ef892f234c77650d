/*
 * Static helpers. getMounts reads /proc/mounts line by line and keeps mount points under
 * /storage/, which ExternalStorage scans for a card. alertboxDisclaimerFull shows the disclaimer
 * dialog, whose OK button clears the "disclaimerFull" flag.
 */
package com.downloader.aliefsholehah;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class Utils {
    public static final String TARGET_MARKET = "GooglePlay";

    /**
     * Mount points under /storage, as /proc/mounts lists them.
     */
    public static ArrayList<File> getMounts() {
        ArrayList<File> mounts = new ArrayList<File>();
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line is split on single spaces and the second field is the mount point,
                    // so "/dev/x /storage/sdcard1 vfat rw 0 0" adds /storage/sdcard1.
                    String[] fields = line.split(" ");
                    // The length check skips lines with no second field; the trailing slash keeps
                    // /storage itself out.
                    if (fields.length > 1 && fields[1].startsWith("/storage/"))
                        mounts.add(new File(fields[1]));
                }
            } finally {
                // Closing in finally releases the file even when readLine throws.
                reader.close();
            }
        } catch (IOException e) {
            // A read failure is only logged; the list keeps whatever mounts were found before it,
            // possibly none.
            Log.e("Utils", "mounts not readable", e);
        }
        return mounts;
    }

    /**
     * OK stores "disclaimerFull" false through the given editor, so the disclaimer stops showing.
     */
    public static void alertboxDisclaimerFull(Activity activity, final SharedPreferences.Editor editor) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.disclaimer_title)
                .setMessage(R.string.disclaimer)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editor.putBoolean("disclaimerFull", false).commit();
                    }
                })
                .show();
    }
}
