/*
 * Robolectric tests of the settings path. The settings button starts PreferencesActivity, whose
 * preferences start the folder chooser and the market links. ReactiveDirectoryChooserActivity
 * hosts the chooser fragment under tag "RDC". It stores a chosen folder and starts home again,
 * leaves everything as it was on cancel, and keeps a single chooser after recreation.
 */
package com.downloader.aliefsholehah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.downloader.aliefsholehah.activity.MainActivity;
import com.downloader.aliefsholehah.activity.PreferencesActivity;
import com.downloader.aliefsholehah.activity.ReactiveDirectoryChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Calls the preference's click listener directly and returns the next intent the activity
     * started, or null if it started none.
     */
    static Intent click(PreferencesActivity activity, String key) {
        Preference preference = activity.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        // getNextStartedActivity removes the intent it returns, so each call sees only intents not
        // yet taken.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsButtonOpensPreferencesThatStartChooserAndStore() {
        MainActivity home = HomeFragmentTest.start();
        home.findViewById(R.id.fab_settings).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PreferencesActivity.class.getName(), started.getComponent().getClassName());

        // The preferences screen is built from the very intent the settings button started.
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, started).setup().get();
        assertEquals(ReactiveDirectoryChooserActivity.class.getName(), click(activity, "folder").getComponent().getClassName());
        assertEquals("market://details?id=com.downloader.aliefsholehah", click(activity, "customRate").getDataString());
        // customRate started exactly one activity, so nothing is left queued before the customMore
        // click.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("market://search?q=pub:ExamplePublisher", click(activity, "customMore").getDataString());
    }

    static ViewGroup chooser(Activity activity) {
        return (ViewGroup) ((ReactiveDirectoryChooserActivity) activity).getSupportFragmentManager().findFragmentByTag("RDC").getView();
    }

    @Test
    public void chosenSubfolderIsStoredAndHomeStartsAgain() {
        File saved = new File(Environment.getExternalStorageDirectory(), "Saved");
        new File(saved, "Music").mkdirs();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("downloadFolder", saved.getPath()).commit();
        Activity activity = Robolectric.buildActivity(ReactiveDirectoryChooserActivity.class).setup().get();
        ViewGroup view = chooser(activity);
        // The chooser view is path text, Choose, Cancel, then the list, so child 3 is the list and
        // children 1 and 2 are the buttons.
        ListView list = (ListView) view.getChildAt(3);
        // Position 0 is ".." because Saved has a parent, so Music, the only subfolder, is at
        // position 1.
        assertEquals("Music", list.getItemAtPosition(1));
        // Entering Music makes it the folder that Choose hands to the activity.
        list.performItemClick(null, 1, 1);
        view.getChildAt(1).performClick();

        assertEquals(new File(saved, "Music").getPath(),
                PreferenceManager.getDefaultSharedPreferences(activity).getString("downloadFolder", null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The intent back to MainActivity must carry these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelLeavesFolderAndScreen() {
        Activity activity = Robolectric.buildActivity(ReactiveDirectoryChooserActivity.class).setup().get();
        chooser(activity).getChildAt(2).performClick();
        // Cancel stores nothing, not even the starting folder.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("downloadFolder"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rotationKeepsOneChooser() {
        ReactiveDirectoryChooserActivity activity = Robolectric.buildActivity(ReactiveDirectoryChooserActivity.class).setup().recreate().get();
        // After recreate the restored chooser is the container's only child, so onCreate did not
        // add a second one.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
        // One back stack entry means the chooser transaction ran once and not again on recreation.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
