// Stand-in for the reactivedirectorychooser library, which no registry reachable here serves.
package com.turhanoz.android.reactivedirectorychooser.ui;

import com.turhanoz.android.reactivedirectorychooser.event.OnDirectoryCancelEvent;
import com.turhanoz.android.reactivedirectorychooser.event.OnDirectoryChosenEvent;

/**
 * Implemented by the activity that hosts DirectoryChooserFragment.
 */
public interface OnDirectoryChooserFragmentInteraction {
    void onEvent(OnDirectoryCancelEvent event);

    void onEvent(OnDirectoryChosenEvent event);
}
