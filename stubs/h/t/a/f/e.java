// Stand-in under the shrunk name h.t.a.f.e: holds an androidx.sqlite.db.SupportSQLiteStatement in f and forwards to it.
package h.t.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class e {
    public final SupportSQLiteStatement f;

    public e(SupportSQLiteStatement statement) {
        this.f = statement;
    }

    public int a() {
        return f.executeUpdateDelete();
    }
}
