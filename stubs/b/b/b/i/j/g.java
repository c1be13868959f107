/* Stand-in for Firebase App Indexing's metadata of a user Action. */
package b.b.b.i.j;

public final class g {
    public final boolean upload;

    public g(boolean upload) {
        this.upload = upload;
    }
}
