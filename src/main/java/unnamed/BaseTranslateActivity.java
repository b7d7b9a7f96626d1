/*
 * Shows the translate layout. Its send button opens an e-mail draft to the subclass's address with
 * the translate subject, and a toast reports when no app handles the mailto intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import nona.proshareapp.appsshare.R;

/**
 * Invites translations; the button writes an e-mail to getContactEmail().
 */
public abstract class BaseTranslateActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract String getContactEmail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        findViewById(R.id.translate_send_email).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // ACTION_SENDTO with a mailto URI is answered only by apps that handle mailto, and
        // fromParts encodes the address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getContactEmail(), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.translate_subject));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_no_email_component, Toast.LENGTH_LONG).show();
        }
    }
}
