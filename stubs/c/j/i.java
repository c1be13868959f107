/*
 * Stand-in for the shrunk Kotlin standard library's text helpers that the app calls under short
 * names. Plain Java with the same behaviour; a trailing int is Kotlin's default-argument mask,
 * whose bit n gives parameter n (after the receiver) its default.
 */
package c.j;

import c.h.c_2;
import c.i.a_2;

import java.util.ArrayList;
import java.util.List;

public final class i {
    /** indexOf(other, startIndex, ignoreCase) */
    public static int b(CharSequence s, String other, int startIndex, boolean ignoreCase) {
        String text = s.toString();
        if (!ignoreCase) {
            return text.indexOf(other, startIndex);
        }
        for (int at = Math.max(startIndex, 0); at <= text.length() - other.length(); at++) {
            if (text.regionMatches(true, at, other, 0, other.length())) {
                return at;
            }
        }
        return -1;
    }

    /** rangesDelimitedBy(delimiters, startIndex = 0, ignoreCase = false, limit = 0) */
    public static a_2 d(CharSequence s, String[] delimiters, int startIndex, boolean ignoreCase, int limit, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        if ((mask & 8) != 0) {
            limit = 0;
        }
        List<c_2> ranges = new ArrayList<>();
        int start = startIndex;
        int searchFrom = startIndex;
        while ((limit <= 0 || ranges.size() < limit - 1) && searchFrom <= s.length()) {
            int found = -1;
            int length = 0;
            for (String delimiter : delimiters) {
                int at = b(s, delimiter, searchFrom, ignoreCase);
                if (at != -1 && (found == -1 || at < found)) {
                    found = at;
                    length = delimiter.length();
                }
            }
            if (found == -1) {
                break;
            }
            ranges.add(new c_2(start, found - 1));
            start = found + length;
            searchFrom = start + (length == 0 ? 1 : 0);
        }
        ranges.add(new c_2(start, s.length() - 1));
        return ranges::iterator;
    }

    /** substring(range) */
    public static String f(CharSequence s, c_2 range) {
        return s.subSequence(range.first, range.last + 1).toString();
    }
}
