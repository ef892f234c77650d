/*
 * Builds the home screen. It wires one button that swaps in BrowserFragment and one that opens
 * PreferencesActivity, shows the download folder, and fills rings for internal and external free
 * space. onCreateView does all the work in one pass: it inflates the layout, measures internal
 * storage through the two static StatFs helpers, then picks an external location. That location is
 * the removable card from ExternalStorage, else a root derived from getExternalFilesDirs, else
 * primary storage. Sizes are kept in hundredths of a gigabyte (bytes divided by 1024³/100), and
 * the disclaimer check runs last.
 */
package com.downloader.aliefsholehah;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.downloader.aliefsholehah.activity.PreferencesActivity;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class HomeFragment extends Fragment {
    ColorfulRingProgressView internalcprv;
    ColorfulRingProgressView externalcprv;
    private SharedPreferences settings;
    private String folderString;
    /**
     * Set only in the isExtSD branch, to the external location being measured.
     */
    private File folderFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        rootView.findViewById(R.id.fab_browser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The browser replaces whatever is in R.id.container under the tag "BROWSER"; the
                // transaction is not added to the back stack.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new BrowserFragment(), "BROWSER");
                fragmentTransaction.commit();
            }
        });
        rootView.findViewById(R.id.fab_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PreferencesActivity.class));
            }
        });
        TextView folder = (TextView) rootView.findViewById(R.id.folder);
        TextView internalSpace = (TextView) rootView.findViewById(R.id.internalSpace);
        internalcprv = (ColorfulRingProgressView) rootView.findViewById(R.id.progress1);

        TextView textFreeExternalSpace = (TextView) rootView.findViewById(R.id.textFreeExternalSpace);
        TextView externalSpace = (TextView) rootView.findViewById(R.id.externalSpace);
        externalcprv = (ColorfulRingProgressView) rootView.findViewById(R.id.progress2);

        // The card entry is null when no removable card is found.
        Map<String, File> externalLocations = ExternalStorage.getAllStorageLocations();
        File externalSdCard = externalLocations.get("externalSdCard");
        Boolean isExtSD = ExternalStorage.isAvailable();
        // Stays null unless the API 19 branch below runs without throwing; the mounts check
        // further down relies on that.
        ArrayList<File> mounts = null;
        File[] externalFilesDirs;
        String path = "";

        try {
            // getExternalFilesDirs needs API 19. On older versions, or if it throws, path stays ""
            // and mounts stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mounts = Utils.getMounts();
                externalFilesDirs = getActivity().getExternalFilesDirs(null);

                // the storage root of the last external files dir is kept
                for (File dir : externalFilesDirs)
                    path = dir.getPath().split("/Android")[0];

            }
        } catch (Exception e) {
            Log.e("SD ", "SD NOT FOUND");
        }

        settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Same key and default as ReactiveDirectoryChooserActivity, which writes the folder the
        // user picks, so the text shows that choice or the primary storage path plus "/AVDApp".
        folderString = settings.getString("downloadFolder",Environment.getExternalStorageDirectory().getAbsolutePath()+"/AVDApp");


        // The int cast applies to the method result before dividing by 100.0. Example: 1234.56
        // hundredths becomes 1234, so "12.34 Gb"; with a total of 3200 the percent is
        // (int)(123456/3200) = 38.
        internalSpace.setText("" + (int) getAvailableInternalMemorySize()/100.0 + " Gb  \n("
                + (int)((getAvailableInternalMemorySize()*100)/getTotalInternalMemorySize()) + "%)");
        // The ring shows used space, 100 minus the free percent, so 38% free draws 62.
        internalcprv.setPercent(100 -(int)((getAvailableInternalMemorySize()*100)/getTotalInternalMemorySize()));


        // The external views are made visible only in this branch and the next; otherwise they
        // keep the layout's visibility.
        if (externalSdCard != null) {
            textFreeExternalSpace.setVisibility(View.VISIBLE);
            externalSpace.setVisibility(View.VISIBLE);
            externalcprv.setVisibility(View.VISIBLE);

            // sizes in hundredths of a gigabyte
            double gigaAvailableExternal = (double) externalSdCard.getFreeSpace() / (1024.0*1024*1024/100);
            double gigaTotalExternal = (double) externalSdCard.getTotalSpace() / (1024.0*1024*1024/100);

            // Same used-space rule as internal storage. Example: 1250 free of 5000 is 25% free, so
            // the ring gets 75.
            externalcprv.setPercent(100 - (int)((gigaAvailableExternal*100)/gigaTotalExternal));
            externalSpace.setText("" + (int)gigaAvailableExternal/100.0 + " Gb \n("
                    + (int)((gigaAvailableExternal*100)/gigaTotalExternal) + "%)");
        } else if (isExtSD) {
            textFreeExternalSpace.setVisibility(View.VISIBLE);
            externalSpace.setVisibility(View.VISIBLE);
            externalcprv.setVisibility(View.VISIBLE);

            // With two or more entries from Utils.getMounts, the root taken from the last external
            // files dir is measured; otherwise the primary external storage directory is.
            if ((mounts != null) && (mounts.size() >= 2)) {
                folderFile = new File(path);
            } else {
                folderFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            }

            double gigaAvailableExternal = (double)folderFile.getFreeSpace() / (1024.0*1024*1024/100);
            double gigaTotalExternal = (double)folderFile.getTotalSpace() / (1024.0*1024*1024/100);

            // File reports 0 for both sizes when the path names no partition; then only the
            // message is shown and the ring is left untouched.
            if((gigaTotalExternal == 0) && (gigaAvailableExternal==0)){
                externalSpace.setText("No SD Card available");
            }
            else{
                externalcprv.setPercent(100 - (int)((gigaAvailableExternal*100)/gigaTotalExternal));
                externalSpace.setText("" + (int)gigaAvailableExternal/100.0 + " Gb \n("
                        + (int)((gigaAvailableExternal*100)/gigaTotalExternal) + "%)");
            }
        }

        folder.setText(folderString);

        // Runs after the view is filled, so the disclaimer appears over a complete screen.
        controllaVisita();

        return rootView;
    }
    /**
     * Queries StatFs on the data directory on every call, so the three calls above each take a
     * fresh reading.
     */
    public static double getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Block size and count are held as longs before multiplying. Example: 1,000,000 blocks of
        // 4096 bytes is 4,096,000,000 bytes / 10,737,418.24 ≈ 381.47, shown as 3.81 Gb.
        return (double) (availableBlocks * blockSize) / (1024.0 * 1024 * 1024 / 100);
    }

    public static double getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Same unit as getAvailableInternalMemorySize, so the two divide straight into a percent.
        return (double) (totalBlocks * blockSize) / (1024.0 * 1024 * 1024 / 100);
    }
    /**
     * Shows Utils.alertboxDisclaimerFull when "disclaimerFull" is true or not yet stored, since
     * the default is true; it hands over an open editor, and this method itself commits nothing.
     */
    private void controllaVisita() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = settings.edit();

        if (settings.getBoolean("disclaimerFull", true))
            Utils.alertboxDisclaimerFull(getActivity(), editor);
    }
}
