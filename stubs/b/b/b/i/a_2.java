/* Stand-in for Firebase App Indexing's user Action. */
package b.b.b.i;

public interface a_2 {
}
