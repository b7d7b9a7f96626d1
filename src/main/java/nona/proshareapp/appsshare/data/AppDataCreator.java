/*
 * Turns a parcel back into AppData by filling a fresh instance through readFromParcel, and makes
 * typed AppData arrays for the parcel framework.
 */
package nona.proshareapp.appsshare.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds AppData from what writeToParcel wrote.
 */
class AppDataCreator implements Parcelable.Creator {
    @Override
    public AppData createFromParcel(Parcel source) {
        AppData app = new AppData();
        app.readFromParcel(source);
        return app;
    }

    @Override
    public AppData[] newArray(int size) {
        return new AppData[size];
    }
}
