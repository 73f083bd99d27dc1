/*
 * Reads the wlan0 hardware address and formats each byte as two hex digits joined by colons. A
 * missing interface, a null address or a SocketException gives the fixed fallback.
 */
package app;

import java.net.NetworkInterface;
import java.net.SocketException;

public final class NetUtils {
    /**
     * This phone's Wi-Fi (wlan0) MAC address as "AA:BB:CC:DD:EE:FF", or "02:00:00:00:00:00" when
     * there is none.
     */
    public static String getOwnMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac != null) {
                StringBuilder text = new StringBuilder();
                for (byte part : mac) {
                    // Formatter treats a negative byte as unsigned, so -1 prints FF, not a sign.
                    text.append(String.format("%02X:", part));
                }
                return text.substring(0, text.length() - 1);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
