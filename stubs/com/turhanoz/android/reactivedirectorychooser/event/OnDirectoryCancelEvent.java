// Stand-in for the reactivedirectorychooser library, which no registry reachable here serves.
package com.turhanoz.android.reactivedirectorychooser.event;

public class OnDirectoryCancelEvent {
}
