/*
 * Holds one vendor row of a numeric id, a MAC string and a company name, with value equality and a
 * matching hash over all three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class VendorBean {
    public int id;
    public String mac;
    public String company;

    // Each set bit of defaults replaces the matching argument with its default value.
    public VendorBean(int id, String mac, String company, int defaults) {
        // Bit 1 resets id to 1, bit 2 clears mac and bit 4 clears company. For example, defaults 5
        // (binary 101) resets id and company but keeps the given mac.
        if ((defaults & 1) != 0) {
            id = 1;
        }

        if ((defaults & 2) != 0) {
            mac = null;
        }

        if ((defaults & 4) != 0) {
            company = null;
        }


        this.id = id;
        this.mac = mac;
        this.company = company;
    }

    public VendorBean() {
        // Passing 7 sets all three bits, so the result is id 1 with a null mac and a null company,
        // whatever the other arguments are.
        this(0, null, null, 7);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VendorBean) {
                VendorBean that = (VendorBean) other;
                if (this.id == that.id && Intrinsics.areEqual(this.mac, that.mac) && Intrinsics.areEqual(this.company, that.company)) {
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
        // Computes (id * 31 + h(mac)) * 31 + h(company), with null hashing to 0. The no-argument
        // object gives (1 * 31 + 0) * 31 + 0 = 961.
        int result = this.id;
        result *= 31;
        String value = this.mac;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.company;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VendorBean(id=").append(this.id).append(", mac=").append(this.mac).append(", company=").append(this.company).append(")");
        return builder.toString();
    }
}
