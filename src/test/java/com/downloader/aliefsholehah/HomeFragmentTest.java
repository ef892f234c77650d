/*
 * Robolectric tests of the home screen through a full MainActivity start. They cover the folder
 * text, the internal space text and ring, external space visibility, and the one-time disclaimer.
 * start and text are shared with the other test classes. Each start builds a new activity, so
 * preferences saved between calls show on the next one.
 */
package com.downloader.aliefsholehah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.downloader.aliefsholehah.activity.MainActivity;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static MainActivity start() {
        // setup runs create, start and resume, so HomeFragment's views exist when it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDefaultFolderThenSavedOne() {
        // Nothing is saved yet, so the default path under the external storage directory is shown.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AVDApp", text(start(), R.id.folder));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("downloadFolder", "/sdcard/Mine").commit();
        assertEquals("/sdcard/Mine", text(start(), R.id.folder));
    }

    @Test
    public void internalSpaceShowsFreeShareAndRingShowsUsedShare() {
        // 4 KiB blocks: 250000 of 1000000 free, about 0.95 GiB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        MainActivity activity = start();
        // 250000 free blocks of 4096 bytes are 1024000000 bytes, and 1024000000 / 1024³ ≈ 0.954,
        // shown as "0.95 Gb" with two spaces, a line break and the free share 250000/1000000 =
        // 25%.
        assertEquals("0.95 Gb  \n(25%)", text(activity, R.id.internalSpace));
        // The ring shows the used share, 100 − 25 = 75; the last argument is the allowed float
        // difference.
        assertEquals(75, ((ColorfulRingProgressView) activity.findViewById(R.id.progress1)).getPercent(), 0);
    }

    @Test
    public void externalSpaceShowsOnlyWhileMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(View.GONE, start().findViewById(R.id.externalSpace).getVisibility());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.externalSpace).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress2).getVisibility());
    }

    @Test
    public void disclaimerShowsUntilOkIsPressed() {
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's handler runs through the main looper, so idling makes sure the
        // preference has been committed before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default true makes a missing key fail; only a stored false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("disclaimerFull", true));
        start();
        // A second start shows no new dialog, so the latest one is still the first.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
