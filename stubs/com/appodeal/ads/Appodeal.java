package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the Appodeal ad service, which no registry here serves: no ad is ever loaded, so
 * none is shown. Only the members that the app calls.
 */
public class Appodeal {

    /**
     * Always false here; real Appodeal reports cached ads.
     */
    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }
}
