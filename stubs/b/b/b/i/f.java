/* Stand-in for Firebase App Indexing's user actions service, which can't be had here. */
package b.b.b.i;

public abstract class f {
    private static final f INSTANCE = new b.b.b.i.j.r();

    /** The user actions service */
    public static f a() {
        return INSTANCE;
    }
}
