/* Stand-in for Firebase App Indexing's user Action as it is built; the log shows its type, name and url. */
package com.google.firebase.appindexing.internal;

import android.os.Bundle;

import com.google.firebase.appindexing.Action;

public final class ActionImpl implements Action {
    private final String type;
    private final String name;
    private final String url;

    public ActionImpl(String type, String name, String url, String sameAs, MetadataImpl metadata, String status, Bundle extras) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return type + " name=" + name + ", url=" + url;
    }

    /** The metadata of an Action */
    public static final class MetadataImpl {
        public final boolean upload;

        public MetadataImpl(boolean upload) {
            this.upload = upload;
        }
    }
}
