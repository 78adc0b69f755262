package jaltetec.dasfac.dasfltr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jaltetec.dasfac.dasfltr.R;

/** The exit screen: YES leaves the app for the home screen, NO goes back to the app. */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_exit_dialog);
        // The message and both labels are set here, over whatever text the layout holds.
        TextView txtMsg = findViewById(R.id.txt_msg);
        TextView txtNagative = findViewById(R.id.txt_nagative);
        TextView txtPositive = findViewById(R.id.txt_positive);
        txtMsg.setText(getResources().getString(R.string.do_you_want_to_exit_app));
        txtNagative.setText("NO");
        txtPositive.setText("YES");
        findViewById(R.id.linear_exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the home screen's exit dialog: go to the launcher's home, and finish this
                // screen together with the home screen below it.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The launcher is started before finishing, so the home screen comes up while this
                // task's screens close.
                startActivity(intent);
                finishAffinity();
            }
        });
        findViewById(R.id.linear_exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen, so the screen that opened it shows again.
                finish();
            }
        });
    }
}
