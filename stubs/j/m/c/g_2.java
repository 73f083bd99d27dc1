// Stand-in under the shrunk name j.m.c.g_2: forwards to kotlin.jvm.internal.Intrinsics.
package j.m.c;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    private g_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void e() {
        Intrinsics.throwNpe();
    }

    // Reports the named non-null parameter as null: always throws, before the caller's `throw null`.
    public static void f(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    public static void g(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
