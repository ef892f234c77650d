/*
 * Robolectric tests that open the browser through the home screen's browser button and check it
 * with shadows. Typed addresses are checked against the WebView's last loaded URL, and an offered
 * download against the first request the DownloadManager received. openBrowser is the shared entry
 * point and asserts that the fragment is in place.
 */
package com.downloader.aliefsholehah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.downloader.aliefsholehah.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {

    static MainActivity openBrowser() {
        MainActivity activity = HomeFragmentTest.start();
        activity.findViewById(R.id.fab_browser).performClick();
        // Idling the main looper runs the fragment transaction the click posted, so the lookup by
        // the "BROWSER" tag finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("BROWSER") instanceof BrowserFragment);
        return activity;
    }

    @Test
    public void browserButtonOpensBrowserThatLoadsTypedAddresses() {
        MainActivity activity = openBrowser();
        TextView address = (TextView) activity.findViewById(R.id.address);
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The field is still empty, so the action loads nothing and no URL is recorded.
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertNull(shadowOf(webView).getLastLoadedUrl());
        address.setText("example.com/page");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.com/page", shadowOf(webView).getLastLoadedUrl());
        address.setText("https://example.com/");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void offeredDownloadIsEnqueuedIntoDownloadFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Saved");
        MainActivity activity = openBrowser();
        // The folder is saved after the browser is open; this works because the listener reads the
        // preference on each download.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("downloadFolder", folder.getPath()).commit();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The listener is called directly with no Content-Disposition, so the name comes from the
        // URL path.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://example.com/files/song.mp3", "agent", null, "audio/mpeg", 100);
        assertTrue(folder.isDirectory());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Request 0 is the only one queued, and its destination must be song.mp3 inside the saved
        // folder.
        assertEquals(Uri.fromFile(new File(folder, "song.mp3")), shadowOf(shadowOf(manager).getRequest(0)).getDestination());
    }
}
