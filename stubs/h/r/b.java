// Stand-in under the shrunk name h.r.b: an androidx.room.EntityInsertionAdapter whose short members forward to it.
package h.r;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import h.t.a.f.e;

public abstract class b extends EntityInsertionAdapter<Object> {
    public b(h_2 database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(e statement, Object value);

    public void e(Object value) {
        insert(value);
    }

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        d(new e(statement), value);
    }
}
