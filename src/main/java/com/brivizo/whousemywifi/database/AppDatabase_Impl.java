package com.brivizo.whousemywifi.database;

import android.content.Context;

import app.database.DeviceDao;
import app.database.DeviceDaoImpl;

import h.r.f_2;
import h.r.h_2;
import h.r.i_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase  {
    public volatile DeviceDao productDao;

    @Override
    public h.t.a.c f(h.r.a configuration) {
        final i_2 _openCallback = new i_2(configuration, new i_2.a(1) {
            @Override
            public void a(h.t.a.b _db) {
                ((h.t.a.f.a)_db).f.execSQL( "CREATE TABLE IF NOT EXISTS `Products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `company` TEXT)");

                ((h.t.a.f.a)_db).f.execSQL( "CREATE TABLE IF NOT EXISTS `ScannedDevices` (`macAddress` TEXT NOT NULL, `name` TEXT, `deviceOs` TEXT, `brand` TEXT, `getway` TEXT, `dns1` TEXT, `dns2` TEXT, `known` INTEGER, `ipAddress` TEXT, `isAlive` INTEGER, `devicetype` INTEGER, `hostname` TEXT, PRIMARY KEY(`macAddress`))");

                ((h.t.a.f.a)_db).f.execSQL( "CREATE TABLE IF NOT EXISTS `History` (`timestampt` INTEGER NOT NULL, `devicesMac` TEXT NOT NULL, `ssid` TEXT, PRIMARY KEY(`timestampt`))");

                ((h.t.a.f.a)_db).f.execSQL( "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

                ((h.t.a.f.a)_db).f.execSQL( "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63a8b36c6f75d56c63421d6f1fd70d3c')");

            }

            @Override
            public void b(h.t.a.b _db) {
                ((h.t.a.f.a)_db).f.execSQL( "DROP TABLE IF EXISTS `Products`");
                ((h.t.a.f.a)_db).f.execSQL( "DROP TABLE IF EXISTS `ScannedDevices`");
                ((h.t.a.f.a)_db).f.execSQL( "DROP TABLE IF EXISTS `History`");

            }

            @Override
            public void c(h.t.a.b _db) {
                // This pass only checks that no registered callback is null; a null entry ends
                // creation with a NullPointerException from throw null.
                List<h_2.b> callbacks = AppDatabase_Impl.this.h_3;
                if(callbacks != null) {
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        // registered callbacks must not be null
                        if ((h_2.b) AppDatabase_Impl.this.h_3.get(index) == null) {
                            throw null;
                        }
                    }
                }

            }

            @Override
            public void d(h.t.a.b _db) {
                // The open database is stored before the callbacks run, so a callback that touches
                // this database sees it already assigned.
                AppDatabase_Impl.this.a_3 = _db;
                AppDatabase_Impl.this.i(_db);
                List<h_2.b> callbacks = AppDatabase_Impl.this.h_3;
                if(callbacks != null) {
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        AppDatabase_Impl.this.h_3.get(index).a(_db);
                    }
                }

            }

            @Override
            public void e(h.t.a.b _db) {
            }

            @Override
            public void f(h.t.a.b _db) {
                h.r.o.a.a(_db);
            }

            @Override
            public void g(h.t.a.b _db) {
                // The expected columns mirror the CREATE statements in the create step; the
                // booleans mark NOT NULL and the last number is the column's position in the
                // primary key, 0 meaning none.
                HashMap<String, h.r.o.b.a> productColumns = new HashMap<>(3);
                productColumns.put("id", new h.r.o.b.a("id", "INTEGER", true, 1));
                productColumns.put("mac", new h.r.o.b.a("mac", "TEXT", false, 0));
                productColumns.put("company", new h.r.o.b.a("company", "TEXT", false, 0));
                HashSet<h.r.o.b.b_2> productForeignKeys = new HashSet<>(0);
                HashSet<h.r.o.b.d> productIndices = new HashSet<>(0);
                h.r.o.b productExpected = new h.r.o.b("Products", productColumns, productForeignKeys, productIndices);
                h.r.o.b productFound = h.r.o.b.a(_db, "Products");
                // Each table is checked only after the one before it matches, so the first
                // mismatch stops the open and later tables are never inspected.
                if(!productExpected.equals(productFound)) {
                    throw new IllegalStateException("Migration didn't properly handle Products(com.brivizo.whousemywifi.model.VendorBean).\n Expected:\n" + productExpected + "\n Found:\n" + productFound);
                } else {
                    HashMap<String, h.r.o.b.a> deviceColumns = new HashMap<>(12);
                    deviceColumns.put("macAddress", new h.r.o.b.a("macAddress", "TEXT", true, 1));
                    deviceColumns.put("name", new h.r.o.b.a("name", "TEXT", false, 0));
                    deviceColumns.put("deviceOs", new h.r.o.b.a("deviceOs", "TEXT", false, 0));
                    deviceColumns.put("brand", new h.r.o.b.a("brand", "TEXT", false, 0));
                    deviceColumns.put("getway", new h.r.o.b.a("getway", "TEXT", false, 0));
                    deviceColumns.put("dns1", new h.r.o.b.a("dns1", "TEXT", false, 0));
                    deviceColumns.put("dns2", new h.r.o.b.a("dns2", "TEXT", false, 0));
                    deviceColumns.put("known", new h.r.o.b.a("known", "INTEGER", false, 0));
                    deviceColumns.put("ipAddress", new h.r.o.b.a("ipAddress", "TEXT", false, 0));
                    deviceColumns.put("isAlive", new h.r.o.b.a("isAlive", "INTEGER", false, 0));
                    deviceColumns.put("devicetype", new h.r.o.b.a("devicetype", "INTEGER", false, 0));
                    deviceColumns.put("hostname", new h.r.o.b.a("hostname", "TEXT", false, 0));
                    HashSet<h.r.o.b.b_2> deviceForeignKeys = new HashSet<>(0);
                    HashSet<h.r.o.b.d> deviceIndices = new HashSet<>(0);
                    h.r.o.b deviceExpected = new h.r.o.b("ScannedDevices", deviceColumns, deviceForeignKeys, deviceIndices);
                    h.r.o.b deviceFound = h.r.o.b.a(_db, "ScannedDevices");
                    if(!deviceExpected.equals(deviceFound)) {
                        throw new IllegalStateException("Migration didn't properly handle ScannedDevices(com.brivizo.whousemywifi.model.DeviceBean).\n Expected:\n" + deviceExpected + "\n Found:\n" + deviceFound);
                    } else {
                        // History is keyed on timestampt alone, so two entries with the same
                        // timestamp cannot both be stored.
                        HashMap<String, h.r.o.b.a> historyColumns = new HashMap<>(3);
                        historyColumns.put("timestampt", new h.r.o.b.a("timestampt", "INTEGER", true, 1));
                        historyColumns.put("devicesMac", new h.r.o.b.a("devicesMac", "TEXT", true, 0));
                        historyColumns.put("ssid", new h.r.o.b.a("ssid", "TEXT", false, 0));
                        HashSet<h.r.o.b.b_2> historyForeignKeys = new HashSet<>(0);
                        HashSet<h.r.o.b.d> historyIndices = new HashSet<>(0);
                        h.r.o.b historyExpected = new h.r.o.b("History", historyColumns, historyForeignKeys, historyIndices);
                        h.r.o.b historyFound = h.r.o.b.a(_db, "History");
                        if(!historyExpected.equals(historyFound)) {
                            throw new IllegalStateException("Migration didn't properly handle History(com.brivizo.whousemywifi.history.HistoryBean).\n Expected:\n" + historyExpected + "\n Found:\n" + historyFound);
                        }
                    }
                }
            }
        }, "63a8b36c6f75d56c63421d6f1fd70d3c", "5467d3d7207ace564b608050fa228ed8");
        Context context = configuration.b;
        String name = configuration.c;
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // This throws a NullPointerException when the configuration holds no open-helper factory;
        // the factory is not used further here.
        if ((h.t.a.f.c) configuration.a == null) {
            throw null;
        }
        return new h.t.a.f.b(context, name, _openCallback);
    }

    @Override
    public f_2 e() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // These three names are the tables the invalidation tracker can watch; a query may only
        // observe tables listed here.
        return new f_2(this, shadowTables, viewTables, new String[]{"Products", "ScannedDevices", "History"});
    }

    @Override
    public DeviceDao getProductDao() {
        DeviceDao dao;
        // Double-checked locking: the volatile field lets the unsynchronized read see a fully
        // built DAO, and the second check inside the lock stops two threads from each building
        // one.
        if(this.productDao != null) {
            dao = this.productDao;
            return dao;
        } else {
            synchronized(this) {
                if(this.productDao == null) {
                    this.productDao = new DeviceDaoImpl(this);
                }

                dao = this.productDao;
                return dao;
            }
        }
    }
}
