/* Stand-in for Firebase App Indexing's user actions service, which can't be had here. */
package com.google.firebase.appindexing;

import com.google.firebase.appindexing.internal.UserActionsImpl;

/**
 * Declares no start or end, unlike the real class.
 */
public abstract class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new UserActionsImpl();

    public static FirebaseUserActions getInstance() {
        return INSTANCE;
    }
}
