// Stand-in under the shrunk name h.b.k.r: forwards to androidx.room.Room.databaseBuilder and androidx.room.util.CursorUtil.
package h.b.k;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.util.CursorUtil;

import h.r.h_2;

public final class r {
    private r() {
    }

    public static <T extends h_2> h_2.a<T> Q(Context context, Class<T> klass, String name) {
        return new h_2.a<>(Room.databaseBuilder(context, klass, name));
    }

    public static int Y(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
