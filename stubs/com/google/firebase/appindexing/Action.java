/* Stand-in for Firebase App Indexing's user Action. */
package com.google.firebase.appindexing;

public interface Action {
}
