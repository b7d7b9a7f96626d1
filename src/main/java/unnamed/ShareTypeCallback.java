/*
 * Callback handed the chosen ShareType through its single method.
 */
package unnamed;

public interface ShareTypeCallback {
    void onShareTypeChosen(ShareType shareType);
}
