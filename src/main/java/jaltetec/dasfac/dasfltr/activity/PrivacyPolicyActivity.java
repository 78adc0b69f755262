/*
 * Shows a screen made only of the activity_privacy_policy layout, with no behaviour of its own.
 */
package jaltetec.dasfac.dasfltr.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import jaltetec.dasfac.dasfltr.R;

/** Shows the app's privacy policy text. */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
