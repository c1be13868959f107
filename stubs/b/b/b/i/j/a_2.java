/* Stand-in for Firebase App Indexing's user Action as it is built; the log shows its type, name and url. */
package b.b.b.i.j;

import android.os.Bundle;

public final class a_2 implements b.b.b.i.a_2 {
    private final String type;
    private final String name;
    private final String url;

    public a_2(String type, String name, String url, String sameAs, g metadata, String status, Bundle extras) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return type + " name=" + name + ", url=" + url;
    }
}
