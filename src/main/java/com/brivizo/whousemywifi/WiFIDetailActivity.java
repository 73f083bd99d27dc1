/*
 * Lists this phone's Wi-Fi details. onCreate reads one NetInfo and turns its SSID, IP, gateway and
 * both DNS addresses into five title and value rows, in that order. An ItemAdapter shows them in a
 * vertical RecyclerView, and the up arrow finishes the activity.
 */
package com.brivizo.whousemywifi;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.NetInfo;
import app.summary.ItemAdapter;
import app.summary.ItemViewBean;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows this network's details from NetInfo as title and value rows, as DeviceDetailActivity shows
 * a device.
 */
public final class WiFIDetailActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // NetInfo is read once, at creation, so the rows do not follow later network changes.
        NetInfo netInfo = new NetInfo(this);
        List<ItemViewBean> rows = new ArrayList<>();
        // Row order is fixed; AppJobsTest reads SSID, IP, gateway and DNS1 at positions 0 to 3.
        rows.add(new ItemViewBean("SSID:", netInfo.ssid, null, null, null, 28));
        rows.add(new ItemViewBean("IP Address:", netInfo.ipAddress, null, null, null, 28));
        rows.add(new ItemViewBean("Gateway:", netInfo.gateway, null, null, null, 28));
        rows.add(new ItemViewBean("DNS Address1:", netInfo.dns1, null, null, null, 28));
        rows.add(new ItemViewBean("DNS Address2:", netInfo.dns2, null, null, null, 28));
        ItemAdapter adapter = new ItemAdapter(rows);
        // These rows have no button, so the toggle callback is never called.
        adapter.listener = (position, known) -> Unit.INSTANCE;
        RecyclerView wifiInfo = (RecyclerView) findViewById(R.id.wifiInfo);
        wifiInfo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        wifiInfo.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finish() the item still goes on to the superclass, whose result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
