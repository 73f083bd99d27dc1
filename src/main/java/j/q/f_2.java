/*
 * Finds the earliest index at or after a start index where any string of a list occurs in a text,
 * and returns that index with the matched string's length. In case-sensitive mode with exactly one
 * string, a single indexOf does the search. In every other case each index from the clamped start
 * up to the text length is tried in turn, testing the strings in list order. The first string that
 * matches wins, so at one index an earlier short string beats a later longer one. For example,
 * text "abcd" with strings ["bc","b"] from index 0 misses at 0 and gives (1, 2) at 1.
 */
package j.q;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Maps a text and a start index to the index and length of the first match of any string in
 * strings, or null when none matches. With ignoreCase set, matching ignores case.
 */
public final class f_2 extends Lambda<Pair<? extends Integer, ? extends Integer>> implements Function2<CharSequence, Integer, Pair<? extends Integer, ? extends Integer>> {
    public final List strings;
    public final boolean ignoreCase;

    public f_2(List strings, boolean ignoreCase) {
        super(2);
        this.strings = strings;
        this.ignoreCase = ignoreCase;
    }

    // Returns the index and length of the first of the strings found at or after the start index, or null.
    @Override
    public Pair<? extends Integer, ? extends Integer> invoke(CharSequence receiver, Integer start) {
        int startIndex = start.intValue();
        // Stays null when no string matches.
        Pair<Integer, Integer> result = null;
        // A null text throws from checkNotNullParameter before any search.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        List<String> list = this.strings;
        boolean ignoreCase = this.ignoreCase;
        Pair<Integer, String> firstOrNull = null;
        // The guard already fixes the size at one, so only the size == 1 branch below can run.
        if (!ignoreCase && list.size() == 1) {
            int size = list.size();
            if (size == 0) {
                throw new NoSuchElementException("List is empty.");
            } else if (size == 1) {
                String string = list.get(0);
                int index = StringsKt.indexOf(receiver, string, startIndex, false);
                if (index >= 0) {
                    firstOrNull = new Pair<>(Integer.valueOf(index), string);
                }
            } else {
                throw new IllegalArgumentException("List has more than one element.");
            }
        } else {
            // A negative start is raised to 0, so the scan never reads before the text.
            if (startIndex < 0) {
                startIndex = 0;
            }
            // The range includes the text length itself, so for "ab" it is 0..2 and an empty
            // string in the list can match at index 2. A start past the length gives an empty
            // range and a null result.
            IntProgression range = new IntRange(startIndex, receiver.length());
            // Plain Strings use the String overload of regionMatches, and other CharSequences use
            // the generic one; both loops scan the same way.
            if (receiver instanceof String) {
                int i = range.getFirst();
                int last = range.getLast();
                int step = range.getStep();
                // An IntRange has step 1, so this reduces to i <= last and is false only when the
                // start is past the text length.
                if (step < 0 ? i >= last : i <= last) {
                    while (true) {
                        Iterator<String> it = list.iterator();
                        String found;
                        while (true) {
                            if (!it.hasNext()) {
                                found = null;
                                break;
                            }
                            found = it.next();
                            // The match needs found.length characters of the text from i, so a
                            // string that runs past the end of the text fails here.
                            if (StringsKt.regionMatches(found, 0, (String) receiver, i, found.length(), ignoreCase)) {
                                break;
                            }
                        }
                        if (found != null) {
                            firstOrNull = new Pair<>(Integer.valueOf(i), found);
                            break;
                        } else if (i == last) {
                            firstOrNull = null;
                            break;
                        } else {
                            i += step;
                        }
                    }
                } else {
                    firstOrNull = null;
                }
            } else {
                int index = range.getFirst();
                int last = range.getLast();
                int step = range.getStep();
                if (step < 0 ? index >= last : index <= last) {
                    while (true) {
                        Iterator<String> it = list.iterator();
                        String found;
                        while (true) {
                            if (!it.hasNext()) {
                                found = null;
                                break;
                            }
                            found = it.next();
                            if (StringsKt.regionMatches(found, 0, receiver, index, found.length(), ignoreCase)) {
                                break;
                            }
                        }
                        if (found != null) {
                            firstOrNull = new Pair<>(Integer.valueOf(index), found);
                            break;
                        } else if (index == last) {
                            firstOrNull = null;
                            break;
                        } else {
                            index += step;
                        }
                    }
                } else {
                    firstOrNull = null;
                }
            }
        }
        Pair<Integer, String> match = firstOrNull;
        if (match != null) {
            // Replaces the matched string with its length; a match of "bc" at 1 becomes (1, 2).
            result = new Pair<>(match.getFirst(), Integer.valueOf(match.getSecond().length()));
        }
        return result;
    }
}
