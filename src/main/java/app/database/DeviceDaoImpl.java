/*
 * Room-style data access for three tables: ScannedDevices, Products (MAC prefix to company) and
 * History. The constructor builds one insertion adapter per entity and two shared UPDATE
 * statements, all on the same RoomDatabase. Each write method acquires its statement, binds
 * arguments by position, runs it in a transaction and releases it. Read methods acquire a
 * RoomSQLiteQuery, run it through DBUtil.query and map columns back into objects, closing the
 * cursor and releasing the query in finally. Every public method calls assertNotMainThread before
 * it touches the database.
 */
package app.database;

import android.database.Cursor;

import app.devicelist.HistoryBean;
import app.model.DeviceBean;
import app.model.VendorBean;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DeviceDaoImpl implements DeviceDao {
    /**
     * Database that every adapter and statement is built on; HistoryQueryCallable and
     * DeviceNameResolver also read it directly.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<DeviceBean> __insertionAdapterOfDeviceBean;
    /**
     * Inserts VendorBean rows into Products; DeviceNameResolver calls it directly inside its own
     * transaction.
     */
    public final EntityInsertionAdapter<VendorBean> __insertionAdapterOfVendorBean;
    public final EntityInsertionAdapter<HistoryBean> __insertionAdapterOfHistoryBean;
    /**
     * Shared statements are reused across calls. acquire hands out the cached statement and
     * release gives it back, so every acquire must be paired with a release.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateKnown;
    public final SharedSQLiteStatement __preparedStmtOfUpdateDeviceName;

    public DeviceDaoImpl(RoomDatabase database) {
        super();
        this.__db = database;
        this.__insertionAdapterOfDeviceBean = new EntityInsertionAdapter<DeviceBean>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, an insert that clashes with a stored row on a key replaces that
                // row instead of failing. The column spelled getway is filled from the gateway
                // field at position 5.
                return "INSERT OR REPLACE INTO `ScannedDevices`(`macAddress`,`name`,`deviceOs`,`brand`,`getway`,`dns1`,`dns2`,`known`,`ipAddress`,`isAlive`,`devicetype`,`hostname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeviceBean value) {
                // The 12 placeholders are bound in the column order of the query, and a null field
                // binds SQL NULL.
                if (value.macAddress == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.macAddress);
                }

                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }

                if (value.deviceOs == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.deviceOs);
                }

                if (value.brand == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.brand);
                }

                if (value.gateway == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.gateway);
                }

                if (value.dns1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.dns1);
                }

                if (value.dns2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.dns2);
                }

                // known is a nullable Boolean stored as 1, 0 or NULL; true binds 1. getDevice and
                // getAllDevices turn any non-zero value back into true.
                Integer knownValue;
                if (value.known == null) {
                    knownValue = null;
                } else {
                    knownValue = value.known ? 1 : 0;
                }

                if (knownValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, knownValue);
                }

                if (value.ipAddress == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.ipAddress);
                }

                // isAlive and deviceType are nullable integers bound as longs, and null stays
                // NULL.
                if (value.isAlive == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.isAlive);
                }

                if (value.deviceType == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.deviceType);
                }

                if (value.hostname == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.hostname);
                }

            }
        };
        this.__insertionAdapterOfVendorBean = new EntityInsertionAdapter<VendorBean>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL. A VendorBean built with id 0, as
                // DeviceNameResolver builds one, is therefore inserted without an id value, while
                // a non-zero id is written as it is.
                return "INSERT OR REPLACE INTO `Products`(`id`,`mac`,`company`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VendorBean value) {
                // id is a primitive and is always bound, so only nullif can turn it into NULL.
                statement.bindLong(1, (long) value.id);
                if (value.mac == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.mac);
                }

                if (value.company == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.company);
                }

            }
        };
        this.__insertionAdapterOfHistoryBean = new EntityInsertionAdapter<HistoryBean>(database) {
            @Override
            public String createQuery() {
                // timestampt is a primitive long, so it is always bound; devicesMac and ssid may
                // be NULL.
                return "INSERT OR REPLACE INTO `History`(`timestampt`,`devicesMac`,`ssid`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryBean value) {
                statement.bindLong(1, value.timestampt);
                if (value.devicesMac == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.devicesMac);
                }

                if (value.ssid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.ssid);
                }

            }
        };
        this.__preparedStmtOfUpdateKnown = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows are matched by macAddress. A null mac binds NULL, which equals nothing in
                // SQL, so no row changes.
                return "UPDATE ScannedDevices SET known = ? where macAddress = ?";
            }
        };
        this.__preparedStmtOfUpdateDeviceName = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE ScannedDevices SET name = ? where macAddress = ?";
            }
        };
    }

    /**
     * Marks the device with this MAC as known (1) or not known (0). Argument 1 is the flag and
     * argument 2 the MAC, in the order of the two placeholders.
     */
    public void updateKnown(boolean known, String mac) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateKnown.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, (long) (known ? 1 : 0));
        ++_argIndex;
        if (mac == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, mac);
        }

        // The update runs inside a transaction. It commits only if setTransactionSuccessful() is
        // reached, and endTransaction() always ends the transaction.
        this.__db.beginTransaction();

        try {
            // The count of updated rows is ignored, so a MAC with no stored row changes nothing
            // and raises no error.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // release the shared statement if it is the one handed out
            this.__preparedStmtOfUpdateKnown.release(stmt);
        }

    }

    /**
     * Sets the name of the device with this MAC address, in a transaction like updateKnown.
     */
    public void updateDeviceName(String name, String mac) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateDeviceName.acquire();
        // A null name stores NULL in the name column.
        if (name == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, name);
        }

        if (mac == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, mac);
        }

        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDeviceName.release(stmt);
        }
    }

    /**
     * Stores one scan in History, in a transaction.
     */
    public void insertHistory(HistoryBean history) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // insert runs the OR REPLACE query, so a row that clashes on a History key is
            // replaced.
            this.__insertionAdapterOfHistoryBean.insert(history);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns every stored device, each column read as getDevice reads it.
     */
    public List<DeviceBean> getAllDevices() {
        // The second argument is 0 because the query has no placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ScannedDevices", 0);
        this.__db.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // The list is sized from the row count. With no rows the loop is skipped and an empty
            // list is returned, never null.
            List<DeviceBean> result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Column indexes are looked up again for every row, and getColumnIndexOrThrow
                // throws if a column is missing. NULL in known, isAlive or devicetype becomes a
                // null field; known 0 gives false and any other number gives true.
                int known = CursorUtil.getColumnIndexOrThrow(_cursor, "known");
                int isAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlive");
                int deviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "devicetype");
                result.add(new DeviceBean(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOs")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "brand")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "getway")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "dns1")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "dns2")), _cursor.isNull(known) ? null : _cursor.getInt(known) != 0,
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress")), _cursor.isNull(isAlive) ? null : _cursor.getInt(isAlive),
                        _cursor.isNull(deviceType) ? null : _cursor.getInt(deviceType), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hostname"))));
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose macAddress equals mac, or null when none matches. A null mac
     * binds NULL, which matches no row, so the result is null.
     */
    public DeviceBean getDevice(String mac) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ScannedDevices where macAddress = ?", 1);
        if (mac == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mac);
        }

        this.__db.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);

        DeviceBean result;
        try {
            // Indexes are resolved before the cursor moves, so a missing column throws even when
            // no row matches.
            int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfDeviceOs = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceOs");
            int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            int _cursorIndexOfGateway = CursorUtil.getColumnIndexOrThrow(_cursor, "getway");
            int _cursorIndexOfDns1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dns1");
            int _cursorIndexOfDns2 = CursorUtil.getColumnIndexOrThrow(_cursor, "dns2");
            int _cursorIndexOfKnown = CursorUtil.getColumnIndexOrThrow(_cursor, "known");
            int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
            int _cursorIndexOfIsAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlive");
            int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "devicetype");
            int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
            DeviceBean _result = null;
            // Only the first row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                String _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpDeviceOs = _cursor.getString(_cursorIndexOfDeviceOs);
                String _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                String _tmpGateway = _cursor.getString(_cursorIndexOfGateway);
                String _tmpDns1 = _cursor.getString(_cursorIndexOfDns1);
                String _tmpDns2 = _cursor.getString(_cursorIndexOfDns2);
                Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfKnown)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfKnown);
                }

                // The value is converted in two steps: NULL stays null, 0 becomes false, and any
                // other value, such as 1 or 2, becomes true.
                Boolean _tmpKnown;
                if (_tmp == null) {
                    _tmpKnown = null;
                } else {
                    _tmpKnown = _tmp != 0;
                }

                String _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
                Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsAlive)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlive);
                }

                Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDeviceType);
                }

                String _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
                _result = new DeviceBean(_tmpMacAddress, _tmpName, _tmpDeviceOs, _tmpBrand, _tmpGateway, _tmpDns1, _tmpDns2, _tmpKnown, _tmpIpAddress, _tmp_1, _tmp_2, _tmpHostname);
            }

            result = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    /**
     * Looks up Products.company by exact mac, such as the prefix "AABBCC" built by
     * DeviceNameResolver, and returns the first match or null.
     */
    public String getCompanyName(String mac) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT company FROM Products where mac = ?", 1);
        _statement.bindString(1, mac);
        this.__db.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);

        String result;
        try {
            String _result;
            // The return inside try still runs the finally block, so the cursor and query are
            // released on both paths.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
                return _result;
            }

            _result = null;
            result = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return result;
    }
}
