/*
 * Handles taps on a device row: the action chosen at construction either passes the tapped device
 * to the adapter's click listener or flips the device's known/stranger flag. A flip changes the
 * bean, recolours and relabels the row's status view, and then saves the new flag through the
 * device DAO with the device's MAC address. The Room database is built on first use under a shared
 * lock. The save runs synchronously inside the click handler, so it runs on the UI thread.
 */
package app.devicelist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivizo.whousemywifi.R;
import com.brivizo.whousemywifi.database.AppDatabase;

import app.devicelist.DeviceAdapter.DeviceViewHolder;
import app.database.DeviceDao;
import app.database.DeviceDaoImpl;
import app.model.DeviceBean;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceStatusListener implements View.OnClickListener {
    // 0: toggle the known/stranger status, 1: forward the click to the adapter's listener
    public final int action;
    public final Object holder;
    public final Object device;

    /**
     * The holder must be a DeviceViewHolder and the device a DeviceBean, because each click casts
     * both; other types fail with a ClassCastException at that point.
     */
    public DeviceStatusListener(int action, Object holder, Object device) {
        this.action = action;
        this.holder = holder;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            // An action other than 0 or 1 ends in a NullPointerException from throw null.
            if (action != 1) {
                throw null;
            }
            ((DeviceViewHolder) holder).adapter.listener.onDeviceClick((DeviceBean) device);
            return;
        }
        // A null known counts as known, as the adapter shows it, so a tap sets it to Stranger.
        if (!Intrinsics.areEqual(((DeviceBean) device).known, Boolean.FALSE)) {
            // With no status view, the tap changes nothing: the flag, the view and the database
            // all stay as they were.
            TextView infoStatus = ((DeviceViewHolder) holder).knownView;
            if (infoStatus != null) {
                ((DeviceBean) device).known = Boolean.FALSE;
                infoStatus.setBackgroundResource(R.drawable.btn_red);
                infoStatus.setText("Stranger");
                // The row's parent view supplies the Context that the database builder below
                // needs.
                Context context = ((DeviceViewHolder) holder).parent.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
                // Lazily creates the shared database instance
                try {
                    // Double-checked creation: the outer check skips the lock once the instance
                    // exists, and the inner check stops a second thread from building it again
                    // after waiting on the lock.
                    if (AppDatabase.instance == null) {
                        synchronized (AppDatabase.lock) {
                            if (AppDatabase.instance == null) {
                                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "companies.sqlite");
                                // Main-thread queries must be allowed because updateKnown is
                                // called directly from this click handler on the UI thread.
                                builder.allowMainThreadQueries();
                                // A schema version change with no registered migration drops and
                                // recreates the tables instead of failing; MIGRATION_1_2 covers
                                // the step from version 1 to 2.
                                builder.fallbackToDestructiveMigration();
                                builder.addMigrations(AppDatabase.MIGRATION_1_2);
                                AppDatabase database = builder.build();
                                Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(con\u2026\n                .build()");
                                AppDatabase.instance = database;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppDatabase appDatabase = AppDatabase.instance;
                if (appDatabase != null) {
                    DeviceDao deviceDao = appDatabase.getProductDao();
                    if (deviceDao != null) {
                        String macAddress = ((DeviceBean) device).macAddress;
                        ((DeviceDaoImpl) deviceDao).updateKnown(false, macAddress);
                    }
                }
            }
        } else {
            TextView infoStatus2 = ((DeviceViewHolder) holder).knownView;
            if (infoStatus2 != null) {
                ((DeviceBean) device).known = Boolean.TRUE;
                infoStatus2.setBackgroundResource(R.drawable.btn_green);
                infoStatus2.setText("Known");
                Context context = ((DeviceViewHolder) holder).parent.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
                // Lazily creates the shared database instance
                try {
                    if (AppDatabase.instance == null) {
                        synchronized (AppDatabase.lock) {
                            if (AppDatabase.instance == null) {
                                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "companies.sqlite");
                                builder.allowMainThreadQueries();
                                builder.fallbackToDestructiveMigration();
                                builder.addMigrations(AppDatabase.MIGRATION_1_2);
                                AppDatabase database = builder.build();
                                Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(con\u2026\n                .build()");
                                AppDatabase.instance = database;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppDatabase appDatabase = AppDatabase.instance;
                if (appDatabase != null) {
                    DeviceDao deviceDao = appDatabase.getProductDao();
                    if (deviceDao != null) {
                        String macAddress = ((DeviceBean) device).macAddress;
                        ((DeviceDaoImpl) deviceDao).updateKnown(true, macAddress);
                    }
                }
            }
        }
    }
}
