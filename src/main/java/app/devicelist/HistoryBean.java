package app.devicelist;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * One saved scan: a time in milliseconds, the MAC addresses joined by '#', and the SSID. Only
 * devicesMac is checked for null.
 */
public final class HistoryBean implements Serializable {
    public long timestampt;
    public String devicesMac;
    public String ssid;

    public HistoryBean(long timestampt, String devicesMac, String ssid) {
        Intrinsics.checkParameterIsNotNull(devicesMac, "devicesMac");
        this.timestampt = timestampt;
        this.devicesMac = devicesMac;
        this.ssid = ssid;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HistoryBean) {
                HistoryBean otherBean = (HistoryBean) other;
                // Entries are equal only when the time, the MAC list and the SSID all match.
                if (this.timestampt == otherBean.timestampt && Intrinsics.areEqual(this.devicesMac, otherBean.devicesMac) && Intrinsics.areEqual(this.ssid, otherBean.ssid)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // This follows equals, with a null SSID or MAC hashing as 0.
        int result = Long.hashCode(this.timestampt);
        result *= 31;
        String mac = this.devicesMac;
        int ssidHash = 0;
        result += mac != null ? mac.hashCode() : 0;
        result *= 31;
        String name = this.ssid;
        if (name != null) {
            ssidHash = name.hashCode();
        }

        return result + ssidHash;
    }

    @Override
    public String toString() {
        return "HistoryBean(timestampt=" + this.timestampt + ", devicesMac=" + this.devicesMac + ", ssid=" + this.ssid + ")";
    }
}
