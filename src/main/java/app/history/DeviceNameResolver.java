/*
 * Labels the home screen with the current network or the vendor of macRef. run strips the colons
 * from macRef and keeps the first six hex digits in upper case, so "aa:bb:cc:dd:ee:ff" gives
 * "AABBCC". It creates the shared AppDatabase if needed and asks the product DAO for the company
 * with that prefix. If none is found, it stores Build.MANUFACTURER under the prefix and uses that
 * name. Finally tvDeviceName shows the SSID plus " Connected", or the company plus " Connected"
 * when the SSID is not usable.
 */
package app.history;

import android.app.Application;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;
import app.database.DeviceDao;
import app.database.DeviceDaoImpl;
import app.model.VendorBean;
import com.brivizo.whousemywifi.database.AppDatabase;
import com.brivizo.whousemywifi.design.HomeActivity;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceNameResolver implements Runnable {
    public final HomeActivity activity;
    /**
     * MAC address to resolve. With its colons removed it must keep at least six characters, or
     * substring throws.
     */
    public final String macRef;

    @Override
    public final void run() {
        // first six hex digits of the MAC address, without colons
        String working = macRef;
        String macPrefix = StringsKt.replace(working, ":", "", false).substring(0, 6);
        Intrinsics.checkExpressionValueIsNotNull(macPrefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String upperPrefix = macPrefix.toUpperCase();
        Intrinsics.checkExpressionValueIsNotNull(upperPrefix, "(this as java.lang.String).toUpperCase()");
        Application application = this.activity.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");

        try {
            // Double-checked locking on AppDatabase.lock: the unlocked test skips the lock once
            // the instance exists, and the second test inside the lock stops two threads from both
            // building it.
            if (AppDatabase.instance == null) {
                synchronized (AppDatabase.lock) {
                    if (AppDatabase.instance == null) {
                        // Builds over the same file name as CompaniesDbHelper's copy,
                        // companies.sqlite. Main-thread queries are allowed, data is discarded
                        // when no migration fits, and MIGRATION_1_2 covers version 1 to version 2.
                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(application, AppDatabase.class, "companies.sqlite");
                        builder.allowMainThreadQueries();
                        builder.fallbackToDestructiveMigration();
                        builder.addMigrations(AppDatabase.MIGRATION_1_2);
                        AppDatabase mDatabase = builder.build();
                        Intrinsics.checkExpressionValueIsNotNull(mDatabase, "Room.databaseBuilder(con\u2026\n                .build()");
                        AppDatabase.instance = mDatabase;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        AppDatabase database = AppDatabase.instance;
        String companyName;
        DeviceDao dao;
        // getProductDao returns the DeviceDao type, so the result is cast to reach getCompanyName.
        if (database != null && (dao = database.getProductDao()) != null) {
            companyName = ((DeviceDaoImpl) dao).getCompanyName(upperPrefix);
        } else {
            companyName = null;
        }

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (companyName == null) {
            // unknown vendor: store the device manufacturer for this prefix
            String newPrefix = StringsKt.replace(macRef, ":", "", false).substring(0, 6);
            Intrinsics.checkExpressionValueIsNotNull(newPrefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            String newUpperPrefix = newPrefix.toUpperCase();
            Intrinsics.checkExpressionValueIsNotNull(newUpperPrefix, "(this as java.lang.String).toUpperCase()");
            // Id 0 becomes NULL through the insert's nullif. The phone's own manufacturer is
            // stored as the company for this prefix, so later lookups of the prefix find it.
            VendorBean vendor = new VendorBean(0, newUpperPrefix, manufacturer, 0);
            companyName = manufacturer.toString();
            HomeActivity context = this.activity;
            // activity is final and set in the constructor, and getApplication above already used
            // it, so this branch is reached only if that call did not throw.
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            try {
                // Repeats the lazy creation, this time with the activity as the context, for the
                // case where the first attempt left instance null.
                if (AppDatabase.instance == null) {
                    synchronized (AppDatabase.lock) {
                        if (AppDatabase.instance == null) {
                            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "companies.sqlite");
                            builder.allowMainThreadQueries();
                            builder.fallbackToDestructiveMigration();
                            builder.addMigrations(AppDatabase.MIGRATION_1_2);
                            AppDatabase mDatabase = builder.build();
                            Intrinsics.checkExpressionValueIsNotNull(mDatabase, "Room.databaseBuilder(con\u2026\n                .build()");
                            AppDatabase.instance = mDatabase;
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            AppDatabase vendorDatabase = AppDatabase.instance;
            if (vendorDatabase != null) {
                DeviceDaoImpl productDao = (DeviceDaoImpl) vendorDatabase.getProductDao();
                // The main-thread check runs before the transaction, as it does in the DAO's own
                // write methods.
                productDao.__db.assertNotMainThread();
                // The vendor insert is wrapped in a transaction. setTransactionSuccessful() marks
                // it successful, and endTransaction() always ends it.
                productDao.__db.beginTransaction();
                try {
                    productDao.__insertionAdapterOfVendorBean.insert(vendor);
                    productDao.__db.setTransactionSuccessful();
                } finally {
                    productDao.__db.endTransaction();
                }
            }
        }

        TextView deviceNameView;
        String label;
        // The SSID is used only when it is non-null, non-empty, not blank, and is not "unknown"
        // in any letter case. Otherwise the label falls back to the company name.
        if (this.activity.getNetInfo().ssid != null) {
            CharSequence ssidText = this.activity.getNetInfo().ssid;
            Intrinsics.checkExpressionValueIsNotNull(ssidText, "netInfo.ssid");
            if (ssidText.length() != 0) {
                String ssid = this.activity.getNetInfo().ssid;
                Intrinsics.checkExpressionValueIsNotNull(ssid, "netInfo.ssid");
                if (!StringsKt.isBlank(ssid)) {
                    String ssid2 = this.activity.getNetInfo().ssid;
                    Intrinsics.checkExpressionValueIsNotNull(ssid2, "netInfo.ssid");
                    // contains ignores case, so any SSID holding "unknown", such as "Unknown
                    // Guest", falls back to the company name.
                    if (!StringsKt.contains(ssid2, "unknown", true)) {
                        deviceNameView = (AppCompatTextView) this.activity.findCachedView(ViewIds.tvDeviceName);
                        Intrinsics.checkExpressionValueIsNotNull(deviceNameView, "tvDeviceName");
                        label = this.activity.getNetInfo().ssid + " Connected";
                        deviceNameView.setText(label);
                        return;
                    }
                }
            }
        }

        deviceNameView = (AppCompatTextView) this.activity.findCachedView(ViewIds.tvDeviceName);
        Intrinsics.checkExpressionValueIsNotNull(deviceNameView, "tvDeviceName");
        // companyName here is either the stored company or Build.MANUFACTURER, because a failed
        // lookup always enters the branch above.
        label = companyName + " Connected";
        deviceNameView.setText(label);
    }

    public DeviceNameResolver(HomeActivity activity, String macRef) {
        this.activity = activity;
        this.macRef = macRef;
    }
}
