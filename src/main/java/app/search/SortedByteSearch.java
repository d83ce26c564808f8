package app.search;

import jw.j_2;

import kotlin.text.Charsets;

/**
 * Binary search over a sorted buffer of '\n'-terminated lines. The target is given as
 * a sequence of labels that are compared as if joined by '.'.
 */
public final class SortedByteSearch {
    public static final SortedByteSearch INSTANCE = new SortedByteSearch();

    /**
     * Returns the line of {@code buffer} equal to {@code labels[labelIndex..]} joined by '.',
     * or null if there is none.
     */
    public static final String search(j_2 buffer, j_2[] labels, int labelIndex) {
        int high = buffer.c();
        int low = 0;
        while (low < high) {
            int mid;
            // back up to the '\n' before the midpoint to find the start of its line
            for (mid = (low + high) / 2; mid > -1 && buffer.f(mid) != 10; mid--) {}
            int lineStart = mid + 1;
            // The scan starts one byte past lineStart, so every line is taken to hold at least one
            // byte.
            int offset = 1;
            int lineEnd;
            while (true) {
                lineEnd = lineStart + offset;
                if (buffer.f(lineEnd) == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            int label = labelIndex;
            int insertDot = 0;
            int labelByteIndex = 0;
            int lineByteIndex = 0;
            int diff;
            while (true) {
                int expected;
                if (insertDot != 0) {
                    // 46 is '.', compared between two labels.
                    expected = 46;
                    insertDot = 0;
                } else {
                    // Masking with 0xff compares bytes unsigned, so the buffer must be sorted
                    // byte-wise in that order.
                    expected = labels[label].f(labelByteIndex) & 0xff;
                }
                diff = expected - (buffer.f(lineStart + lineByteIndex) & 0xff);
                if (diff != 0) {
                    break;
                }
                lineByteIndex++;
                labelByteIndex++;
                if (lineByteIndex == lineLength) {
                    break;
                }
                if (labels[label].c() != labelByteIndex) {
                    continue;
                }
                if (label == labels.length - 1) {
                    break;
                }
                // end of this label: compare an implicit '.' before the next one
                label++;
                // Set to -1 so the increment after the '.' comparison lands on byte 0 of the next
                // label.
                labelByteIndex = -1;
                insertDot = 1;
            }
            // A positive diff means the target sorts after this line, so the search continues past
            // its '\n'. A negative diff falls through to high = mid.
            if (diff >= 0) {
                if (diff > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // Reached when every compared byte matched. Leftover lengths decide the order: for
                // labels "a","b" against the line "a.b", both are 0 and the line is returned.
                int lineRemaining = lineLength - lineByteIndex;
                int labelRemaining = labels[label].c() - labelByteIndex;
                label++;
                int length = labels.length;
                for (; label < length; label++) {
                    labelRemaining += labels[label].c();
                }
                if (labelRemaining >= lineRemaining) {
                    if (labelRemaining <= lineRemaining) {
                        // Returns only an exact match, decoded as UTF-8.
                        return buffer.j(lineStart, lineLength + lineStart).i(Charsets.UTF_8);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            // If mid is -1, high becomes -1 and the loop ends with null.
            high = mid;
        }
        return null;
    }
}
