/*
 * Shows the details of one device passed in through the launching intent, lets the user mark it
 * known or not, and hands the possibly changed device back when the screen closes. onCreate builds
 * label/value rows from the device, picks a logo from its type, and wires a RecyclerView adapter
 * whose listener writes the known flag both to the Room database and to the in-memory device. When
 * the "From" extra is "History", the edit controls are hidden and the known row gets a different
 * last argument. Views are looked up through findCachedView, which keeps findViewById results in
 * viewCache.
 */
package com.brivizo.whousemywifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brivizo.whousemywifi.database.AppDatabase;

import app.ViewIds;
import app.database.DeviceDao;
import app.database.DeviceDaoImpl;
import app.model.DeviceBean;
import app.summary.ItemAdapter;
import app.summary.ItemViewBean;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DeviceDetailActivity extends AppCompatActivity {
    public ItemAdapter deviceAdapter;
    public DeviceBean device;
    /**
     * Created lazily by findCachedView; maps boxed view ids to the views found for them.
     */
    public HashMap viewCache;
    /**
     * Rows in display order: eight fixed device fields, then the known row, which is added only
     * when a device was passed in.
     */
    public List<ItemViewBean> detailItems = new ArrayList<>();
    /**
     * Filled from the "From" extra and compared case-insensitively with "History" to choose
     * read-only mode.
     */
    public String source = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        // Requests a banner ad into the adView before any device data is read.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        ((AdView) findCachedView(ViewIds.adView)).loadAd(adRequest);

        Intent intent = getIntent();
        // Null when the extra is missing; then every value row reads "null", no logo is chosen, no
        // known row is added and the title is empty.
        device = (DeviceBean) intent.getSerializableExtra("MyObject");
        // String.valueOf turns a missing extra into the text "null", so source is never null and
        // such a launch counts as not coming from history.
        source = String.valueOf(intent.getStringExtra("From"));
        // Case-insensitive, so "history" or "HISTORY" also hide the edit icon, the router settings
        // button and its hint text.
        if (StringsKt.equals(source, "History", true)) {
            ImageView editIcon = (ImageView) findCachedView(ViewIds.imgEdit);
            editIcon.setVisibility(View.INVISIBLE);
            Button routerSettingsButton = (AppCompatButton) findCachedView(ViewIds.btnRouterSettings);
            routerSettingsButton.setVisibility(View.INVISIBLE);
            TextView orYouCanText = (AppCompatTextView) findCachedView(ViewIds.tvOrYouCan);
            orYouCanText.setVisibility(View.INVISIBLE);
        }

        // 28 marks the last three fields as left at their defaults
        detailItems.add(new ItemViewBean("Name:", String.valueOf(device != null ? device.name : null), null, null, null, 28));
        detailItems.add(new ItemViewBean("Device OS:", String.valueOf(device != null ? device.deviceOs : null), null, null, null, 28));
        detailItems.add(new ItemViewBean("Brand:", String.valueOf(device != null ? device.brand : null), null, null, null, 28));
        detailItems.add(new ItemViewBean("IP Address:", String.valueOf(device != null ? device.ipAddress : null), null, null, null, 28));
        detailItems.add(new ItemViewBean("MAC Address:", String.valueOf(device != null ? device.macAddress : null), null, null, null, 28));
        detailItems.add(new ItemViewBean("Gateway:", String.valueOf(device != null ? device.gateway : null), null, null, null, 28));
        detailItems.add(new ItemViewBean("DNS Address1:", String.valueOf(device != null ? device.dns1 : null), null, null, null, 28));
        detailItems.add(new ItemViewBean("DNS Address2:", String.valueOf(device != null ? device.dns2 : null), null, null, null, 28));

        DeviceBean current = device;
        if (current != null) {
            // Types map to icons: 1 router, 2 PC, 4 iOS and 0 Android; null or any other value,
            // such as 3, leaves whatever image the layout supplies.
            Integer deviceType = current.deviceType;
            ImageView logo;
            if (deviceType != null && deviceType.intValue() == 1) {
                logo = (ImageView) findCachedView(ViewIds.imgLogo);
                if (logo != null) {
                    logo.setImageResource(R.drawable.icn_router);
                }
            } else if (deviceType != null && deviceType.intValue() == 2) {
                logo = (ImageView) findCachedView(ViewIds.imgLogo);
                if (logo != null) {
                    logo.setImageResource(R.drawable.icn_pc);
                }
            } else if (deviceType != null && deviceType.intValue() == 4) {
                logo = (ImageView) findCachedView(ViewIds.imgLogo);
                if (logo != null) {
                    logo.setImageResource(R.drawable.icn_ios);
                }
            } else if (deviceType != null && deviceType.intValue() == 0) {
                logo = (ImageView) findCachedView(ViewIds.imgLogo);
                if (logo != null) {
                    logo.setImageResource(R.drawable.icn_android);
                }
            }
            // Both branches add the same row with the device's known value; only the last argument
            // differs, false when opened from history and true otherwise.
            if (StringsKt.equals(source, "History", true)) {
                detailItems.add(new ItemViewBean("Known or not:", "Stranger", Boolean.TRUE, current.known, Boolean.FALSE));
            } else {
                detailItems.add(new ItemViewBean("Known or not:", "Stranger", Boolean.TRUE, current.known, Boolean.TRUE));
            }
        }
        ((RecyclerView) findCachedView(ViewIds.deviceInfo)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Stores the changed "known" state of the device
        final class KnownChangedCallback extends Lambda<Unit> implements Function2<Integer, Boolean, Unit> {
            /**
             * Arity 2 matches the (position, checked) pair that Function2 delivers.
             */
            public KnownChangedCallback() {
                super(2);
            }

            @Override
            public Unit invoke(Integer position, Boolean checked) {
                // The position is unboxed but not used; whichever row fires, the target is the
                // device shown on this screen.
                position.intValue();
                boolean isKnown = checked;
                DeviceDetailActivity activity = DeviceDetailActivity.this;
                DeviceBean device = activity.device;
                if (device != null) {
                    try {
                        // The second null check inside the lock skips building when another thread
                        // finished building while this one waited, so at most one instance is
                        // stored.
                        if (AppDatabase.instance == null) {
                            synchronized (AppDatabase.lock) {
                                if (AppDatabase.instance == null) {
                                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(activity, AppDatabase.class, "companies.sqlite");
                                    // Allowed so that updateKnown can run synchronously from this
                                    // callback, which does not move the work to another thread.
                                    builder.allowMainThreadQueries();
                                    // Room recreates the database, dropping its rows, when a
                                    // schema change has no migration path; MIGRATION_1_2 covers
                                    // version 1 to 2.
                                    builder.fallbackToDestructiveMigration();
                                    builder.addMigrations(AppDatabase.MIGRATION_1_2);
                                    AppDatabase database = builder.build();
                                    AppDatabase.instance = database;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // If building fails, the exception is only printed; instance stays null,
                        // the database write below is skipped, yet the in-memory flag still
                        // changes.
                        e.printStackTrace();
                    }
                    AppDatabase database = AppDatabase.instance;
                    if (database != null) {
                        DeviceDao deviceDao = database.getProductDao();
                        if (deviceDao != null) {
                            String macAddress = device.macAddress;
                            ((DeviceDaoImpl) deviceDao).updateKnown(isKnown, macAddress);
                        }
                    }
                    // Changing the shared device object means the new value goes back to the
                    // caller in "ReObject" even when the database write was skipped.
                    device.known = isKnown;
                }
                return Unit.INSTANCE;
            }
        }

        deviceAdapter = new ItemAdapter(detailItems);
        // The callback is attached after the adapter is built and before the adapter is set on the
        // RecyclerView.
        deviceAdapter.listener = new KnownChangedCallback();
        RecyclerView deviceInfo = (RecyclerView) findCachedView(ViewIds.deviceInfo);
        deviceInfo.setAdapter(deviceAdapter);
        TextView deviceNameView = (AppCompatTextView) findCachedView(ViewIds.tvDeviceName);
        // setText(null) shows an empty title when no device was passed; the edit icon and router
        // button below get listener indexes 0 and 1.
        deviceNameView.setText(device != null ? device.name : null);
        ((ImageView) findCachedView(ViewIds.imgEdit)).setOnClickListener(new DeviceDetailClickListener(0, this));
        ((AppCompatButton) findCachedView(ViewIds.btnRouterSettings)).setOnClickListener(new DeviceDetailClickListener(1, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up and back both return the possibly edited device as "ReObject" with RESULT_OK,
        // so the caller can refresh its copy.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("ReObject", device);
            setResult(RESULT_OK, intent);
            finish();
        }
        // Every item, home included, still goes to the superclass, which handles any item other
        // than home.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("ReObject", device);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Looks each id up once and reuses the view afterwards; a missing view is stored as null, so
     * its lookup is repeated on every later call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The int id is boxed to serve as the map key.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
