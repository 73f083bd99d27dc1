package app;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

/**
 * This phone's Wi-Fi network as its DHCP lease gives it: the addresses as dotted text, the prefix
 * length of the netmask, and the SSID without its quotes.
 */
public final class NetInfo {
    public String ipAddress;
    public int prefixLength;
    public String gateway;
    public String dns1;
    public String dns2;
    public String ssid;

    public NetInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        this.ipAddress = toAddress(dhcpInfo.ipAddress);
        // Counting set bits matches the prefix only for a contiguous mask; 0x00ffffff gives 24.
        this.prefixLength = Integer.bitCount(dhcpInfo.netmask);
        this.gateway = toAddress(dhcpInfo.gateway);
        this.dns1 = toAddress(dhcpInfo.dns1);
        this.dns2 = toAddress(dhcpInfo.dns2);
        // Every double quote is removed, including any inside the name.
        this.ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
    }

    // DhcpInfo keeps an address in an int with its first byte lowest.
    private static String toAddress(int address) {
        return (address & 0xff) + "." + (address >> 8 & 0xff) + "." + (address >> 16 & 0xff) + "." + (address >>> 24);
    }

    public static long ipToLong(String ip) {
        long result = 0L;
        for (String part : ip.split("\\.")) {
            result = result << 8 | Long.parseLong(part);
        }
        return result;
    }
}
