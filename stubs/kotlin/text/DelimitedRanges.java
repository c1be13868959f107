/*
 * Stand-in for the Kotlin standard library's rangesDelimitedBy, which its split inlines into the
 * app and which Java can't call: the ranges of text between the delimiters.
 */
package kotlin.text;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

public final class DelimitedRanges {
    /** Splits at the nearest delimiter each time; a limit above 0 caps the number of ranges */
    public static Sequence<IntRange> rangesDelimitedBy(CharSequence s, String[] delimiters, int startIndex, boolean ignoreCase, int limit) {
        List<IntRange> ranges = new ArrayList<>();
        int start = startIndex;
        int searchFrom = startIndex;
        // Here a negative limit means no cap, whereas Kotlin's rangesDelimitedBy throws
        // IllegalArgumentException for it.
        while ((limit <= 0 || ranges.size() < limit - 1) && searchFrom <= s.length()) {
            int found = -1;
            int length = 0;
            for (String delimiter : delimiters) {
                int at = StringsKt.indexOf(s, delimiter, searchFrom, ignoreCase);
                if (at != -1 && (found == -1 || at < found)) {
                    found = at;
                    length = delimiter.length();
                }
            }
            if (found == -1) {
                break;
            }
            ranges.add(new IntRange(start, found - 1));
            start = found + length;
            searchFrom = start + (length == 0 ? 1 : 0);
        }
        ranges.add(new IntRange(start, s.length() - 1));
        // The ranges are all built before returning; Kotlin yields them lazily.
        return CollectionsKt.asSequence(ranges);
    }
}
