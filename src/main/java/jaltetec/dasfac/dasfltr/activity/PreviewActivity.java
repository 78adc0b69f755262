package jaltetec.dasfac.dasfltr.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import jaltetec.dasfac.dasfltr.R;

/**
 * Shows one saved picture, the file at the R.string.filePath extra. The edit screen opens it after
 * a save (R.string.value 0) and My Creation for a tapped picture (1); either way the toolbar arrow
 * and back return to the screen below.
 */
public class PreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        Toolbar toolbar = findViewById(R.id.previewToolbar);
        setSupportActionBar(toolbar);
        // The custom back icon replaces the default up arrow, and the title is hidden.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Goes through onBackPressed, so the arrow and the back key act the same.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The extra's key is itself a string resource, so the sender must use the same resource.
        // decodeFile gives null for a missing or unreadable path, leaving the view empty.
        String path = getIntent().getStringExtra(getResources().getString(R.string.filePath));
        ImageView imageView = findViewById(R.id.previewImage);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
