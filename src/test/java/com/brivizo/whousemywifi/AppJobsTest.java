/*
 * Runs whole user journeys under Robolectric, following the intent that each screen starts. Before
 * each test the database singleton is cleared and the Wi-Fi is set through StartApp. After each
 * test the database is closed once any pending open finishes. The helpers share main-looper
 * control: idle drains queued work, await polls a check while background threads run, follow
 * builds the recorded next activity, and row lays out a list so its children can be read. dao and
 * history read the same database the app writes, so stored state is checked beside the screens.
 */
package com.brivizo.whousemywifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.brivizo.whousemywifi.database.AppDatabase;
import com.brivizo.whousemywifi.design.HisrotyDeviceActivity;
import com.brivizo.whousemywifi.design.HistoryActivity;
import com.brivizo.whousemywifi.design.HomeActivity;

import app.NetUtils;
import app.database.DeviceDaoImpl;
import app.database.HistoryQueryCallable;
import app.devicelist.HistoryBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * One test a job, driving the screens as a user would, on the loopback Wi-Fi that StartApp sets:
 * both loopback hosts answer without an ARP entry, so both are listed with this phone's MAC.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * The MAC expected for every scanned host, every stored device row and every history entry in
     * these tests.
     */
    private final String mac = NetUtils.getOwnMacAddress();
    private HomeActivity home;

    @Before
    public void setUp() {
        // Clears the static instance, which the earlier test's tearDown closed, so this test does
        // not start on it.
        AppDatabase.instance = null;
        // This SSID is what the header, history and Wi-Fi detail checks compare against; a single
        // test may change it before opening Home.
        StartApp.setWifi("HomeNet");
    }

    @After
    public void tearDown() {
        closeDatabase();
    }

    /** Lets an open on Room's own thread finish first: Room deadlocks when it closes during one. */
    static void closeDatabase() {
        AppDatabase.instance.getOpenHelper().getWritableDatabase();
        AppDatabase.instance.close();
    }

    static void idle() {
        // Runs every task already queued on the main looper, which Robolectric otherwise holds
        // until asked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the check holds, while the app's background work goes on. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 400 rounds with a 50 ms sleep bound each wait at about 20 seconds before the test fails.
        for (int i = 0; i < 400; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Starts the activity that from started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so successive follow calls on one
        // activity take successive starts; the class check stops a test from following the wrong
        // screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher's button, then Home and its first scan. */
    private void openHome() throws Exception {
        Activity howTo = StartApp.startLauncher();
        howTo.findViewById(R.id.btn).performClick();
        home = follow(howTo, HomeActivity.class);
        // Waiting for the first scan means every test starts with a filled device list and a
        // stored history row.
        awaitScan();
    }

    private void awaitScan() throws InterruptedException {
        // The end of the scan is taken as the moment its dialog stops showing, so a dialog must
        // already have been shown: getLatestDialog is null before any dialog.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Lays out the list and returns the view of the row at that position. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // An unattached RecyclerView has no children until it is measured and laid out. The tall,
        // exact 1000 by 5000 pixel box creates the rows these tests read, and with no scrolling
        // the child index matches the adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static DeviceDaoImpl dao() {
        return (DeviceDaoImpl) AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getProductDao();
    }

    @SuppressWarnings("unchecked")
    static List<HistoryBean> history() {
        // Runs a raw query over the whole History table on the test thread, with no bound
        // arguments, instead of waiting on an observer.
        return (List<HistoryBean>) new HistoryQueryCallable(dao(), RoomSQLiteQuery.acquire("SELECT * FROM History", 0)).call();
    }

    private DeviceDetailActivity openDevice(int position) {
        row(home, R.id.deviceList, position).findViewById(R.id.mCardItem).performClick();
        return follow(home, DeviceDetailActivity.class);
    }

    private void goBack(DeviceDetailActivity details) {
        // Back ends the details screen with a result, but Robolectric does not hand that result to
        // Home, so the next line delivers it, using the details' own intent as the request.
        details.onBackPressed();
        shadowOf(home).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
    }

    @Test
    public void firstRunCopiesTheVendorDatabaseAndOpensHome() throws Exception {
        Activity howTo = StartApp.startLauncher();
        // The bundled vendor table already answers a known prefix while only the launcher is open,
        // so the copy happens before Home exists.
        assertEquals("Apple, Inc.", dao().getCompanyName("608B0E"));
        howTo.findViewById(R.id.btn).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(howTo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(howTo.isFinishing());
    }

    @Test
    public void scanListsAndStoresTheDevices() throws Exception {
        openHome();
        View router = row(home, R.id.deviceList, 0);
        View phone = row(home, R.id.deviceList, 1);
        // The gateway host is named after the vendor of this phone's MAC prefix, which the header
        // test shows is stored as Build.MANUFACTURER.
        assertEquals(Build.MANUFACTURER, text(router, R.id.tvDeviceName));
        assertEquals("127.0.0.1", text(router, R.id.tvDeviceIp));
        assertEquals("Router", text(router, R.id.tvDeviceOs));
        assertEquals("Stranger", text(router, R.id.tvKnown));
        assertEquals("127.0.0.2", text(phone, R.id.tvDeviceIp));
        assertEquals("Android", text(phone, R.id.tvDeviceOs));
        assertEquals("Online Devices (2)", text(home, R.id.tvDevicesCount));
        // Both hosts share one MAC and rows are looked up by MAC, so the two results leave a
        // single stored row, which holds the second host's address.
        assertEquals(1, dao().getAllDevices().size());
        assertEquals("127.0.0.2", dao().getDevice(mac).ipAddress);
        // Each listed device's MAC is followed by '#', so two hosts give the MAC twice with two
        // separators.
        assertEquals(mac + "#" + mac + "#", history().get(0).devicesMac);
        assertEquals("HomeNet", history().get(0).ssid);
    }

    @Test
    public void headerShowsThisPhoneAndKeepsTheBundledVendors() throws Exception {
        openHome();
        assertEquals(mac, text(home, R.id.tvDeviceMac));
        assertEquals("127.0.0.2", text(home, R.id.tvDeviceIp));
        assertEquals("HomeNet Connected", text(home, R.id.tvDeviceName));
        // The vendor key is the MAC without colons, cut to six hex digits: AA:BB:CC:DD:EE:FF gives
        // AABBCC. This phone's prefix maps to Build.MANUFACTURER.
        assertEquals(Build.MANUFACTURER, dao().getCompanyName(mac.replace(":", "").substring(0, 6)));
        // the unknown prefix got a row of its own: the bundled vendor with id 1 stays
        assertEquals("Apple, Inc.", dao().getCompanyName("608B0E"));
    }

    @Test
    public void headerShowsTheVendorWhenTheSsidIsUnknown() throws Exception {
        StartApp.setWifi("unknown");
        openHome();
        // With this SSID the header uses Build.MANUFACTURER in its place, and the history row
        // stores a placeholder instead of the SSID.
        assertEquals(Build.MANUFACTURER + " Connected", text(home, R.id.tvDeviceName));
        assertEquals("---", history().get(0).ssid);
    }

    @Test
    public void detailsShowTheTappedDeviceAndGoBackWithIt() throws Exception {
        openHome();
        DeviceDetailActivity details = openDevice(0);
        // Row 3 of the details list is the IP row; the rows above it hold other fields.
        View ipRow = row(details, R.id.deviceInfo, 3);
        assertEquals("IP Address:", text(ipRow, R.id.tvTitle));
        assertEquals("127.0.0.1", text(ipRow, R.id.tvValue));
        ImageView logo = details.findViewById(R.id.imgLogo);
        // Device 0 is the gateway, so the details screen shows the router drawable.
        assertEquals(R.drawable.icn_router, shadowOf(logo.getDrawable()).getCreatedFromResId());
        goBack(details);
        // The result carries the shown device under the key ReObject, and Home's list still shows
        // that device at the top after receiving it.
        assertEquals(details.device, shadowOf(details).getResultIntent().getSerializableExtra("ReObject"));
        assertEquals("127.0.0.1", text(row(home, R.id.deviceList, 0), R.id.tvDeviceIp));
    }

    @Test
    public void renameChangesTheLabelTheListAndTheStoredName() throws Exception {
        openHome();
        DeviceDetailActivity details = openDevice(0);
        details.findViewById(R.id.imgEdit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editText)).setText("Living room");
        // The OK button runs EditNameSaver, which sets the label and writes the name by MAC; idle
        // then runs anything that was posted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Living room", text(details, R.id.tvDeviceName));
        goBack(details);
        assertEquals("Living room", text(row(home, R.id.deviceList, 0), R.id.tvDeviceName));
        assertEquals("Living room", dao().getDevice(mac).name);
        // A new scan rebuilds the list and the stored name survives it. Row 1 is the non-gateway
        // host, which shares the renamed MAC.
        home.findViewById(R.id.fabScan).performClick();
        awaitScan();
        assertEquals("Living room", text(row(home, R.id.deviceList, 1), R.id.tvDeviceName));
    }

    @Test
    public void knownToggleFlipsTheLabelAndTheStoredFlag() throws Exception {
        openHome();
        DeviceDetailActivity details = openDevice(0);
        TextView detailsButton = row(details, R.id.deviceInfo, 8).findViewById(R.id.tvBtn);
        assertEquals("Stranger", detailsButton.getText().toString());
        detailsButton.performClick();
        assertEquals("Known", detailsButton.getText().toString());
        assertTrue(dao().getDevice(mac).known);
        goBack(details);
        // The list row's label is itself a toggle: it flips the label and the stored flag back
        // without opening details.
        TextView listLabel = row(home, R.id.deviceList, 0).findViewById(R.id.tvKnown);
        assertEquals("Known", listLabel.getText().toString());
        listLabel.performClick();
        assertEquals("Stranger", listLabel.getText().toString());
        assertFalse(dao().getDevice(mac).known);
    }

    @Test
    public void historyListsScansNewestFirstAndTheirDevices() throws Exception {
        openHome();
        Calendar evening = Calendar.getInstance();
        evening.set(2020, Calendar.MAY, 1, 21, 5, 0);
        // An extra history row with an empty MAC list makes an older scan with no devices.
        dao().insertHistory(new HistoryBean(evening.getTimeInMillis(), "", "OldNet"));
        shadowOf(home).clickMenuItem(R.id.action_History);
        HistoryActivity historyScreen = follow(home, HistoryActivity.class);
        // History rows arrive asynchronously, so the test waits until both are listed.
        await(() -> historyScreen.historyItems.size() == 2);
        View newest = row(historyScreen, R.id.recycleHistory, 0);
        View oldest = row(historyScreen, R.id.recycleHistory, 1);
        assertEquals("Online devices: 2", text(newest, R.id.tvMessage));
        assertEquals("HomeNet", text(newest, R.id.tvDash));
        assertEquals("Online devices: 0", text(oldest, R.id.tvMessage));
        // The expected text shows the row's format: year-month-day, then hours, minutes and
        // seconds on a 24-hour clock.
        assertEquals("2020-05-01, 21:05:00", text(oldest, R.id.tvDateTime));
        newest.findViewById(R.id.mCardHistory).performClick();
        HisrotyDeviceActivity scan = follow(historyScreen, HisrotyDeviceActivity.class);
        View device = row(scan, R.id.recycleHistoryDevice, 1);
        assertEquals("127.0.0.2", text(device, R.id.tvDeviceIp));
        device.findViewById(R.id.mCardItem).performClick();
        DeviceDetailActivity details = follow(scan, DeviceDetailActivity.class);
        // Details opened from history hide the edit and router buttons but keep their space, since
        // both are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.imgEdit).getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.btnRouterSettings).getVisibility());
        ActivityController<HistoryActivity> closed = Robolectric.buildActivity(HistoryActivity.class).setup();
        await(() -> closed.get().historyItems.size() == 2);
        closed.pause().stop().destroy();
        dao().insertHistory(new HistoryBean(evening.getTimeInMillis(), "", "NewNet"));
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
        // The destroyed screen still has two items after about a second of looper runs, so rows
        // inserted after destroy never reach it.
        assertEquals(2, closed.get().historyItems.size());
    }

    @Test
    public void routerScreenOpensFromTheMenuAndFromDetails() throws Exception {
        openHome();
        shadowOf(home).clickMenuItem(R.id.action_router);
        follow(home, RouterActivity.class);
        DeviceDetailActivity details = openDevice(0);
        details.findViewById(R.id.btnRouterSettings).performClick();
        follow(details, RouterActivity.class);
    }

    @Test
    public void headerOpensTheWifiDetails() throws Exception {
        openHome();
        home.findViewById(R.id.deviceLayout).performClick();
        WiFIDetailActivity wifi = follow(home, WiFIDetailActivity.class);
        assertEquals("HomeNet", text(row(wifi, R.id.wifiInfo, 0), R.id.tvValue));
        assertEquals("127.0.0.2", text(row(wifi, R.id.wifiInfo, 1), R.id.tvValue));
        // On this loopback Wi-Fi the gateway and the first DNS server are both 127.0.0.1.
        assertEquals("127.0.0.1", text(row(wifi, R.id.wifiInfo, 2), R.id.tvValue));
        assertEquals("127.0.0.1", text(row(wifi, R.id.wifiInfo, 3), R.id.tvValue));
    }

    @Test
    public void rateShareAndPrivacyOpenTheirLinks() throws Exception {
        openHome();
        String web = "https://play.google.com/store/apps/details?id=com.brivizo.whousemywifi";
        // Rate first sends a market: link. Robolectric is not checking activities yet, so the
        // intent is recorded as started.
        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.brivizo.whousemywifi", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Check out Who Use My WiFi\n" + web,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(home).clickMenuItem(R.id.action_privacy);
        assertEquals("http://appmaker.example/privacy-policy/privacy-policy.html", shadowOf(home).getNextStartedActivity().getDataString());
        // no store app: only a browser answers, so the web link opens
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // From here Robolectric throws for any intent that no activity resolves, so the market
        // link fails and rate must use the web link registered above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksCancelStaysExitGoesToTheLauncher() throws Exception {
        openHome();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnCancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        // Exit sends the user to the launcher through a HOME-category intent and finishes Home.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }
}
