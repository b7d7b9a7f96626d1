/*
 * Re-exports the constant com.google.android.gms.ads.d.a under a public field name.
 */
package unnamed;

@Deprecated
public final class AdIds {

    public static final String AD_ID = com.google.android.gms.ads.d.a;
}
