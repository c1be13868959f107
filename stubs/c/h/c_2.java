/* Stand-in for the shrunk Kotlin standard library's IntRange: first to last, both included. */
package c.h;

public final class c_2 {
    public final int first;
    public final int last;

    public c_2(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
