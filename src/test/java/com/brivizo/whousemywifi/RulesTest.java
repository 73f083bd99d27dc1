/*
 * Checks the rules behind the screens one class at a time. setUp clears the database singleton,
 * lets prepareDatabase install the bundled vendor database, sets the Wi-Fi, and points the static
 * ArpTable.path at a four-entry table written to a temporary file. tearDown restores the path and
 * closes any database that was opened. The scan helper runs GetDevicesCoroutine on the test thread
 * with a chosen address, prefix and gateway, and each test checks the view model it returns.
 */
package com.brivizo.whousemywifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivizo.whousemywifi.database.AppDatabase;
import com.brivizo.whousemywifi.design.HistoryActivity;

import app.ArpTable;
import app.NetInfo;
import app.NetUtils;
import app.database.DeviceDaoImpl;
import app.devicelist.DeviceAdapter;
import app.devicelist.HistoryBean;
import app.history.HistoryObserver;
import app.model.DeviceBean;
import app.summary.ItemAdapter;
import app.summary.ItemViewBean;
import app.viewmodel.GetDevicesCoroutine;
import app.viewmodel.MainViewModel;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The rules the jobs rest on, through the app's own classes. The ARP table is a file of
 * the test's; the host names come from src/test/hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppDatabase.instance = null;
        // The installer test opens this file directly and needs it to be present.
        AppDatabase.lock.prepareDatabase(app);
        StartApp.setWifi("HomeNet");
        File arp = folder.newFile("arp");
        Files.write(arp.toPath(), ("IP address       HW type     Flags       HW address            Mask     Device\n"
                + "127.0.0.9        0x1         0x2         f0:d1:a9:00:00:09     *        wlan0\n"
                + "127.0.0.10       0x1         0x2         60:8b:0e:00:00:0a     *        wlan0\n"
                + "127.0.0.11       0x1         0x2         12:34:56:00:00:0b     *        wlan0\n"
                + "127.0.0.12       0x1         0x2         12:34:56:00:00:0c     *        wlan0\n").getBytes());
        // The path is static and read on each lookup, so every scan in this test reads this file
        // until tearDown restores it.
        ArpTable.path = arp.getPath();
    }

    @After
    public void tearDown() {
        ArpTable.path = "/proc/net/arp";
        if (AppDatabase.instance != null) {
            AppJobsTest.closeDatabase();
        }
    }

    private static DeviceDaoImpl dao() {
        return AppJobsTest.dao();
    }

    private MainViewModel scan(String ip, int prefixLength, String gateway) {
        // Starts from the NetInfo of the shadow Wi-Fi, then replaces the address, prefix and
        // gateway so that each test picks the range scanned.
        NetInfo netInfo = new NetInfo(app);
        netInfo.ipAddress = ip;
        netInfo.prefixLength = prefixLength;
        netInfo.gateway = gateway;
        MainViewModel viewModel = new MainViewModel(app);
        viewModel.netInfo = netInfo;
        // invokeSuspend runs the scan body on the test thread without a dispatcher. The main
        // looper is then drained so that work handed to the main thread has run before the
        // asserts.
        new GetDevicesCoroutine(viewModel, netInfo, null).invokeSuspend(Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel;
    }

    private static List<String> ips(MainViewModel viewModel) {
        return viewModel.devices.stream().map(device -> device.ipAddress).collect(Collectors.toList());
    }

    private static DeviceBean device(String mac, String name, Boolean known, String ip, Integer type, String hostname) {
        // Only the MAC, name, known flag, IP, type and host name are set; every other constructor
        // slot is null.
        return new DeviceBean(mac, name, null, null, null, null, null, known, ip, null, type, hostname);
    }

    @Test
    public void scanCoversTheHostsOfThePrefix() {
        assertEquals(Arrays.asList("127.0.0.1", "127.0.0.2"), ips(scan("127.0.0.2", 30, "127.0.0.1")));
        assertEquals(Arrays.asList("127.0.0.2", "127.0.0.3"), ips(scan("127.0.0.2", 31, "127.0.0.1")));
        assertEquals(Arrays.asList("127.0.0.2"), ips(scan("127.0.0.2", 32, "127.0.0.1")));
    }

    @Test
    public void scanNamesTypesAndListsTheDevices() {
        // A stored row for the MAC of .9 supplies both the name Mine and the known flag.
        dao().__insertionAdapterOfDeviceBean.insert(device("f0:d1:a9:00:00:09", "Mine", true, null, null, null));
        // A /29 around .9 spans .8 to .15. The six hosts .9 to .14 are listed, and .12 is made the
        // gateway.
        MainViewModel viewModel = scan("127.0.0.9", 29, "127.0.0.12");
        List<DeviceBean> devices = viewModel.devices;
        String own = NetUtils.getOwnMacAddress();
        // stored name, then vendor, then "Unknown"; host name with apple or android, else unknown
        String[][] expected = {
                {"Mine", "iOS", "4", "my-apple-phone"},
                {"Apple, Inc.", "Android", "0", "android-tablet"},
                {"Unknown", "Unknown", "2", "127.0.0.11"},
                {"Unknown", "Unknown", "1", "Router"},
                {"Unknown", "Android", "0", "Android"},
                {"Unknown", "Android", "0", "Android"}};
        // Row i is expected at 127.0.0.(9+i). .10 takes its name from the vendor entry for 608B0E,
        // .11 has no host name so its address is used instead, .12 is the gateway, and .13 and .14
        // have no ARP entry.
        for (int i = 0; i < expected.length; i++) {
            DeviceBean device = devices.get(i);
            assertEquals("127.0.0." + (9 + i), device.ipAddress);
            assertEquals(Arrays.asList(expected[i]), Arrays.asList(device.name, device.deviceOs, String.valueOf(device.deviceType), device.hostname));
        }
        assertTrue(devices.get(0).known);
        // A device with no stored row gets false, not null.
        assertFalse(devices.get(1).known);
        // The MACs follow list order, each ending in '#'; the two hosts without an ARP entry carry
        // this phone's own MAC.
        assertEquals("f0:d1:a9:00:00:09#60:8b:0e:00:00:0a#12:34:56:00:00:0b#12:34:56:00:00:0c#" + own + "#" + own + "#", viewModel.macList);
        assertEquals(Long.valueOf(0), viewModel.remaining.getValue());
    }

    @Test
    public void daoStoresKnownAsOneZeroOrNullAndUpdatesOnlyThatRow() {
        DeviceDaoImpl dao = dao();
        for (Boolean known : new Boolean[]{true, false, null}) {
            dao.__insertionAdapterOfDeviceBean.insert(device("mac-" + known, "name-" + known, known, null, null, null));
        }
        // Sorted by key, mac-false comes before mac-null and mac-true, so the column reads 0,
        // NULL, 1.
        Cursor stored = AppDatabase.instance.query("SELECT known FROM ScannedDevices ORDER BY macAddress", null);
        stored.moveToNext();
        assertEquals(0, stored.getInt(0));
        stored.moveToNext();
        assertTrue(stored.isNull(0));
        stored.moveToNext();
        assertEquals(1, stored.getInt(0));
        stored.close();
        assertTrue(dao.getDevice("mac-true").known);
        assertFalse(dao.getDevice("mac-false").known);
        assertNull(dao.getDevice("mac-null").known);
        // Both updates match by MAC, so the later checks confirm that the other two rows are
        // untouched.
        dao.updateKnown(true, "mac-false");
        dao.updateDeviceName("Printer", "mac-false");
        assertEquals(Arrays.asList(true, "Printer"), Arrays.asList(dao.getDevice("mac-false").known, dao.getDevice("mac-false").name));
        assertEquals(Arrays.asList(null, "name-null"), Arrays.asList(dao.getDevice("mac-null").known, dao.getDevice("mac-null").name));
        assertEquals(Arrays.asList(true, "name-true"), Arrays.asList(dao.getDevice("mac-true").known, dao.getDevice("mac-true").name));
    }

    @Test
    public void companyLookupTakesTheExactPrefix() {
        assertEquals("Apple, Inc.", dao().getCompanyName("608B0E"));
        // The match is exact and case-sensitive: lowercase hex and a five-character prefix both
        // find nothing.
        assertNull(dao().getCompanyName("608b0e"));
        assertNull(dao().getCompanyName("608B0"));
    }

    @Test
    public void netInfoReadsTheLeaseAndTheArpTableAnswers() {
        DhcpInfo dhcpInfo = new DhcpInfo();
        // DhcpInfo puts the first octet in the lowest byte, so 0x0a01007f reads as 0x7f, 0x00,
        // 0x01, 0x0a, giving 127.0.1.10.
        dhcpInfo.ipAddress = 0x0a01007f;
        // Twenty-four bits are set, so bitCount makes the prefix length 24.
        dhcpInfo.netmask = 0x00ffffff;
        dhcpInfo.gateway = 0x0101007f;
        dhcpInfo.dns1 = 0x0201007f;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcpInfo);
        NetInfo netInfo = new NetInfo(app);
        // dns2 is left at 0, which toAddress turns into 0.0.0.0.
        assertEquals(Arrays.asList("127.0.1.10", "127.0.1.1", "127.0.1.2", "0.0.0.0"), Arrays.asList(netInfo.ipAddress, netInfo.gateway, netInfo.dns1, netInfo.dns2));
        assertEquals(24, netInfo.prefixLength);
        assertEquals("HomeNet", netInfo.ssid);
        // ipToLong shifts each octet in from the right, so the first octet ends up highest, the
        // reverse of the DhcpInfo order.
        assertEquals(0x7f00010aL, NetInfo.ipToLong("127.0.1.10"));
        assertEquals("60:8b:0e:00:00:0a", ArpTable.getMacAddress("127.0.0.10"));
        assertEquals("00:00:00:00:00:00", ArpTable.getMacAddress("127.0.0.1"));
    }

    @Test
    public void installerKeepsAnExistingDatabaseAndCopiesAMissingOne() {
        File file = app.getDatabasePath("companies.sqlite");
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Emptying the vendor table leaves the file in place, so the installer must keep that file
        // rather than copy over it.
        database.execSQL("DELETE FROM Products");
        database.close();
        assertTrue(AppDatabase.lock.prepareDatabase(app));
        assertNull(dao().getCompanyName("608B0E"));
        // The open instance is closed and cleared, so the next dao() call opens the freshly copied
        // file.
        AppDatabase.instance.close();
        AppDatabase.instance = null;
        // With the file gone, prepareDatabase copies the bundled one again and the known prefix
        // answers once more.
        assertTrue(file.delete());
        assertTrue(AppDatabase.lock.prepareDatabase(app));
        assertEquals("Apple, Inc.", dao().getCompanyName("608B0E"));
    }

    @Test
    public void deviceRowsShowHostOrMacTheTypeIconAndTheKnownLabel() {
        List<DeviceBean> devices = Arrays.asList(
                device("aa:00", "Router", true, "127.0.0.1", 1, "localhost"),
                device("aa:01", "PC", false, "127.0.0.5", 2, "127.0.0.5"),
                device("aa:02", "Phone", null, "127.0.0.6", 4, "iphone"),
                device("aa:03", "Tablet", null, "127.0.0.7", 0, "tablet"));
        // Each row should show the host name, or the MAC when the host name is just the IP; the
        // icon for type 1, 2, 4 or 0; and Stranger only when known is false, since null reads
        // Known.
        Object[][] expected = {
                {"localhost", R.drawable.icn_router, "Known"},
                {"aa:01", R.drawable.icn_pc, "Stranger"},
                {"iphone", R.drawable.icn_ios, "Known"},
                {"tablet", R.drawable.icn_android, "Known"}};
        DeviceAdapter adapter = new DeviceAdapter(devices, null);
        // The AppCompat theme wrapper lets the row layout inflate outside an activity.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(app, R.style.Theme_AppCompat_Light));
        for (int i = 0; i < expected.length; i++) {
            DeviceAdapter.DeviceViewHolder holder = (DeviceAdapter.DeviceViewHolder) adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            ImageView logo = holder.logoView;
            assertEquals(Arrays.asList(expected[i]), Arrays.asList(holder.osView.getText().toString(),
                    shadowOf(logo.getDrawable()).getCreatedFromResId(), holder.knownView.getText().toString()));
        }
    }

    @Test
    public void itemRowsShowAValueOrAToggleThatReportsItsState() {
        // The first item has a value and no toggle; the other two are toggles that start at
        // Stranger.
        ItemAdapter adapter = new ItemAdapter(Arrays.asList(
                new ItemViewBean("Name:", "TV", null, null, null, 28),
                new ItemViewBean("Known or not:", "Stranger", true, false, true),
                new ItemViewBean("Known or not:", "Stranger", true, false, false, 0)));
        List<Boolean> reported = new ArrayList<>();
        adapter.listener = (position, known) -> {
            reported.add(known);
            return Unit.INSTANCE;
        };
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(app, R.style.Theme_AppCompat_Light));
        ItemAdapter.ItemViewHolder value = (ItemAdapter.ItemViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(value, 0);
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, "TV"),
                Arrays.asList(value.valueView.getVisibility(), value.buttonView.getVisibility(), value.valueView.getText().toString()));
        ItemAdapter.ItemViewHolder toggle = (ItemAdapter.ItemViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(toggle, 1);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, "Stranger"),
                Arrays.asList(toggle.valueView.getVisibility(), toggle.buttonView.getVisibility(), toggle.buttonView.getText().toString()));
        toggle.buttonView.performClick();
        assertEquals("Known", toggle.buttonView.getText().toString());
        toggle.buttonView.performClick();
        assertEquals("Stranger", toggle.buttonView.getText().toString());
        // Rebinding the same holder to item 2 checks that its click acts on the item now bound.
        // That item's label stays Stranger and nothing is reported.
        adapter.onBindViewHolder(toggle, 2);
        toggle.buttonView.performClick();
        assertEquals(Arrays.asList("Stranger", false, false), Arrays.asList(toggle.buttonView.getText().toString(),
                adapter.items.get(1).known, adapter.items.get(2).known));
        // Only the two clicks on item 1 were reported, first Known and then Stranger.
        assertEquals(Arrays.asList(true, false), reported);
    }

    @Test
    public void historyObserverAppendsEachDeliveryNewestFirst() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        HistoryBean first = new HistoryBean(1L, "a#", null);
        HistoryBean second = new HistoryBean(2L, "b#", null);
        HistoryBean third = new HistoryBean(3L, "c#", null);
        HistoryObserver<?> observer = new HistoryObserver<>(activity);
        // Delivering [first] and then [second, third] gives first, third, second: each list is
        // reversed and added after the earlier items.
        observer.onChanged(Arrays.asList(first));
        observer.onChanged(Arrays.asList(second, third));
        assertEquals(Arrays.asList(first, third, second), activity.historyItems);
    }
}
