// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): holds the device id
// that marks requests from an emulator (unnamed.AdIds exposes it as AD_ID).
package com.google.android.gms.ads;

public final class d {
    public static final String a = "emulator";
}
