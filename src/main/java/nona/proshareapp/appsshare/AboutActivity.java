/*
 * Shows the about layout with its version line filled in from AppVersions.getVersionName.
 */
package nona.proshareapp.appsshare;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import unnamed.AppVersions;

/**
 * The credits screen: app name, version and credits.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before findViewById, which otherwise returns null, so setText would
        // throw.
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_version)).setText(
                getString(R.string.about_version, AppVersions.getVersionName(this)));
    }
}
