/*
 * Finishes the activity it is given; MainActivityTest expects the second back press to leave the
 * activity finishing.
 */
package com.elravik.plumbers;

import android.app.Activity;

/**
 * What the back key does once the web view has no history left.
 */
public final class BackNavigation {
    /**
     * Leaves the screen, as Android's back does.
     */
    public static void onNoHistory(Activity activity) {
        activity.finish();
    }
}
