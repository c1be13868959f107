/* Stand-in for the shrunk Kotlin standard library's Sequence: values handed out one by one. */
package c.i;

import java.util.Iterator;

public interface a_2<T> {
    Iterator<T> iterator();
}
