/*
 * The options a ShareTypeCallback receives when a share type is chosen.
 */
package unnamed;

public enum ShareType {
    GOOGLE_PLAY_LINK, DEVICE_APK, BOTH
}
