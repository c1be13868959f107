/* Stand-in for Firebase App Indexing's user Action as it is built. */
package b.b.b.i.j;

import android.os.Bundle;

public final class a_2 implements b.b.b.i.a_2 {
    public final String type;
    public final String name;
    public final String url;
    public final String sameAs;
    public final g metadata;
    public final String status;
    public final Bundle extras;

    public a_2(String type, String name, String url, String sameAs, g metadata, String status, Bundle extras) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.sameAs = sameAs;
        this.metadata = metadata;
        this.status = status;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return type + " name=" + name + ", url=" + url;
    }
}
