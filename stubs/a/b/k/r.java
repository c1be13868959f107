/*
 * Stand-in for the shrunk Kotlin standard library (string and null-check helpers) that the app
 * calls under short names. Plain Java with the same behaviour; each trailing int is Kotlin's
 * default-argument mask, whose bit n gives parameter n (after the receiver) its default.
 */
package a.b.k;

public final class r {
    /** startsWith(prefix, ignoreCase = false) */
    public static boolean c1(String s, String prefix, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** replace(oldValue, newValue, ignoreCase = false): every occurrence */
    public static String L0(String s, String oldValue, String newValue, boolean ignoreCase, int mask) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        StringBuilder out = new StringBuilder();
        int start = 0;
        int index = c.j.i.b(s, oldValue, 0, ignoreCase);
        while (index != -1) {
            out.append(s, start, index).append(newValue);
            start = index + oldValue.length();
            if (index >= s.length()) {
                break;
            }
            index = c.j.i.b(s, oldValue, index + Math.max(oldValue.length(), 1), ignoreCase);
        }
        return out.append(s, start, s.length()).toString();
    }

    /** Null check of a value */
    public static void o(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Null check with a message */
    public static void p(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
