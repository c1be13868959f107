/*
 * Stand-in for Firebase App Indexing's user actions service: each action started or ended is
 * written to the log under "UserActions".
 */
package com.google.firebase.appindexing.internal;

import android.util.Log;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;

public final class UserActionsImpl extends FirebaseUserActions {
    /** Starts (1) or ends (2) an action; a null action is a failed request, answered with false */
    public boolean record(int call, Action action) {
        String what = call == 1 ? "start" : "end";
        if (action == null) {
            Log.w("UserActions", what + " failed: no action");
            return false;
        }
        Log.i("UserActions", what + " " + action);
        return true;
    }
}
