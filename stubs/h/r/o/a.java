// Stand-in under the shrunk name h.r.o.a: forwards to androidx.room.util.DBUtil.
package h.r.o;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import h.r.h_2;
import h.r.j_2;

public final class a {
    private a() {
    }

    public static void a(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    public static Cursor b(h_2 db, j_2 query, boolean maybeCopy) {
        return DBUtil.query(db, query.query, maybeCopy);
    }
}
