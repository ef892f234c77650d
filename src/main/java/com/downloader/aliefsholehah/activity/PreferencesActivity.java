/*
 * Preference screen built from R.xml.preferences, with click handlers attached in onCreate. When
 * Utils.TARGET_MARKET is "GooglePlay", the rate entry opens the app's store page and the more
 * entry opens a publisher search. The folder entry always opens ReactiveDirectoryChooserActivity,
 * which stores the "downloadFolder" value that HomeFragment shows.
 */
package com.downloader.aliefsholehah.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.downloader.aliefsholehah.R;
import com.downloader.aliefsholehah.Utils;

@SuppressWarnings("deprecation")
public class PreferencesActivity extends PreferenceActivity {
    /**
     * Read once in onCreate and compared inside the rate click handler.
     */
    private String PACKAGE_NAME;
    protected SharedPreferences settings;

    @SuppressLint("InlinedApi")
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findPreference calls below, which return null for keys not yet
        // loaded from the XML.
        addPreferencesFromResource(R.xml.preferences);

        PACKAGE_NAME = getApplicationContext().getPackageName();

        // For any other market value, customRate and customMore get no click listener here.
        if (Utils.TARGET_MARKET.equals("GooglePlay")) {
            findPreference("customRate").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent i;
                    if(PACKAGE_NAME.equals("com.downloader.aliefsholehah")) {
                        try {
                            i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.downloader.aliefsholehah"));
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.downloader.aliefsholehah"));
                            startActivity(i);
                        }
                    }
                    else {
                        try {
                            i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.downloader.aliefsholehah"));
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.downloader.aliefsholehah"));
                            startActivity(i);
                        }
                    }
                    // Returning true marks the click as handled.
                    return true;
                }
            });
            findPreference("customMore").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher")));
                    return true;
                }
            });
        }

        // ReactiveDirectoryChooserActivity is the folder chooser; any exception from starting it
        // tries it once more.
        findPreference("folder").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                    startActivity(new Intent(getApplicationContext(), ReactiveDirectoryChooserActivity.class));
                } catch (Exception e) {
                    startActivity(new Intent(getApplicationContext(), ReactiveDirectoryChooserActivity.class));
                }
                // Returning false reports the click as not handled, so the preference's own click
                // handling still runs.
                return false;
            }
        });
    }
}
