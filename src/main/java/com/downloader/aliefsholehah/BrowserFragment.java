/*
 * Builds the browser screen from fragment_browser. The WebView has JavaScript on, the address
 * field's editor action loads the typed text, and a download listener queues each offered file
 * with the system DownloadManager. Both listeners are anonymous classes that share the final
 * webView and reach the activity only when they fire. The folder is read from the default shared
 * preferences on every download, so a folder chosen in settings applies to the next file.
 */
package com.downloader.aliefsholehah;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.File;

/**
 * Browser screen: pages open in the WebView, and files it offers are downloaded into the download
 * folder.
 */
public class BrowserFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_browser, container, false);
        final WebView webView = (WebView) rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());

        ((TextView) rootView.findViewById(R.id.address)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                String address = view.getText().toString().trim();
                // A blank entry returns false, so the action is not consumed and nothing is
                // loaded.
                if (address.isEmpty())
                    return false;
                webView.loadUrl(address.contains("://") ? address : "http://" + address);
                return true;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Same folder and default as HomeFragment shows.
                File folder = new File(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("downloadFolder",
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/AVDApp"));
                // Creates the folder and any missing parents so the destination path exists before
                // the request is queued.
                folder.mkdirs();
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setDestinationUri(Uri.fromFile(new File(folder, URLUtil.guessFileName(url, contentDisposition, mimetype))));
                ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            }
        });
        return rootView;
    }
}
