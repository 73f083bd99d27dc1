/*
 * Provides the bundled companies.sqlite database in a folder the caller names. The constructor
 * first checks DB_PATH + name with databaseExists. If that check fails, it lets SQLiteOpenHelper
 * create a database, closes it, and copies the asset of the same name over the file at DB_PATH.
 * onCreate and onUpgrade do nothing, so tables come only from the copied asset. close shuts
 * myDataBase and then the helper's own connection.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CompaniesDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "companies.sqlite";
    public final Context context;
    public SQLiteDatabase myDataBase;

    /**
     * DB_PATH is joined to the file name with no separator, so it must end in one: "/x/databases/"
     * gives "/x/databases/companies.sqlite".
     */
    public CompaniesDbHelper(Context context, String DB_PATH) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;

        final boolean databaseExist = databaseExists(DB_PATH);
        myDataBase = null;
        if (!databaseExist) {
            // Opening through the helper creates an empty database (onCreate adds nothing) before
            // the asset copy. myDataBase keeps this closed handle; it stays null when the file
            // already existed.
            myDataBase = this.getReadableDatabase();
            myDataBase.close();
            final String outFileName = DB_PATH + DATABASE_NAME;
            // copy the bundled database from the assets to DB_PATH; both streams are closed
            // however the copy ends
            try (final InputStream mInput = this.context.getAssets().open(DATABASE_NAME);
                 final OutputStream mOutput = new FileOutputStream(outFileName)) {
                int mLength;
                byte[] mBuffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1.
                while ((mLength = mInput.read(mBuffer, 0, mBuffer.length)) > 0){
                    mOutput.write(mBuffer, 0, mLength);
                }
                mOutput.flush();
                mOutput.close();
                mInput.close();
            } catch (IOException e) {
                e.printStackTrace();
                // An empty or partial file is removed, so it does not count as the database.
                new File(outFileName).delete();
            }
        }
    }


    @Override
    public void onCreate(SQLiteDatabase arg0) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    /**
     * Returns true only when the file exists, is not a folder, and opens read-write. An
     * SQLiteException is logged and gives false. The probe handle is closed before returning, so
     * no connection is left open.
     */
    public final boolean databaseExists(String DB_PATH) {
        SQLiteDatabase tempDB = null;
        try {
            final String dbPath = DB_PATH + DATABASE_NAME;
            final File dbFile = new File(dbPath);
            if (dbFile.exists() && dbFile.isDirectory() == false) {
                tempDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (tempDB != null) {
            tempDB.close();
        }

        return tempDB != null;
    }

    @Override
    public synchronized void close() {

        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }
}
