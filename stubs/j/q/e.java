// Stand-in under the shrunk name j.q.e: forwards to kotlin.text.StringsKt.
package j.q;

import kotlin.text.StringsKt;

/**
 * h and n take the mask of Kotlin's default-argument forms (which Java cannot call): bit 4 means
 * ignoreCase was left out, so it takes its default, false.
 */
public final class e {
    private e() {
    }

    public static boolean a(CharSequence receiver, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(receiver, other, ignoreCase);
    }

    public static boolean b(String receiver, String other, boolean ignoreCase) {
        return StringsKt.equals(receiver, other, ignoreCase);
    }

    public static int h(CharSequence receiver, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(receiver, string, startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean i(CharSequence receiver) {
        return StringsKt.isBlank(receiver);
    }

    public static boolean l(String receiver, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(receiver, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static boolean m(CharSequence receiver, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(receiver, thisOffset, other, otherOffset, length, ignoreCase);
    }

    public static String n(String receiver, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(receiver, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}
