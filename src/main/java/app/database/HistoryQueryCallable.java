package app.database;

import android.database.Cursor;

import app.devicelist.HistoryBean;
import h.b.k.r;
import h.r.j_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Turns every row of the given query into a HistoryBean. The query is released in finalize, not
 * after call, so the callable may run more than once.
 */
public class HistoryQueryCallable implements Callable {
    public final DeviceDaoImpl dao;
    public final j_2 query;

    public HistoryQueryCallable(DeviceDaoImpl dao, j_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.g();
    }

    @Override
    public Object call() {
        Cursor cursor = h.r.o.a.b(this.dao.__db, this.query, false);

        ArrayList<HistoryBean> result;
        try {
            // The column is spelled "timestampt", the same as in the History table. Renaming one
            // side breaks the lookup.
            int timestampIndex = r.Y(cursor, "timestampt");
            int devicesMacIndex = r.Y(cursor, "devicesMac");
            int ssidIndex = r.Y(cursor, "ssid");
            // The list is sized from the row count, so an empty result gives an empty list, never
            // null.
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
