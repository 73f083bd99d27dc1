package app.database;

import android.database.Cursor;

import app.devicelist.HistoryBean;
import app.model.DeviceBean;
import app.model.VendorBean;
import h.b.k.r;
import h.r.b;
import h.r.h_2;
import h.r.j_2;
import h.r.l;
import h.t.a.f.e;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each query binds its parameters in the exact column order of its SQL. Adding or moving a column
 * means changing the SQL string and the index numbers together.
 */
public final class DeviceDaoImpl implements DeviceDao {
    public final h_2 __db;
    public final b __insertionAdapterOfDeviceBean;
    public final b __insertionAdapterOfVendorBean;
    public final b __insertionAdapterOfHistoryBean;
    public final l __preparedStmtOfUpdateKnown;
    public final l __preparedStmtOfUpdateDeviceName;

    public DeviceDaoImpl(h_2 database) {
        super();
        this.__db = database;
        this.__insertionAdapterOfDeviceBean = new b(database) {
            @Override
            public String b() {
                // INSERT OR REPLACE means a device with an existing primary key overwrites the
                // stored row instead of failing. The column is spelled "getway" in the table.
                return "INSERT OR REPLACE INTO `ScannedDevices`(`macAddress`,`name`,`deviceOs`,`brand`,`getway`,`dns1`,`dns2`,`known`,`ipAddress`,`isAlive`,`devicetype`,`hostname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(e statement, Object o) {
                DeviceBean value = (DeviceBean) o;
                if (value.macAddress == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, value.macAddress);
                }

                if (value.name == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, value.name);
                }

                if (value.deviceOs == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value.deviceOs);
                }

                if (value.brand == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, value.brand);
                }

                if (value.gateway == null) {
                    statement.f.bindNull(5);
                } else {
                    statement.f.bindString(5, value.gateway);
                }

                if (value.dns1 == null) {
                    statement.f.bindNull(6);
                } else {
                    statement.f.bindString(6, value.dns1);
                }

                if (value.dns2 == null) {
                    statement.f.bindNull(7);
                } else {
                    statement.f.bindString(7, value.dns2);
                }

                // A nullable Boolean is stored as 1, 0 or NULL, so "unknown" stays different from
                // false.
                Integer knownValue;
                if (value.known == null) {
                    knownValue = null;
                } else {
                    knownValue = value.known ? 1 : 0;
                }

                if (knownValue == null) {
                    statement.f.bindNull(8);
                } else {
                    statement.f.bindLong(8, knownValue);
                }

                if (value.ipAddress == null) {
                    statement.f.bindNull(9);
                } else {
                    statement.f.bindString(9, value.ipAddress);
                }

                if (value.isAlive == null) {
                    statement.f.bindNull(10);
                } else {
                    statement.f.bindLong(10, value.isAlive);
                }

                if (value.deviceType == null) {
                    statement.f.bindNull(11);
                } else {
                    statement.f.bindLong(11, value.deviceType);
                }

                if (value.hostname == null) {
                    statement.f.bindNull(12);
                } else {
                    statement.f.bindString(12, value.hostname);
                }

            }
        };
        this.__insertionAdapterOfVendorBean = new b(database) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL. SQLite then assigns a fresh rowid, so 0
                // means "new row".
                return "INSERT OR REPLACE INTO `Products`(`id`,`mac`,`company`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void d(e statement, Object o) {
                VendorBean value = (VendorBean) o;
                statement.f.bindLong(1, (long) value.id);
                if (value.mac == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, value.mac);
                }

                if (value.company == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value.company);
                }

            }
        };
        this.__insertionAdapterOfHistoryBean = new b(database) {
            @Override
            public String b() {
                // The History column order here must match the binds below: 1 timestamp, 2 mac, 3
                // ssid.
                return "INSERT OR REPLACE INTO `History`(`timestampt`,`devicesMac`,`ssid`) VALUES (?,?,?)";
            }

            @Override
            public void d(e statement, Object o) {
                HistoryBean value = (HistoryBean) o;
                statement.f.bindLong(1, value.timestampt);
                if (value.devicesMac == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, value.devicesMac);
                }

                if (value.ssid == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value.ssid);
                }

            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateKnown = new l(database) {
            @Override
            public String b() {
                return "UPDATE ScannedDevices SET known = ? where macAddress = ?";
            }
        };
        this.__preparedStmtOfUpdateDeviceName = new l(database) {
            @Override
            public String b() {
                return "UPDATE ScannedDevices SET name = ? where macAddress = ?";
            }
        };
    }

    /**
     * Sets the known flag to 1 or 0 for one MAC address. A null mac binds NULL, which equals
     * nothing, so no row changes.
     */
    public void updateKnown(boolean known, String mac) {
        this.__db.b();
        e stmt = this.__preparedStmtOfUpdateKnown.a();
        int _argIndex = 1;
        stmt.f.bindLong(_argIndex, (long) (known ? 1 : 0));
        ++_argIndex;
        if (mac == null) {
            stmt.f.bindNull(_argIndex);
        } else {
            stmt.f.bindString(_argIndex, mac);
        }

        // The update runs inside a transaction. It commits only if k() is reached, and g() always
        // ends the transaction.
        this.__db.c();

        try {
            stmt.a();
            this.__db.k();
        } finally {
            this.__db.g();
            // release the shared statement if it is the one handed out
            if (stmt == this.__preparedStmtOfUpdateKnown.c) {
                this.__preparedStmtOfUpdateKnown.a.set(false);
            }
        }

    }

    /**
     * Sets the name of the device with this MAC address, in a transaction like updateKnown.
     */
    public void updateDeviceName(String name, String mac) {
        this.__db.b();
        e stmt = this.__preparedStmtOfUpdateDeviceName.a();
        if (name == null) {
            stmt.f.bindNull(1);
        } else {
            stmt.f.bindString(1, name);
        }

        if (mac == null) {
            stmt.f.bindNull(2);
        } else {
            stmt.f.bindString(2, mac);
        }

        this.__db.c();
        try {
            stmt.a();
            this.__db.k();
        } finally {
            this.__db.g();
            if (stmt == this.__preparedStmtOfUpdateDeviceName.c) {
                this.__preparedStmtOfUpdateDeviceName.a.set(false);
            }
        }
    }

    /**
     * Stores one scan in History, in a transaction.
     */
    public void insertHistory(HistoryBean history) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfHistoryBean.e(history);
            this.__db.k();
        } finally {
            this.__db.g();
        }
    }

    /**
     * Returns every stored device, each column read as getDevice reads it.
     */
    public List<DeviceBean> getAllDevices() {
        j_2 _statement = j_2.c("SELECT * FROM ScannedDevices", 0);
        this.__db.b();
        Cursor _cursor = h.r.o.a.b(this.__db, _statement, false);
        try {
            List<DeviceBean> result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int known = r.Y(_cursor, "known");
                int isAlive = r.Y(_cursor, "isAlive");
                int deviceType = r.Y(_cursor, "devicetype");
                result.add(new DeviceBean(_cursor.getString(r.Y(_cursor, "macAddress")), _cursor.getString(r.Y(_cursor, "name")),
                        _cursor.getString(r.Y(_cursor, "deviceOs")), _cursor.getString(r.Y(_cursor, "brand")),
                        _cursor.getString(r.Y(_cursor, "getway")), _cursor.getString(r.Y(_cursor, "dns1")),
                        _cursor.getString(r.Y(_cursor, "dns2")), _cursor.isNull(known) ? null : _cursor.getInt(known) != 0,
                        _cursor.getString(r.Y(_cursor, "ipAddress")), _cursor.isNull(isAlive) ? null : _cursor.getInt(isAlive),
                        _cursor.isNull(deviceType) ? null : _cursor.getInt(deviceType), _cursor.getString(r.Y(_cursor, "hostname"))));
            }
            return result;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * Returns the first row matching the MAC address, or null if no row matches. A null mac binds
     * NULL and so never matches.
     */
    public DeviceBean getDevice(String mac) {
        j_2 _statement = j_2.c("SELECT * FROM ScannedDevices where macAddress = ?", 1);
        if (mac == null) {
            _statement.e(1);
        } else {
            _statement.f(1, mac);
        }

        this.__db.b();
        Cursor _cursor = h.r.o.a.b(this.__db, _statement, false);

        DeviceBean result;
        try {
            int _cursorIndexOfMacAddress = r.Y(_cursor, "macAddress");
            int _cursorIndexOfName = r.Y(_cursor, "name");
            int _cursorIndexOfDeviceOs = r.Y(_cursor, "deviceOs");
            int _cursorIndexOfBrand = r.Y(_cursor, "brand");
            int _cursorIndexOfGateway = r.Y(_cursor, "getway");
            int _cursorIndexOfDns1 = r.Y(_cursor, "dns1");
            int _cursorIndexOfDns2 = r.Y(_cursor, "dns2");
            int _cursorIndexOfKnown = r.Y(_cursor, "known");
            int _cursorIndexOfIpAddress = r.Y(_cursor, "ipAddress");
            int _cursorIndexOfIsAlive = r.Y(_cursor, "isAlive");
            int _cursorIndexOfDeviceType = r.Y(_cursor, "devicetype");
            int _cursorIndexOfHostname = r.Y(_cursor, "hostname");
            DeviceBean _result = null;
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

                Boolean _tmpKnown;
                if (_tmp == null) {
                    _tmpKnown = null;
                } else {
                    // Any nonzero stored value reads back as true. NULL stays null.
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
            _statement.g();
        }

        return result;
    }

    /**
     * Returns the company for an exact mac key, or null. In the code shown, the key is an
     * upper-case six-hex-digit prefix.
     */
    public String getCompanyName(String mac) {
        j_2 _statement = j_2.c("SELECT company FROM Products where mac = ?", 1);
        _statement.f(1, mac);
        this.__db.b();
        Cursor _cursor = h.r.o.a.b(this.__db, _statement, false);

        String result;
        try {
            String _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
                // The early return still runs the finally block, so the cursor and statement are
                // released on both paths.
                return _result;
            }

            _result = null;
            result = _result;
        } finally {
            _cursor.close();
            _statement.g();
        }

        return result;
    }
}
