/*
 * Shows the router screen and, on creation, logs the type name of the active network if there is
 * one. It then reads DHCP details from the Wi-Fi service only when that active network is Wi-Fi.
 */
package com.brivizo.whousemywifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

class RouterActivity : AppCompatActivity() {

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       setContentView(R.layout.activity_router)

        val connManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // This is null when no network is active, and both null-safe calls then skip the log.
        val mWifi = connManager.activeNetworkInfo

           mWifi?.let {
               it.typeName?.let { it1 -> Log.i("myNetworkType: ", it1) }
           }

        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // With no active network the safe call yields null, which never equals TYPE_WIFI, so the
        // DHCP read is skipped.
        if (connManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI) {

            val wifiInfo: DhcpInfo = wifiManager.dhcpInfo
        }
        else {
            connManager.activeNetworkInfo?.type
        }


    }

}
