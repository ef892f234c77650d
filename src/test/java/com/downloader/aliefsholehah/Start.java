/*
 * Runs as a JUnit test under Robolectric. It starts MainActivity the same way HomeFragmentTest
 * does and prints the download folder and the internal and external space lines, each labelled
 * with the text of the screen's own label view.
 */
package com.downloader.aliefsholehah;

import static com.downloader.aliefsholehah.HomeFragmentTest.text;

import com.downloader.aliefsholehah.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs MainActivity in Robolectric and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = HomeFragmentTest.start();
        System.out.println("Download folder: " + text(activity, R.id.folder));
        System.out.println(text(activity, R.id.textFreeInternalSpace) + ": " + text(activity, R.id.internalSpace));
        System.out.println(text(activity, R.id.textFreeExternalSpace) + ": " + text(activity, R.id.externalSpace));
    }
}
