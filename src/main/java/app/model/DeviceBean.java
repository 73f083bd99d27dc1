/*
 * Holds the record for one host found on the local network: its MAC and IP address, display name,
 * OS guess, vendor, the network's gateway and two DNS servers, a known flag, a reachability flag,
 * a type code and a hostname. Instances compare and hash by all twelve fields, so two records are
 * equal only when every field matches, nulls included.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DeviceBean implements Serializable {
    /**
     * The only field the constructor requires to be non-null; every other field may hold null.
     */
    public String macAddress;
    public String name;
    public String deviceOs;
    public String brand;
    public String gateway;
    public String dns1;
    public String dns2;
    public Boolean known;
    public String ipAddress;
    /**
     * Set by the subnet scan to 1 when the host answered a reachability probe and 0 otherwise.
     */
    public Integer isAlive;
    /**
     * Type code set by the subnet scan: 1 for the gateway, 4 when the hostname contains "apple", 0
     * when it contains "android", 2 for anything else.
     */
    public Integer deviceType;
    public String hostname;

    public DeviceBean(String macAddress, String name, String deviceOs, String brand, String gateway, String dns1, String dns2, Boolean known, String ipAddress, Integer isAlive, Integer deviceType, String hostname) {
        // A null MAC makes the Kotlin check throw an exception naming the parameter, so the
        // following throw is never reached.
        if (macAddress == null) {
            Intrinsics.checkNotNullParameter(macAddress, "macAddress");
            throw null;
        }
        this.macAddress = macAddress;
        this.name = name;
        this.deviceOs = deviceOs;
        this.brand = brand;
        this.gateway = gateway;
        this.dns1 = dns1;
        this.dns2 = dns2;
        this.known = known;
        this.ipAddress = ipAddress;
        this.isAlive = isAlive;
        this.deviceType = deviceType;
        this.hostname = hostname;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise the fields are compared one by one
        // with null-safe equality, and any argument that is not a DeviceBean gives false.
        if (this != other) {
            if (other instanceof DeviceBean) {
                DeviceBean that = (DeviceBean)other;
                if (Intrinsics.areEqual(this.macAddress, that.macAddress) && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.deviceOs, that.deviceOs) && Intrinsics.areEqual(this.brand, that.brand) && Intrinsics.areEqual(this.gateway, that.gateway) && Intrinsics.areEqual(this.dns1, that.dns1) && Intrinsics.areEqual(this.dns2, that.dns2) && Intrinsics.areEqual(this.known, that.known) && Intrinsics.areEqual(this.ipAddress, that.ipAddress) && Intrinsics.areEqual(this.isAlive, that.isAlive) && Intrinsics.areEqual(this.deviceType, that.deviceType) && Intrinsics.areEqual(this.hostname, that.hostname)) {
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
        String value = this.macAddress;
        int lastHash = 0;
        // Folds each field's hash in declaration order as result = (result + h) * 31, with null
        // counting as 0, and adds the hostname hash last without a multiply. For example, with
        // only hostname "a" set, every step stays 0 and the result is 97.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.name;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.deviceOs;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.brand;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.gateway;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.dns1;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.dns2;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        Boolean knownValue = this.known;
        result = (result + (knownValue != null ? knownValue.hashCode() : 0)) * 31;
        value = this.ipAddress;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        Integer number = this.isAlive;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.deviceType;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        value = this.hostname;
        if (value != null) {
            lastHash = value.hashCode();
        }

        return result + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The labels for gateway and deviceType in this text are "getway" and "devicetype", not
        // the field names.
        builder.append("DeviceBean(macAddress=").append(this.macAddress).append(", name=").append(this.name).append(", deviceOs=").append(this.deviceOs).append(", brand=").append(this.brand).append(", getway=").append(this.gateway).append(", dns1=").append(this.dns1).append(", dns2=").append(this.dns2).append(", known=").append(this.known).append(", ipAddress=").append(this.ipAddress).append(", isAlive=").append(this.isAlive).append(", devicetype=").append(this.deviceType).append(", hostname=").append(this.hostname).append(")");
        return builder.toString();
    }
}
