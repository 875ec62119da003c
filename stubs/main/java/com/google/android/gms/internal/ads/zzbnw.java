// Plain stand-in for the Google Mobile Ads SDK: the native ad options as handed to the loader builder.
package com.google.android.gms.internal.ads;

import unnamed.NativeAdOptions;

public class zzbnw {
    public final NativeAdOptions options;

    public zzbnw(NativeAdOptions options) {
        this.options = options;
    }
}
