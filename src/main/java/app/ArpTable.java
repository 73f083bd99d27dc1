package app;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Looks up MAC addresses in the kernel's ARP table.
 */
public final class ArpTable {
    // where the ARP table is read from
    public static String path = "/proc/net/arp";

    /**
     * The MAC address that the ARP table holds for this IP, or "00:00:00:00:00:00" when it holds
     * none.
     */
    public static String getMacAddress(String ip) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // IP address, HW type, Flags, HW address, Mask, Device
                String[] fields = line.trim().split(" +");
                // The header never matches; the first matching row wins and its fourth column is
                // returned as written.
                if (fields.length > 3 && fields[0].equals(ip)) {
                    return fields[3];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also returned when the file can't be read, so callers can't tell that from a missing
        // entry.
        return "00:00:00:00:00:00";
    }
}
