/*
 * A Robolectric test fakes a Wi-Fi connection through the shadowed WifiManager, launches whichever
 * activity the manifest marks as launcher, and prints that activity's visible text. setWifi must
 * run before startLauncher, so the activity reads the fake connection while it is set up. screen
 * walks the view tree recursively. The test fails only if no view with id btn exists.
 */
package com.brivizo.whousemywifi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Starts the app as the phone would: sets the Wi-Fi state (all on loopback: 127.0.0.2/30, gateway
 * and DNS 127.0.0.1, SSID "HomeNet"), starts the manifest's launcher activity and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void setWifi(String ssid) {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = new DhcpInfo();
        // Each address packs its first octet into the lowest byte, the order DhcpInfo uses.
        dhcpInfo.ipAddress = 0x0200007f;
        dhcpInfo.netmask = 0xfcffffff;
        dhcpInfo.gateway = 0x0100007f;
        dhcpInfo.dns1 = 0x0100007f;
        dhcpInfo.dns2 = 0x0100007f;
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(ssid);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
    }

    public static Activity startLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // With no launcher activity in the manifest, launch is null and the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through its start-up lifecycle, so its views exist before the
        // screen is read.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Every text on the screen, in layout order, one per line. */
    public static String screen(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder text = new StringBuilder();
            // Children are visited depth-first in index order, so nested texts come out in layout
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screen(((ViewGroup) view).getChildAt(i)));
            }
            return text.toString();
        }
        // isShown is false if this view or any ancestor is hidden, so hidden text is skipped;
        // non-text leaves add nothing.
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "";
    }

    @Test
    public void start() throws Exception {
        setWifi("HomeNet");
        Activity activity = startLauncher();
        System.out.println(activity.getClass().getSimpleName() + ":\n" + screen(activity.getWindow().getDecorView()));
        assertNotNull(activity.findViewById(R.id.btn));
    }
}
