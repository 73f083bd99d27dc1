package i.c.b.b.b0;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The app's own ARP lookup, filed by the shrinker under a library's package name.
 */
public final class d {
    // the kernel's ARP table
    public static String arpTable = "/proc/net/arp";

    /**
     * The MAC address that the ARP table holds for this IP, or "00:00:00:00:00:00" when it holds
     * none.
     */
    public static String n(String ip) {
        try (BufferedReader reader = new BufferedReader(new FileReader(arpTable))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // IP address, HW type, Flags, HW address, Mask, Device
                String[] fields = line.trim().split(" +");
                if (fields.length > 3 && fields[0].equals(ip)) {
                    return fields[3];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "00:00:00:00:00:00";
    }
}
