/*
 * Sets an app row's icon background from its selection state, switching between the app's own icon
 * and a shared master drawable. The backedUp and hidden flags on AppData record which state was
 * last drawn. The animated transition through holder.state plays only on the first draw after
 * selection changes. Later calls just set the final drawable directly.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;

import nona.proshareapp.appsshare.data.AppData;
import nona.proshareapp.appsshare.data.AppDataViewHolder;

public class IconBackgroundApplier
{
    @SuppressLint({"NewApi"})
    public static void applyBackground(AppData appData, AppDataViewHolder holder, Drawable master)
    {
        if (appData.isSelected()) {
            appData.setHidden(false);
            // First draw after selecting: start from the app icon and animate to master; with no
            // icon the animation starts from an empty background.
            if (!appData.isBackedUp()) {
                appData.setBackedUp(true);

                if (appData.getIcon() != null) {
                    // setBackground exists only from API 16, so older devices use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        holder.icon.setBackgroundDrawable(appData.getIcon());
                    } else {
                        holder.icon.setBackground(appData.getIcon());
                    }
                } else {
                    holder.icon.setBackgroundDrawable(null);
                }

                holder.state.animateBackground(holder.icon, master);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.icon.setBackgroundDrawable(master);
            } else {
                holder.icon.setBackground(master);
            }
        } else {
            appData.setBackedUp(false);
            // First draw after deselecting: animate from master back to the icon, or clear the
            // background without animating when there is no icon.
            if (!appData.isHidden()) {
                appData.setHidden(true);

                if (appData.getIcon() != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        holder.icon.setBackgroundDrawable(master);
                    } else {
                        holder.icon.setBackground(master);
                    }
                    holder.state.animateBackground(holder.icon, appData.getIcon());
                } else {
                    holder.icon.setBackgroundDrawable(null);
                }
            } else if (appData.getIcon() != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    holder.icon.setBackgroundDrawable(appData.getIcon());
                } else {
                    holder.icon.setBackground(appData.getIcon());
                }
            } else {
                holder.icon.setBackgroundDrawable(null);
            }
        }
    }
}
