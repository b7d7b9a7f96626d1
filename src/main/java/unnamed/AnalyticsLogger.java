/*
 * Forwards named events with a Bundle of parameters to the measurement object given at
 * construction; getInstance reads the logger off the object looked up for a context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Size;

public final class AnalyticsLogger {

    private final com.google.android.gms.measurement.internal.ce measurement;

    public AnalyticsLogger(com.google.android.gms.measurement.internal.ce measurement) {
        com.google.android.gms.common.internal.e.a(measurement);
        this.measurement = measurement;
    }

    public static AnalyticsLogger getInstance(Context context) {
        return com.google.android.gms.measurement.internal.ce.a(context).a;
    }

    public void logEvent(@Size(min = 1, max = 32) @NonNull String key, Bundle bundle) {
        measurement.m().a(key, bundle);
    }
}
