/*
 * Shows the devices stored for one history entry, which arrives as a serializable extra on the
 * launching intent. The list starts empty behind a progress bar. onCreate then splits the entry's
 * MAC string and looks up each MAC through the database's device DAO. Found devices are handed to
 * the adapter, and the progress bar is swapped for the list. The action-bar home button closes the
 * screen.
 */
package com.brivizo.whousemywifi.design

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivizo.whousemywifi.R
import com.brivizo.whousemywifi.database.AppDatabase
import app.devicelist.DeviceAdapter
import app.database.DeviceDaoImpl
import app.devicelist.HistoryBean
import app.model.DeviceBean
import app.history.DeviceDetailNavigator

class HisrotyDeviceActivity : AppCompatActivity() {
    private var adapter: DeviceAdapter? = null

    /**
     * Starts empty so the adapter can be built before any lookups run. It is later replaced by a
     * new list rather than filled in place.
     */
    private var mHistoryDevices:List<DeviceBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hisroty_device)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        val hdProgress = findViewById<ProgressBar>(R.id.hdProgress)
        val recycleHistoryDevice = findViewById<RecyclerView>(R.id.recycleHistoryDevice)
        // The progress bar stays visible and the list hidden until the lookups below finish.
        hdProgress.visibility = View.VISIBLE
        recycleHistoryDevice.visibility = View.INVISIBLE
        recycleHistoryDevice.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = DeviceAdapter(mHistoryDevices, DeviceDetailNavigator(this))
        recycleHistoryDevice.adapter = adapter

        val bundle = intent
        bundle?.let {
            // The extra is required: if it is missing, the non-null cast throws.
            val historyObject = it.getSerializableExtra("MyHistoryObject") as HistoryBean
            val devices = historyObject.devicesMac
            val list: ArrayList<DeviceBean> = ArrayList()
            // MAC addresses are stored joined by '#'
            val deviceList = devices.split("#")
            // For example, "a#b" gives two entries and so two lookups.
            for (i in deviceList){
                try {
                    // The lookup below reads instance, not this return value. If instance is still
                    // null, the chain yields null and the MAC is skipped.
                    AppDatabase.getInstance(this)
                } catch (e: Exception){
                    e.printStackTrace()
                }
                // A null instance or a MAC with no stored device gives null here, so that MAC is
                // left out and the list is just shorter.
                val device: DeviceBean? = (AppDatabase.instance?.productDao as DeviceDaoImpl?)?.getDevice(i)
                if (device!=null){
                    list.add(device)
                }
            }
            // Replaces the field with the collected list. The adapter still holds the empty list
            // it was built with, so it is pointed at the new one below.
            mHistoryDevices.also { mHistoryDevices = list }
            hdProgress.visibility = View.INVISIBLE
            recycleHistoryDevice.visibility = View.VISIBLE
            adapter?.apply {
                this.items = mHistoryDevices
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Home is the up arrow enabled in onCreate, and it finishes the activity. Every item, home
     * included, still goes to the superclass handler, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
