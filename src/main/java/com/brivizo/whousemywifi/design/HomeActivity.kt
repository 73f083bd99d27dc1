/*
 * Shows this device's MAC and IP, scans the local network through MainViewModel behind a modal
 * progress ring, and lists the devices found. onCreate wires the views, registers three LiveData
 * observers and only then calls startScan. startScan resets the view model's scan state and
 * launches scanNetwork in the view model's scope. The observers then update the ring from
 * remaining, replace the list and close the dialog from devicesLiveData, and write a history row
 * for each status. A tapped device opens a detail screen, and a returned copy replaces the entry
 * with the same MAC address.
 */
package com.brivizo.whousemywifi.design

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brivizo.whousemywifi.DeviceDetailActivity
import com.brivizo.whousemywifi.R
import com.brivizo.whousemywifi.RouterActivity
import com.brivizo.whousemywifi.WiFIDetailActivity
import com.brivizo.whousemywifi.database.AppDatabase
import com.timqi.sectorprogressview.ColorfulRingProgressView

import app.NetInfo
import app.NetUtils
import app.database.DeviceDaoImpl
import app.devicelist.DeviceAdapter
import app.devicelist.HistoryBean
import app.history.DeviceNameResolver
import app.model.DeviceBean
import app.viewmodel.MainViewModel
import app.viewmodel.scanNetwork

import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap

class HomeActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any observer or scan reads it; startScan also hands it to the
     * view model.
     */
    lateinit var netInfo: NetInfo
    private var deviceAdapter: DeviceAdapter? = null
    /**
     * Replaced by the list from devicesLiveData, so later edits in onActivityResult act on the
     * latest scan result.
     */
    var devices: MutableList<DeviceBean> = ArrayList()
    private var progressDialog: Dialog? = null
    /**
     * Created on first use by findCachedView; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Exposed as a plain field to Java callers; the exit buttons and onDestroy reach the dialog
     * through it.
     */
    @JvmField
    var exitDialog: AlertDialog? = null
    /**
     * Resolved on first access from this activity's ViewModelStore, through the two provider
     * classes below.
     */
    private val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)
        netInfo = NetInfo(this)
        val macAddress = NetUtils.getOwnMacAddress()
        val tv = findCachedView(R.id.tvDeviceMac) as AppCompatTextView
        tv.text = macAddress
        (findCachedView(R.id.tvDeviceIp) as AppCompatTextView).text =
            netInfo.ipAddress
        // Handler() binds to this thread's looper, so the resolver runs only after onCreate has
        // returned.
        Handler().post(DeviceNameResolver(this, macAddress))
        val tv2 = findCachedView(R.id.tvDeviceMac) as AppCompatTextView
        tv2.text = macAddress
        val mProgressBar = findCachedView(R.id.mProgressBar) as ProgressBar
        mProgressBar.visibility = View.GONE
        (findCachedView(R.id.deviceList) as RecyclerView).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        devices.clear()
        deviceAdapter = DeviceAdapter(devices, object : DeviceAdapter.DeviceItemListener {
            override fun onDeviceClick(deviceBean: DeviceBean) {
                val intent = Intent(this@HomeActivity, DeviceDetailActivity::class.java)
                intent.putExtra("MyObject", deviceBean)
                intent.putExtra("From", "NoneHistory")
                // Request code 202 is the one onActivityResult checks for.
                startActivityForResult(intent, 202)
            }
        })
        (findCachedView(R.id.deviceList) as RecyclerView).adapter = deviceAdapter
        viewModel.remaining.observe(this, Observer { remaining ->
            val value = 100.0f - (remaining.toLong() * 100 / 254).toFloat()
            // The ring and the label both show the same percent, and the label drops the fraction.
            if (progressDialog != null) {
                (progressDialog!!.findViewById<View>(R.id.crpv) as ColorfulRingProgressView?)?.setPercent(
                    value
                )
            }
            if (progressDialog != null) {
                val view =
                    progressDialog!!.findViewById<AppCompatTextView>(R.id.tvCenterMessage)
                val f = value.toInt()
                view?.text = (f.toString() + "%" + "\n" + "Scanning...")
            }
        })
        viewModel.devicesLiveData.observe(this, Observer { list ->
            if (progressDialog != null) {
                // The result list closes the scan dialog; it is not cancelable, so nothing else
                // closes it during a scan.
                progressDialog!!.dismiss()
            }
            devices = list
            if (deviceAdapter != null) {
                // The adapter gets the new list and a full refresh, since the whole list is
                // replaced.
                deviceAdapter!!.items = devices
                deviceAdapter!!.notifyDataSetChanged()
            }
            (findCachedView(R.id.tvDevicesCount) as AppCompatTextView).text =
                "Online Devices (" + list.size + ")"
            // Reads the stored devices; the result is not used here
            (AppDatabase.getInstance(this@HomeActivity)?.getProductDao() as DeviceDaoImpl?)?.getAllDevices()
        })
        // Each status is stored with the current time and the SSID. A null, blank or "unknown"
        // SSID, in any case, is stored as "---".
        viewModel.status.observe(this, Observer<String> { status ->
            val ssid = netInfo.ssid
            (AppDatabase.getInstance(this@HomeActivity)?.getProductDao() as DeviceDaoImpl?)?.insertHistory(
                HistoryBean(
                    System.currentTimeMillis(), status, if (ssid != null && !ssid.isEmpty() && !ssid.isBlank() && !ssid.equals(
                            "unknown",
                            ignoreCase = true
                        )
                    ) ssid else "---"
                )
            )
        })
        (findCachedView(R.id.fabScan) as FloatingActionButton).setOnClickListener(
            ClickListener(
                0,
                this
            )
        )
        (findCachedView(R.id.deviceLayout) as LinearLayout).setOnClickListener(
            ClickListener(
                1,
                this
            )
        )
        // Runs last, so the observers are already registered when the scan starts producing
        // values.
        startScan()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    /**
     * Each handled item returns true. Any other id goes to super, and false is returned whatever
     * super reports.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val intent: Intent
        when (item.itemId) {
            R.id.action_History -> {
                intent = Intent(this, HistoryActivity::class.java)
                startActivity(intent)
                return true
            }
            R.id.action_rate -> {
                // Tries the store app first; if no app handles the market scheme, the
                // ActivityNotFoundException falls through to the web page.
                try {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + this.packageName)
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)
                        )
                    )
                }
                return true
            }
            R.id.action_share -> {
                intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    this.getString(R.string.lbl_check_out) + " " + this.getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + this.applicationContext.packageName
                )
                intent.type = "text/plain"
                // The chooser lets the user pick the target app for the plain-text message.
                startActivity(Intent.createChooser(intent, this.getString(R.string.lbl_share)))
                return true
            }
            R.id.action_privacy -> {
                intent =
                    Intent("android.intent.action.VIEW", Uri.parse("http://appmaker.example/privacy-policy/privacy-policy.html"))
                startActivity(intent)
                return true
            }
            R.id.action_router -> {
                intent = Intent(this, RouterActivity::class.java)
                startActivity(intent)
                return true
            }
        }
        super.onOptionsItemSelected(item)
        return false
    }

    /**
     * Builds a new dialog on every call and replaces the old reference.
     */
    fun startScan() {
        progressDialog = Dialog(this@HomeActivity)
        progressDialog!!.window
            ?.setBackgroundDrawableResource(android.R.color.transparent)
        // The window has no title. The request must come before setContentView or the call throws.
        progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses cannot close the dialog, so it stays until devicesLiveData delivers a
        // result.
        progressDialog!!.setCancelable(false)
        progressDialog!!.setContentView(R.layout.dialog_progress)
        // Resets the ring to 0, since each call builds a fresh dialog.
        if (progressDialog != null) {
            (progressDialog!!.findViewById<View>(R.id.crpv) as ColorfulRingProgressView?)?.setPercent(
                0F
            )
        }
        progressDialog!!.show()
        // Clears the view model's device list and MAC string before launch, so results from an
        // earlier scan do not carry over.
        viewModel.netInfo = netInfo
        viewModel.devices.clear()
        viewModel.macList = ""
        viewModel.scope.launch {
            scanNetwork(
                viewModel,
                netInfo
            )
        }
        devices.clear()
    }

    /** Dismisses the scan and exit dialogs, so their windows do not outlive this activity. */
    override fun onDestroy() {
        progressDialog?.dismiss()
        exitDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Builds a fresh confirm dialog on each back press instead of finishing at once.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        val viewGroup = findViewById<View>(android.R.id.content) as ViewGroup
        // Passing the content view as parent with attachToRoot false gives the layout its params
        // without attaching it.
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.exit_dialog, viewGroup, false)
        val btnCancel = dialogView.findViewById<View>(R.id.btnCancel) as Button
        val btnExit = dialogView.findViewById<View>(R.id.btnExit) as Button
        btnCancel.setOnClickListener { exitDialog!!.dismiss() }
        btnExit.setOnClickListener {
            exitDialog!!.dismiss()
            // Brings up the home screen, then finishes this activity.
            val intent = Intent("android.intent.action.MAIN")
            intent.addCategory("android.intent.category.HOME")
            // The launcher opens in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
        builder.setView(dialogView)
        exitDialog = builder.create()
        exitDialog!!.show()
    }

    /**
     * One listener class serves both buttons. index picks the action, target must be a
     * HomeActivity, and any other index throws NullPointerException.
     */
    class ClickListener(private val index: Int, private val target: Any?) : View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                0 -> rescan(target as HomeActivity)
                1 -> {
                    val intent = Intent(target as HomeActivity?, WiFIDetailActivity::class.java)
                    (target as HomeActivity?)!!.startActivity(intent)
                }
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        /**
         * Lets ClickListener start a scan on the activity it was given.
         */
        fun rescan(activity: HomeActivity) {
            activity.startScan()
        }
    }

    /**
     * Gives ViewModelLazy the activity's store, read only when viewModel is first accessed.
     */
    class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }

    }
    class ViewModelFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Throws if the view model is requested before the activity is attached to its
            // Application.
            if (activity.application == null) {
                throw IllegalStateException("Your activity is not yet attached to the Application instance. You can't request ViewModel before onCreate call.")
            }
            return activity.defaultViewModelProviderFactory
        }

    }
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the request code 202 detail screen is applied; a cancelled return
        // or a missing extra leaves the list as it is.
        if (requestCode == 202 && resultCode == RESULT_OK && data != null) {
            // The extra is cast straight to DeviceBean.
            val obj = data.getSerializableExtra("ReObject") as DeviceBean
            val length = devices.size
            if (length < 0) {
                return
            }
            var i = 0
            // Linear search by MAC address; only the first match is replaced. With MACs A, B, C
            // and a returned B, i stops at 1 and devices[1] is swapped.
            while (i < length && obj.macAddress != devices[i].macAddress) {
                i++
            }
            // No device with that MAC is in the list, so nothing changes.
            if (i == length) {
                return
            }
            devices[i] = obj
            if (deviceAdapter != null) {
                deviceAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the cached view for id i, or calls findViewById on a miss. Only non-null results are
     * stored, so an id missing from the layout is looked up again each time and returns null.
     */
    fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result = if (viewCache?.get(i) == null) findViewById<View>(i)?.also {
            viewCache?.put(
                i,
                it
            )
        } else viewCache?.get(i)
        return result
    }
}
