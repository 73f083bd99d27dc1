package com.brivizo.whousemywifi.database;

import android.content.Context;

import app.database.CompaniesDbHelper;
import app.database.DeviceDao;

import androidx.room.migration.Migration;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AppDatabase extends RoomDatabase {
public static volatile AppDatabase instance = null;
    public static final DatabaseInstaller  lock = new DatabaseInstaller();


    // Adds the id column to Products when upgrading from version 1 to 2
    public static final Migration MIGRATION_1_2 = new Migration(1,2){
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (database==null) {
                Intrinsics.checkNotNullParameter(database, "database");
                throw null;
            }
          database.execSQL("ALTER TABLE Products ADD id INTEGER");
        }
    };
    public abstract DeviceDao getProductDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "companies.sqlite");
                    builder.allowMainThreadQueries();
                    builder.fallbackToDestructiveMigration();
                    builder.addMigrations(MIGRATION_1_2);
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    public static final class DatabaseInstaller {

        // Copies the bundled companies database out of the assets unless it already exists
        public final boolean prepareDatabase(Context context) {
            // The path is the app's databases directory, so the helper checks the same folder
            // that Room opens.
            String outFileName = context.getDatabasePath(CompaniesDbHelper.DATABASE_NAME).getParent() + "/";
            CompaniesDbHelper companiesDb = new CompaniesDbHelper(context,outFileName);
            // An existing file is never overwritten, so a changed asset only reaches installs that
            // have no copy yet.
            boolean dbExist = companiesDb.databaseExists(outFileName);
            if (dbExist) {
                return true;
            }

            byte[] buffer = new byte[1024];
            int length;
            // Both streams are closed however the copy ends.
            try (InputStream myInput = context.getAssets().open("companies.sqlite");
                 OutputStream myOutput = new FileOutputStream(outFileName
                        + "companies.sqlite")) {
                // The loop stops when read returns -1 at end of stream; a zero-length read would
                // end it early too.
                while ((length = myInput.read(buffer, 0, 1024)) >  0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.close();
                myOutput.flush();
                myInput.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                new File(outFileName + "companies.sqlite").delete();
            }

            // A failed copy returns false, so callers can tell it from a successful one.
            return false;
        }

    }
}
