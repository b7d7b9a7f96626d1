/*
 * Wraps one com.google.android.gms.ads.g object, built from a width and height pair or passed in
 * by the caller, and offers six preset constants. Width, height, equality, hashing and text form
 * are all read from the wrapped object, so two wrappers are equal exactly when their wrapped
 * objects are equal.
 */
package unnamed;

@Deprecated
public final class AdBannerSize {

  /**
   * Each preset passes only its first two numbers to the wrapped object; the trailing string has
   * no effect on equality or size.
   */
  public static final AdBannerSize ADAPTIVE_BANNER = new AdBannerSize(-1, -2, "mb");
  public static final AdBannerSize BANNER = new AdBannerSize(320, 50, "mb");
  public static final AdBannerSize MEDIUM_RECTANGLE = new AdBannerSize(300, 250, "as");
  public static final AdBannerSize FULL_BANNER = new AdBannerSize(468, 60, "as");
  public static final AdBannerSize LEADERBOARD = new AdBannerSize(728, 90, "as");
  public static final AdBannerSize WIDE_SKYSCRAPER = new AdBannerSize(160, 600, "as");

  private final com.google.android.gms.ads.g size;

  // The placement type is accepted but not used.
  private AdBannerSize(int width, int height, String interstitial_placement_type) {
    this(new com.google.android.gms.ads.g(width, height));
  }
    
  /**
   * Wraps the given ad size.
   */
  public AdBannerSize(com.google.android.gms.ads.g adSize) {
	size = adSize;
  }

  public int getHeight() {
    return size.b();
  }

  public int getWidth() {
    return size.a();
  }
  
  @Override
  public boolean equals(Object o) {
    // A null argument fails this instanceof test and returns false, and because the class is final
    // no subclass can take part in the comparison.
    if (!(o instanceof AdBannerSize)) {
      return false;
    }

    AdBannerSize compareTo = (AdBannerSize) o;
    return size.equals(compareTo.size);
  }

  @Override
  public int hashCode() {
    return size.hashCode();
  }

  @Override
  public String toString() {
    return size.toString();
  }

}
