package com.downloader.aliefsholehah;

/**
 * Wrapper class for the constants found in the AndroidManifest.xml file.
 */
public final class Manifest {
    /**
     * Permission name for C2D_MESSAGE, prefixed with the app's own package.
     */
    public final static class permission {
        public static final String C2D_MESSAGE = "com.downloader.aliefsholehah.permission.C2D_MESSAGE";
    }

}
