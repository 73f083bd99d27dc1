/*
 * Runs a given History query against the DAO's database and maps each row into a HistoryBean,
 * returning them in cursor order as an ArrayList. The query is released only in finalize, not
 * after each call, so call can run the same bound query more than once; each run closes its own
 * cursor. Unlike the DAO's methods, call does not check that it runs off the main thread.
 */
package app.database;

import android.database.Cursor;

import app.devicelist.HistoryBean;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class HistoryQueryCallable implements Callable {
    public final DeviceDaoImpl dao;
    public final RoomSQLiteQuery query;

    public HistoryQueryCallable(DeviceDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);

        ArrayList<HistoryBean> result;
        try {
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestampt");
            int devicesMacIndex = CursorUtil.getColumnIndexOrThrow(cursor, "devicesMac");
            int ssidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ssid");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long timestamp = cursor.getLong(timestampIndex);
                String devicesMac = cursor.getString(devicesMacIndex);
                String ssid = cursor.getString(ssidIndex);
                result.add(new HistoryBean(timestamp, devicesMac, ssid));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
