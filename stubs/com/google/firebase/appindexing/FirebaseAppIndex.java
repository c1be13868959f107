/*
 * Stand-in for Firebase App Indexing's app index, a service that can't be had here: each update
 * is written to the log under "AppIndex".
 */
package com.google.firebase.appindexing;

import android.util.Log;

public final class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    /** Adds or updates an Indexable; a null one is a failed request, answered with false */
    public boolean update(Indexable indexable) {
        // The real update returns a Task, not a boolean.
        if (indexable == null) {
            Log.w("AppIndex", "update failed: no indexable");
            return false;
        }
        Log.i("AppIndex", "update " + indexable);
        return true;
    }
}
