// Ad stand-in under the shrunk name i.c.b.a.a.e: an ad request (and its builder a) that loads and shows nothing.
package i.c.b.a.a;

public final class e {
    public e(a builder) {
    }

    public static final class a {
    }
}
