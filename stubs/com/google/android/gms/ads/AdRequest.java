// Ad stand-in under the name com.google.android.gms.ads.AdRequest: an ad request (and its Builder) that loads and shows nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /**
     * Unlike the real Builder, this one has no build() method.
     */
    public static final class Builder {
    }
}
