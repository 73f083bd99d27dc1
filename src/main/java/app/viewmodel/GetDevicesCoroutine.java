/*
 * Scans every host address of the device's IPv4 subnet one at a time and records each one that
 * answers or has an ARP entry. invokeSuspend derives the address range from netInfo's IP and
 * prefix length. For each address it resolves a hostname, probes reachability, reads the MAC,
 * looks up a saved record and a vendor in the shared Room database, classifies the host, inserts
 * the resulting DeviceBean and appends it to the view model's devices and macList. After each
 * address it posts the count still to go to the view model's remaining LiveData. invoke runs the
 * whole sweep through create and invokeSuspend without suspending, and any exception ends the
 * sweep and propagates.
 */
package app.viewmodel;

import android.app.Application;

import com.brivizo.whousemywifi.database.AppDatabase;

import app.ArpTable;
import app.NetInfo;
import app.NetUtils;
import app.database.DeviceDao;
import app.database.DeviceDaoImpl;
import app.model.DeviceBean;

import kotlinx.coroutines.CoroutineScope;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.InetAddress;

@DebugMetadata(
        c = "com.brivizo.whousemywifi.viewmodel.MainViewModel$getdevices$2",
        f = "MainViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class GetDevicesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Receives the scope passed to create; the sweep itself never reads it.
    public CoroutineScope scope;
    public final MainViewModel viewModel;
    // Supplies the IP and prefix length that bound the sweep; the gateway and DNS values stored in
    // each record come from the view model's netInfo instead.
    public final NetInfo netInfo;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A null completion throws from the Kotlin check. Otherwise a fresh instance with the same
        // view model and netInfo is returned, so each invoke runs its own sweep.
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        } else {
            GetDevicesCoroutine coroutine = new GetDevicesCoroutine(this.viewModel, this.netInfo, completion);
            coroutine.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        try {
            // Rethrows if the value resumed with is a failure, before any network work starts.
            ResultKt.throwOnFailure(value);
            long ip = NetInfo.ipToLong(this.netInfo.ipAddress);

            int prefixLength = this.netInfo.prefixLength;
            int hostBits = 32 - prefixLength;
            long current = ip >> hostBits << hostBits;
            long last;
            // Leave out the network and broadcast addresses unless the prefix has no room for them.
            if (prefixLength < 31) {
                current += 1L;
                last = ((1 << hostBits) - 1 | current) - 1L;
            } else {
                // For /31 this keeps both addresses, the network and network+1; for /32 the mask
                // is 0, so the first and last address are the same single address.
                last = (1 << hostBits) - 1 | current;
            }

            // Once entered, the loop body runs at least once and stops after the address equal to
            // last has been posted.
            if (current <= last) {
                while (true) {
                    MainViewModel viewModel = this.viewModel;
                    if (viewModel == null) {
                        throw null;
                    }

                    String host = "";
                    // Emits the four bytes from most significant to least, each followed by a dot;
                    // for example, 3232235777 gives "192.168.1.1." before the trailing dot is cut
                    // off below.
                    for (int part = 3; part > -1; part--) {
                        host = new StringBuilder().append(host).append(current >> part * 8 & 0xffL).append(".").toString();
                    }
                    String ipAddress = host.substring(0, host.length() - 1);

                    // getByName parses a literal address without a lookup, getCanonicalHostName
                    // does a reverse lookup and falls back to the address text, and isReachable
                    // waits at most 10 ms.
                    InetAddress iNetHost = InetAddress.getByName(ipAddress);
                    Intrinsics.checkExpressionValueIsNotNull(iNetHost, "iNetHost");
                    String hostName = iNetHost.getCanonicalHostName();
                    int isAlive = iNetHost.isReachable(10) ? 1 : 0;

                    String macAddress = ArpTable.getMacAddress(ipAddress);
                    // An address is kept when the ARP lookup returns anything other than the
                    // all-zero MAC or the host answered the probe; every other address is skipped,
                    // though remaining is still posted for it.
                    if (!"00:00:00:00:00:00".equals(macAddress) || isAlive == 1) {
                        // A reachable host without an ARP entry is this device itself.
                        if ("00:00:00:00:00:00".equals(macAddress) && isAlive == 1) {
                            macAddress = NetUtils.getOwnMacAddress();
                            hostName = "Android";
                        }

                        Application application = viewModel.getApplication();
                        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
                        try {
                            // Double-checked lazy creation of the shared database under
                            // AppDatabase.lock; a build failure is printed and leaves instance
                            // null, so the lookups fall back to null.
                            if (AppDatabase.instance == null) {
                                synchronized (AppDatabase.lock) {
                                    if (AppDatabase.instance == null) {
                                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(application, AppDatabase.class, "companies.sqlite");
                                        builder.allowMainThreadQueries();
                                        builder.fallbackToDestructiveMigration();
                                        builder.addMigrations(AppDatabase.MIGRATION_1_2);
                                        AppDatabase built = builder.build();
                                        Intrinsics.checkExpressionValueIsNotNull(built, "Room.databaseBuilder(con\u2026\n                .build()");
                                        AppDatabase.instance = built;
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        AppDatabase database = AppDatabase.instance;
                        DeviceBean predefinedDevice;
                        DeviceDao deviceDao;
                        if (database != null && (deviceDao = database.getProductDao()) != null) {
                            // Holds the saved record for this exact MAC, or null when none exists
                            // or the database could not be built.
                            predefinedDevice = ((DeviceDaoImpl) deviceDao).getDevice(macAddress);
                        } else {
                            predefinedDevice = null;
                        }

                        Intrinsics.checkExpressionValueIsNotNull(macAddress, "macAddress");
                        // Strips the colons and keeps the first six characters, which are
                        // upper-cased below, so "aa:bb:cc:dd:ee:ff" becomes "AABBCC". A MAC
                        // shorter than six characters after stripping makes substring throw, which
                        // ends the sweep.
                        String macPrefix = StringsKt.replace(macAddress, ":", "", false).substring(0, 6);
                        Intrinsics.checkExpressionValueIsNotNull(macPrefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                        String prefix = macPrefix.toUpperCase();
                        Intrinsics.checkExpressionValueIsNotNull(prefix, "(this as java.lang.String).toUpperCase()");

                        // Repeats the lazy creation above; once the instance exists, only the
                        // outer null check runs.
                        application = viewModel.getApplication();
                        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
                        try {
                            if (AppDatabase.instance == null) {
                                synchronized (AppDatabase.lock) {
                                    if (AppDatabase.instance == null) {
                                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(application, AppDatabase.class, "companies.sqlite");
                                        builder.allowMainThreadQueries();
                                        builder.fallbackToDestructiveMigration();
                                        builder.addMigrations(AppDatabase.MIGRATION_1_2);
                                        AppDatabase built = builder.build();
                                        Intrinsics.checkExpressionValueIsNotNull(built, "Room.databaseBuilder(con\u2026\n                .build()");
                                        AppDatabase.instance = built;
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        database = AppDatabase.instance;
                        String vendor;
                        if (database != null && (deviceDao = database.getProductDao()) != null) {
                            // Gets the company name registered for the six-character prefix, or
                            // null.
                            vendor = ((DeviceDaoImpl) deviceDao).getCompanyName(prefix);
                        } else {
                            vendor = null;
                        }

                        String name = "";
                        Boolean known = Boolean.FALSE;
                        // A saved record replaces the vendor, name and known flag. String.valueOf
                        // turns a null saved name into the text "null", which is not blank and so
                        // is kept.
                        if (predefinedDevice != null) {
                            vendor = predefinedDevice.brand;
                            name = String.valueOf(predefinedDevice.name);
                            known = predefinedDevice.known;
                        }

                        // A blank name falls back to the vendor, then to "Unknown". With no saved
                        // record, the name is the looked-up vendor, or "Unknown" when the lookup
                        // gave null.
                        if (StringsKt.isBlank(name)) {
                            name = "Unknown";
                            if (vendor != null) {
                                name = vendor;
                            }
                        }

                        NetInfo networkInfo = viewModel.netInfo;
                        // The view model's netInfo must be assigned before the sweep; otherwise
                        // this throws and ends it.
                        if (networkInfo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("netInfo");
                            throw null;
                        }

                        String deviceOs;
                        int deviceType;
                        // The case-insensitive gateway check wins over the hostname checks and
                        // also replaces the hostname with "Router". "apple" is tested before
                        // "android", so a hostname containing both gets type 4.
                        if (StringsKt.equals(networkInfo.gateway, ipAddress, true)) {
                            deviceType = 1;
                            hostName = "Router";
                            deviceOs = "Unknown";
                        } else {
                            Intrinsics.checkExpressionValueIsNotNull(hostName, "hostName");
                            if (StringsKt.contains(hostName, "apple", true)) {
                                deviceOs = "iOS";
                                deviceType = 4;
                            } else if (StringsKt.contains(hostName, "android", true)) {
                                deviceOs = "Android";
                                deviceType = 0;
                            } else {
                                deviceOs = "Unknown";
                                deviceType = 2;
                            }
                        }

                        Integer alive = isAlive;
                        Integer type = deviceType;
                        // Any vendor still null is stored as "Unknown"; this happens after the
                        // name has already been derived.
                        if (vendor == null) {
                            vendor = "Unknown";
                        }

                        networkInfo = viewModel.netInfo;
                        if (networkInfo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("netInfo");
                            throw null;
                        }

                        String gateway = networkInfo.gateway;
                        String dns1 = networkInfo.dns1;
                        String dns2 = networkInfo.dns2;
                        // Gateway and DNS come from the view model's netInfo, not from this
                        // coroutine's netInfo field.
                        DeviceBean device = new DeviceBean(macAddress, name, deviceOs, vendor, gateway, dns1, dns2, known, ipAddress, alive, type, hostName);

                        application = viewModel.getApplication();
                        Intrinsics.checkExpressionValueIsNotNull(application, "getApplication()");
                        try {
                            if (AppDatabase.instance == null) {
                                synchronized (AppDatabase.lock) {
                                    if (AppDatabase.instance == null) {
                                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(application, AppDatabase.class, "companies.sqlite");
                                        builder.allowMainThreadQueries();
                                        builder.fallbackToDestructiveMigration();
                                        builder.addMigrations(AppDatabase.MIGRATION_1_2);
                                        AppDatabase built = builder.build();
                                        Intrinsics.checkExpressionValueIsNotNull(built, "Room.databaseBuilder(con\u2026\n                .build()");
                                        AppDatabase.instance = built;
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        database = AppDatabase.instance;
                        if (database != null) {
                            DeviceDao insertDao = database.getProductDao();
                            if (insertDao != null) {
                                DeviceDaoImpl daoImpl = (DeviceDaoImpl) insertDao;
                                // Within the Room transaction, the insert is committed only if
                                // setTransactionSuccessful runs. If insert throws, endTransaction
                                // in finally rolls it back and the exception ends the sweep.
                                daoImpl.__db.assertNotMainThread();
                                daoImpl.__db.beginTransaction();
                                try {
                                    daoImpl.__insertionAdapterOfDeviceBean.insert(device);
                                    daoImpl.__db.setTransactionSuccessful();
                                } finally {
                                    daoImpl.__db.endTransaction();
                                }
                            }
                        }

                        // Each record is appended to the in-memory list, and its MAC is added to
                        // macList followed by '#'; for example, two hosts give "mac1#mac2#".
                        viewModel.devices.add(device);
                        viewModel.macList = new StringBuilder().append(viewModel.macList).append(device.macAddress).append('#').toString();
                    }

                    // Posts the number of addresses left after this one; for /24 the posts run
                    // from 253 down to 0. postValue allows this to run off the main thread.
                    this.viewModel.remaining.postValue(Long.valueOf(last - current));
                    if (current == last) {
                        break;
                    }
                    current += 1L;
                }
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves the loop here unchanged, so later addresses are
            // not scanned. Records already added stay in devices and in the database.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        // Creates a fresh instance bound to the given scope and runs the sweep to completion on
        // the calling thread, returning Unit.
        return ((GetDevicesCoroutine) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public GetDevicesCoroutine(MainViewModel viewModel, NetInfo netInfo, Continuation completion) {
        // Arity 2 matches the scope and continuation parameters of invoke.
        super(2, completion);
        this.viewModel = viewModel;
        this.netInfo = netInfo;
    }

    // Rethrows checked exceptions from the network calls without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
