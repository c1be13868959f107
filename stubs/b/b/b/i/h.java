/* Stand-in for Firebase App Indexing's Indexable metadata builder, at its defaults. */
package b.b.b.i;

public final class h {
    @Override
    public String toString() {
        return "default";
    }
}
