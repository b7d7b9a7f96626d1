// Stand-in for the Google Analytics measurement service (outside code, not rebuilt here): only the
// members unnamed.AnalyticsLogger calls. Each event is recorded in the log under the tag
// "Analytics", with its name and parameters, where a run can read it.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import unnamed.AnalyticsLogger;

public final class ce {
    private static ce instance;

    public final AnalyticsLogger a;

    private ce() {
        a = new AnalyticsLogger(this);
    }

    public static synchronized ce a(Context context) {
        if (instance == null) {
            instance = new ce();
        }
        return instance;
    }

    public ce m() {
        return this;
    }

    public void a(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                text.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("Analytics", text.toString());
    }
}
