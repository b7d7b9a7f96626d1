// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an ad size in dp, as
// unnamed.AdBannerSize wraps it (a() is the width, b() the height).
package com.google.android.gms.ads;

public final class g {
    private final int width;
    private final int height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g && ((g) o).width == width && ((g) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return (width == -1 ? "FULL" : String.valueOf(width)) + "x" + (height == -2 ? "AUTO" : String.valueOf(height)) + "_as";
    }
}
