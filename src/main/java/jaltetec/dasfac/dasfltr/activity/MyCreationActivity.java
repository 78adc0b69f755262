package jaltetec.dasfac.dasfltr.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.adapter.MyCreationAdapter;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Grid of the pictures the edit screen saved (the JPEGs in the app-name folder), newest first.
 * Tapping a picture opens it in PreviewActivity; tapping the strip under it ticks it.
 */
public class MyCreationActivity extends AppCompatActivity implements MyCreationAdapter.Select {
    /** Paths of the ticked pictures, shared with MyCreationAdapter. */
    public static ArrayList<String> list = new ArrayList<>();
    /** The open screen, which the adapter asks to refresh the select-all control. */
    public static MyCreationActivity myCreation;

    private static final String TAG = "adsLog";

    private final ArrayList<String> imageList = new ArrayList<>();
    private MyCreationAdapter adapter;
    private CheckBox cbSelectAll;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // The adapter reaches the screen through this field; each new screen replaces it.
        myCreation = this;
        // The selection is static, so a fresh screen starts with nothing ticked.
        list = new ArrayList<>();
        // One request per screen creation. After a shown ad the field is cleared and no new ad is
        // requested, so this screen shows at most one ad.
        loadInterstitialAd();

        Toolbar toolbar = findViewById(R.id.myCreationToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView recyclerView = findViewById(R.id.rvMyCreation);
        // Three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter keeps imageList itself. That is why loadImages clears and refills this same
        // list rather than replacing it.
        adapter = new MyCreationAdapter(this, imageList, this);
        recyclerView.setAdapter(adapter);

        cbSelectAll = findViewById(R.id.cbSelectAll);
        // The click has already flipped the box: ticked selects every picture, unticked none.
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbSelectAll.isChecked()) {
                    adapter.selectAllImage();
                } else {
                    adapter.deselectAll();
                }
                // Rebinds the whole grid so every tick follows the new selection.
                adapter.notifyDataSetChanged();
            }
        });

        Button btnDelete = findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.isEmpty()) {
                    Toast.makeText(MyCreationActivity.this, R.string.creation_nothing_selected, Toast.LENGTH_SHORT).show();
                } else {
                    deleteDialog();
                }
            }
        });
    }

    /** Reads the folder again each time the screen shows, so new saves appear. */
    @Override
    protected void onResume() {
        super.onResume();
        loadImages();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** Lists the JPEGs of the app-name folder; Image_<millis> names sort newest first in reverse. */
    private void loadImages() {
        imageList.clear();
        // An empty name gives the folder itself.
        File[] files = new StorageUtills(this).storeToDirectory(getString(R.string.app_name), "").listFiles();
        // listFiles gives null when the folder is missing or cannot be read; the grid is then
        // empty.
        if (files != null) {
            for (File file : files) {
                // The match is case-sensitive: only names ending in lowercase ".jpg" are listed.
                if (file.getName().endsWith(".jpg")) {
                    imageList.add(file.getAbsolutePath());
                }
            }
        }
        // Sorts by string over the full paths, so Image_200.jpg comes before Image_100.jpg. This
        // follows time order only while the millis values have the same number of digits.
        Collections.sort(imageList, Collections.reverseOrder());
        adapter.notifyDataSetChanged();
        // Resets the box to fit the new list; an empty folder leaves it unticked.
        SelectAllDeselectAllIcon(0);
    }

    /** Asks before deleting the ticked files; Yes deletes them and refreshes the grid. */
    private void deleteDialog() {
        new AlertDialog.Builder(this, R.style.CustomDialogTheme)
                .setMessage(R.string.creation_delete_confirm)
                .setPositiveButton(R.string.creation_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result of delete is ignored. A file that could not be removed shows
                        // up again after the reload.
                        for (String path : list) {
                            new File(path).delete();
                        }
                        // Clears the selection before the reload, so no deleted path stays ticked.
                        list = new ArrayList<>();
                        loadImages();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Ticks the select-all box exactly when every listed picture is selected. The argument is not
     * read: callers pass 0.
     */
    public void SelectAllDeselectAllIcon(int i) {
        // An empty grid never shows the box ticked. containsAll ignores selected paths that are no
        // longer listed.
        cbSelectAll.setChecked(!imageList.isEmpty() && list.containsAll(imageList));
    }

    /** Called after each row binds: a bind after select all or deselect all refreshes the box. */
    @Override
    public void SelectAll(MyCreationAdapter.MyCreationViewHolder holder, int position) {
        SelectAllDeselectAllIcon(0);
    }

    /** Requests one interstitial; the field stays null unless one loads. */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from resources.
        InterstitialAd.load(this, getString(R.string.interstitial_my_creation), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // May arrive after the screen is already in use; the ad then waits for the
                        // next preview.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /** Shows the loaded ad once, when the preview opens; otherwise only logs. */
    public void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            // Cleared so each loaded ad shows only once.
            mInterstitialAd = null;
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }
}
