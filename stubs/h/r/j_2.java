// Stand-in under the shrunk name h.r.j_2: holds an androidx.room.RoomSQLiteQuery in query and forwards to it.
package h.r;

import androidx.room.RoomSQLiteQuery;

public final class j_2 {
    public final RoomSQLiteQuery query;

    private j_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static j_2 c(String sql, int argCount) {
        return new j_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void e(int index) {
        query.bindNull(index);
    }

    public void f(int index, String value) {
        query.bindString(index, value);
    }

    public void g() {
        query.release();
    }
}
