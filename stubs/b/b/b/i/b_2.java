/*
 * Stand-in for Firebase App Indexing's app index, a service that can't be had here: each update
 * is written to the log under "AppIndex".
 */
package b.b.b.i;

import android.util.Log;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** The app index */
    public static b_2 a() {
        return INSTANCE;
    }

    /** Adds or updates an Indexable; a null one is a failed request, answered with false */
    public boolean b(g indexable) {
        if (indexable == null) {
            Log.w("AppIndex", "update failed: no indexable");
            return false;
        }
        Log.i("AppIndex", "update " + indexable);
        return true;
    }
}
