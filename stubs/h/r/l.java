// Stand-in under the shrunk name h.r.l: a shared statement like androidx.room.SharedSQLiteStatement, compiled through RoomDatabase.compileStatement.
package h.r;

import h.t.a.f.e;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The caller releases the shared statement itself by setting a back to false when it got c.
 */
public abstract class l {
    // set while the shared statement c is handed out
    public final AtomicBoolean a = new AtomicBoolean(false);
    public volatile e c;
    private final h_2 database;

    public l(h_2 database) {
        this.database = database;
    }

    public abstract String b();

    // Hands out the shared statement when it is free, else a fresh one.
    public e a() {
        database.assertNotMainThread();
        if (!a.compareAndSet(false, true)) {
            return new e(database.compileStatement(b()));
        }
        if (c == null) {
            c = new e(database.compileStatement(b()));
        }
        return c;
    }
}
