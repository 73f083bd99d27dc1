/*
 * Implements the Room database behind AppDatabase. It supplies the open helper that creates, drops
 * and validates the Products, ScannedDevices and History tables, an invalidation tracker over
 * those same three tables, a bulk delete, and a lazily built DeviceDao. Room calls
 * createOpenHelper when the database is built, and the delegate's callbacks then run as the SQLite
 * file is created, opened or migrated. onOpen stores the open handle and starts the invalidation
 * tracker, which LiveData queries rely on to learn of table changes. One DAO is made per database
 * object and shared by every caller.
 */
package com.brivizo.whousemywifi.database;

import android.content.Context;

import app.database.DeviceDao;
import app.database.DeviceDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase  {
    /**
     * Volatile so that the unlocked first read in getProductDao sees a DAO fully published by
     * another thread.
     */
    public volatile DeviceDao productDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate reports schema version 1. The two hash strings passed after it are identity
        // hashes that Room compares with the one stored in room_master_table to decide whether the
        // file's schema matches this code.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `company` TEXT)");

                // macAddress is the only primary key column, so a second row with the same MAC
                // hits the key constraint instead of adding a duplicate.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ScannedDevices` (`macAddress` TEXT NOT NULL, `name` TEXT, `deviceOs` TEXT, `brand` TEXT, `getway` TEXT, `dns1` TEXT, `dns2` TEXT, `known` INTEGER, `ipAddress` TEXT, `isAlive` INTEGER, `devicetype` INTEGER, `hostname` TEXT, PRIMARY KEY(`macAddress`))");

                // History is keyed by timestampt alone, so two rows with the same timestamp value
                // cannot both be stored.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`timestampt` INTEGER NOT NULL, `devicesMac` TEXT NOT NULL, `ssid` TEXT, PRIMARY KEY(`timestampt`))");

                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

                // INSERT OR REPLACE on the fixed id 42 keeps a single identity row when table
                // creation runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63a8b36c6f75d56c63421d6f1fd70d3c')");

            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the three entity tables are dropped; room_master_table stays. A destructive
                // fallback drops these tables and then runs createAllTables again.
                _db.execSQL("DROP TABLE IF EXISTS `Products`");
                _db.execSQL("DROP TABLE IF EXISTS `ScannedDevices`");
                _db.execSQL("DROP TABLE IF EXISTS `History`");

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // The loop only checks that no registered callback is null; it calls no callback's
                // onCreate.
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if(callbacks != null) {
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        // registered callbacks must not be null
                        if (AppDatabase_Impl.this.mCallbacks.get(index) == null) {
                            throw null;
                        }
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker is set up and before callbacks run, so
                // anything they reach through this object finds the open database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if(callbacks != null) {
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        AppDatabase_Impl.this.mCallbacks.get(index).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's helper removes its full-text-search sync triggers before migrations run;
                // none of the tables here are FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Validation checks Products, then ScannedDevices, then History, and stops at the
                // first mismatch. Each column is given as name, type, not-null and primary-key
                // position: for example, Products expects id as INTEGER, not null and key position
                // 1, with mac and company as nullable TEXT at position 0, and no foreign keys or
                // indices. If a migration leaves out a column or changes a type, equals fails and
                // an IllegalStateException shows both the expected and the found shape.
                HashMap<String, TableInfo.Column> productColumns = new HashMap<>(3);
                productColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                productColumns.put("mac", new TableInfo.Column("mac", "TEXT", false, 0));
                productColumns.put("company", new TableInfo.Column("company", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> productForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> productIndices = new HashSet<>(0);
                TableInfo productExpected = new TableInfo("Products", productColumns, productForeignKeys, productIndices);
                TableInfo productFound = TableInfo.read(_db, "Products");
                if(!productExpected.equals(productFound)) {
                    throw new IllegalStateException("Migration didn't properly handle Products(com.brivizo.whousemywifi.model.VendorBean).\n Expected:\n" + productExpected + "\n Found:\n" + productFound);
                } else {
                    // Of the twelve ScannedDevices columns, only macAddress is not null, and it is
                    // the sole key column.
                    HashMap<String, TableInfo.Column> deviceColumns = new HashMap<>(12);
                    deviceColumns.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 1));
                    deviceColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                    deviceColumns.put("deviceOs", new TableInfo.Column("deviceOs", "TEXT", false, 0));
                    deviceColumns.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
                    deviceColumns.put("getway", new TableInfo.Column("getway", "TEXT", false, 0));
                    deviceColumns.put("dns1", new TableInfo.Column("dns1", "TEXT", false, 0));
                    deviceColumns.put("dns2", new TableInfo.Column("dns2", "TEXT", false, 0));
                    deviceColumns.put("known", new TableInfo.Column("known", "INTEGER", false, 0));
                    deviceColumns.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0));
                    deviceColumns.put("isAlive", new TableInfo.Column("isAlive", "INTEGER", false, 0));
                    deviceColumns.put("devicetype", new TableInfo.Column("devicetype", "INTEGER", false, 0));
                    deviceColumns.put("hostname", new TableInfo.Column("hostname", "TEXT", false, 0));
                    HashSet<TableInfo.ForeignKey> deviceForeignKeys = new HashSet<>(0);
                    HashSet<TableInfo.Index> deviceIndices = new HashSet<>(0);
                    TableInfo deviceExpected = new TableInfo("ScannedDevices", deviceColumns, deviceForeignKeys, deviceIndices);
                    TableInfo deviceFound = TableInfo.read(_db, "ScannedDevices");
                    if(!deviceExpected.equals(deviceFound)) {
                        throw new IllegalStateException("Migration didn't properly handle ScannedDevices(com.brivizo.whousemywifi.model.DeviceBean).\n Expected:\n" + deviceExpected + "\n Found:\n" + deviceFound);
                    } else {
                        HashMap<String, TableInfo.Column> historyColumns = new HashMap<>(3);
                        // Both timestampt, which is the key, and devicesMac must be not null, as
                        // in the CREATE statement for History.
                        historyColumns.put("timestampt", new TableInfo.Column("timestampt", "INTEGER", true, 1));
                        historyColumns.put("devicesMac", new TableInfo.Column("devicesMac", "TEXT", true, 0));
                        historyColumns.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0));
                        HashSet<TableInfo.ForeignKey> historyForeignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> historyIndices = new HashSet<>(0);
                        TableInfo historyExpected = new TableInfo("History", historyColumns, historyForeignKeys, historyIndices);
                        TableInfo historyFound = TableInfo.read(_db, "History");
                        if(!historyExpected.equals(historyFound)) {
                            throw new IllegalStateException("Migration didn't properly handle History(com.brivizo.whousemywifi.history.HistoryBean).\n Expected:\n" + historyExpected + "\n Found:\n" + historyFound);
                        }
                    }
                }
            }
        }, "63a8b36c6f75d56c63421d6f1fd70d3c", "5467d3d7207ace564b608050fa228ed8");
        // Once the delegate exists, the factory from the configuration builds the real SQLite
        // helper with the configured file name and this callback.
        Context context = configuration.context;
        String name = configuration.name;
        // Without a context the helper cannot be created, so this fails before any file is
        // touched.
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        if (configuration.sqliteOpenHelperFactory == null) {
            throw null;
        }
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, the tracker observes exactly Products, ScannedDevices
        // and History.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"Products", "ScannedDevices", "History"});
    }

    @Override
    public void clearAllTables() {
        // Rows are deleted but the tables and room_master_table are kept, so the schema and its
        // stored identity hash stay valid.
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        _db.execSQL("DELETE FROM `Products`");
        _db.execSQL("DELETE FROM `ScannedDevices`");
        _db.execSQL("DELETE FROM `History`");
    }

    @Override
    public DeviceDao getProductDao() {
        // Double-checked lazy creation: the fast path reads the volatile field without a lock, and
        // the slow path locks on this database object, so two threads racing on first use get the
        // same DeviceDaoImpl.
        DeviceDao dao;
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
