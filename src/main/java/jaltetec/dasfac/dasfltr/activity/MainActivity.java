/*
 * Serves as the app's home screen, where the user picks a photo from the gallery, takes one with
 * the camera, opens saved creations, or uses a popup menu to rate, share or read the privacy
 * policy. Each action first checks runtime permissions through EasyPermissions; if they are
 * missing it requests them, and onRequestPermissionsResult starts the same action once they are
 * granted. Picked and captured images come back in onActivityResult. There, any image wider or
 * taller than 4096 pixels is downscaled and handed to CompressAsynctask, and any other image is
 * sent to CropActivity. The camera's output File and content Uri stay in fields between
 * getCameraImage and onActivityResult, and the saved state bundle carries them across recreation.
 */
package jaltetec.dasfac.dasfltr.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import jaltetec.dasfac.dasfltr.CompressAsynctask;
import jaltetec.dasfac.dasfltr.ImageCompress;
import jaltetec.dasfac.dasfltr.OnSingleClickListener;
import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.RateAppDialog;
import jaltetec.dasfac.dasfltr.utils.Constant;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own EasyPermissions callback target and popup menu listener, so permission outcomes
 * and menu choices all arrive in this one class.
 */
public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks,
        PopupMenu.OnMenuItemClickListener {
    /**
     * Static handle to the most recent instance, set in inIt and used as the Context for
     * permission calls, MyCreationActivity intents and some toasts.
     */
    public static MainActivity mainActivity;
    ImageView cvPopupmenu;
    ImageView ivCamera;
    ImageView ivGallerySelected, ivGallerySelected1, ivMyCreationSelected, ivMyCreationSelected1, ivGallery, ivMyCreation;
    FrameLayout flGallery, flMyCreation;
    TextView tvGallery, tvMyCreation;
    /**
     * Rebuilt for each CropActivity launch, it carries the image Uri and a source flag of 1 for
     * camera or 2 for gallery.
     */
    Bundle cropoptions;
    /**
     * Content Uri handed to the camera app for writing; onActivityResult decodes the captured
     * photo from here.
     */
    Uri fileUri;
    /**
     * Backing file of fileUri, whose absolute path is given to the compressor for oversized camera
     * photos.
     */
    File file;
    /**
     * Fixed name of the cache-folder file passed with oversized images to CompressAsynctask, so
     * every oversized pick targets the same file name.
     */
    private String destinationFileName = "Sample.jpg";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen and the portrait lock are applied before setContentView, so the first layout
        // pass already uses them.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // inIt must run before clickListener, because the listeners are attached to the views that
        // inIt looks up.
        inIt();
        clickListener();
        // Brings back the camera's output file when the screen was recreated while the camera
        // was open.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("file");
            fileUri = savedInstanceState.getParcelable("fileUri");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values may be null if the camera was never opened; File is Serializable and Uri is
        // Parcelable, so both fit the bundle directly.
        outState.putSerializable("file", file);
        outState.putParcelable("fileUri", fileUri);
    }

    @Override
    public void onBackPressed() {
        // Counters default to 1 and timestamps to 0 when the preference was never written.
        SharedPreferences prefs = getSharedPreferences("app_rater", 0);
        int total_launch_count = prefs.getInt("total_launch_count", 1);
        int never_count = prefs.getInt("never_count", 1);
        int rate_count = prefs.getInt("rate_count", 1);
        long first_launch = prefs.getLong("first_launch_date_time", 0);
        long launch_after_date_time = prefs.getLong("launch_date_time", 0);

        // A first-launch time of 0 means the rating flow has not started, so the rating dialog is
        // shown instead of leaving.
        if (first_launch == 0)
            RateAppDialog.AppLaunch(MainActivity.this, R.layout.rate_us_dialog, R.id.never, R.id.remindme, R.id.rate_now, "main");
        else {
            // Waits one day, 1*24*60*60*1000 = 86,400,000 ms, after the stored launch time; a
            // press 23 hours later still goes straight to ExitActivity. The int product stays
            // below 2^31 - 1 before being widened for the long addition.
            if (System.currentTimeMillis() >= (launch_after_date_time + 1 * 24 * 60 * 60 * 1000)) {
                // The dialog reappears only while the launch count is at most 5 and both the never
                // and rate counts are at most 2; passing any limit sends the user to ExitActivity
                // instead.
                if (total_launch_count <= 5 && never_count <= 2 && rate_count <= 2)
                    RateAppDialog.AppLaunch(MainActivity.this, R.layout.rate_us_dialog, R.id.never, R.id.remindme, R.id.rate_now, "main");
                else {
                    startActivity(new Intent(MainActivity.this, ExitActivity.class));
                }
            } else {
                startActivity(new Intent(MainActivity.this, ExitActivity.class));
            }
        }
    }

    /**
     * Builds a titleless yes/no dialog with a transparent background that ignores outside touches
     * but can still be closed with back.
     */
    private void openExitDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_exit_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout linearExitYes, linearExitNo;
        TextView txtMsg, txtNagative, txtPositive;
        linearExitYes = dialog.findViewById(R.id.linear_exit_yes);
        linearExitNo = dialog.findViewById(R.id.linear_exit_no);
        txtMsg = dialog.findViewById(R.id.txt_msg);
        txtNagative = dialog.findViewById(R.id.txt_nagative);
        txtPositive = dialog.findViewById(R.id.txt_positive);


        txtMsg.setText(getResources().getString(R.string.do_you_want_to_exit_app));
        txtNagative.setText("NO");
        txtPositive.setText("YES");
        linearExitYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes opens the home screen through a HOME intent and then finishes this activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        linearExitNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismisses the dialog after a 100 ms delay instead of at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 100);
            }
        });
        dialog.show();
    }

    private void getGalleryImage() {
        // Marks the Gallery tab as selected, then opens a chooser over apps that can pick an
        // image; the result returns to onActivityResult under RESULT_CODE_GALLERY.
        ivGallerySelected.setVisibility(View.VISIBLE);
        ivGallerySelected1.setVisibility(View.VISIBLE);
        ivMyCreationSelected.setVisibility(View.GONE);
        ivMyCreationSelected1.setVisibility(View.GONE);
        ivGallery.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        ivMyCreation.setColorFilter(ContextCompat.getColor(this, R.color.crop_unselected_color), PorterDuff.Mode.SRC_IN);
        tvGallery.setTextColor(getResources().getColor(R.color.colorAccent));
        tvMyCreation.setTextColor(getResources().getColor(R.color.crop_unselected_color));


        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), Constant.RESULT_CODE_GALLERY);

    }

    private void getCameraImage() {
        // Clears both tab highlights, since the camera button is not one of the two tabs.
        ivGallerySelected.setVisibility(View.GONE);
        ivGallerySelected1.setVisibility(View.GONE);
        ivMyCreationSelected.setVisibility(View.GONE);
        ivMyCreationSelected1.setVisibility(View.GONE);
        ivGallery.setColorFilter(ContextCompat.getColor(this, R.color.crop_unselected_color), PorterDuff.Mode.SRC_IN);
        ivMyCreation.setColorFilter(ContextCompat.getColor(this, R.color.crop_unselected_color), PorterDuff.Mode.SRC_IN);
        tvGallery.setTextColor(getResources().getColor(R.color.crop_unselected_color));
        tvMyCreation.setTextColor(getResources().getColor(R.color.crop_unselected_color));

        //to get image from camera
        StorageUtills storageUtills = new StorageUtills(this);
        String cameraFolder = getResources().getString(R.string.camera);
        // The name joins the camera string, an underscore and the current millisecond count, as in
        // "<camera>_<millis>.jpg", so each capture gets a new name.
        String cameraImage = getResources().getString(R.string.camera) +
                "_" + System.currentTimeMillis() + ".jpg";
        file = storageUtills.storeToDirectory(cameraFolder, cameraImage);

        // The authority, the package name plus ".provider", has to match a FileProvider declared
        // for this app, or getUriForFile throws IllegalArgumentException.
        fileUri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".provider", file);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo to fileUri, which is why onActivityResult reads it back
        // from the field rather than from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, Constant.RESULT_CODE_CAMERA);
    }

    private void clickListener() {
        // The overflow icon opens the popup menu, whose choices land in onMenuItemClick.
        cvPopupmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });
        flGallery.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With storage permission granted, the picker opens at once. Otherwise only the
                // tab icons are highlighted and a request goes out under RC_GALLERY, and
                // onRequestPermissionsResult opens the picker on grant.
                if (EasyPermissions.hasPermissions(mainActivity, storagePerms)) {
                    getGalleryImage();
                } else {
                    ivGallerySelected.setVisibility(View.VISIBLE);
                    ivGallerySelected1.setVisibility(View.VISIBLE);
                    ivMyCreationSelected.setVisibility(View.GONE);
                    ivMyCreationSelected1.setVisibility(View.GONE);
                    ivGallery.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    ivMyCreation.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.crop_unselected_color), PorterDuff.Mode.SRC_IN);

                    EasyPermissions.requestPermissions(mainActivity, "", Constant.RC_GALLERY,
                            storagePerms);
                }

            }
        });
        flMyCreation.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Follows the same pattern as Gallery: it highlights My Creation and opens
                // MyCreationActivity with "fromMain" set to "yes". Without permission it
                // highlights the tab and requests storage under RC_MY_CREATION, which
                // onRequestPermissionsResult completes.
                if (EasyPermissions.hasPermissions(mainActivity, storagePerms)) {
                    ivGallerySelected.setVisibility(View.GONE);
                    ivGallerySelected1.setVisibility(View.GONE);
                    ivMyCreationSelected.setVisibility(View.VISIBLE);
                    ivMyCreationSelected1.setVisibility(View.VISIBLE);
                    tvGallery.setTextColor(getResources().getColor(R.color.crop_unselected_color));
                    tvMyCreation.setTextColor(getResources().getColor(R.color.colorAccent));
                    ivGallery.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.crop_unselected_color), PorterDuff.Mode.SRC_IN);
                    ivMyCreation.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                    Intent intent = new Intent(mainActivity, MyCreationActivity.class);
                    intent.putExtra("fromMain", "yes");
                    startActivity(intent);
                } else {
                    ivGallerySelected.setVisibility(View.GONE);
                    ivGallerySelected1.setVisibility(View.GONE);
                    ivMyCreationSelected.setVisibility(View.VISIBLE);
                    ivMyCreationSelected1.setVisibility(View.VISIBLE);
                    tvGallery.setTextColor(getResources().getColor(R.color.crop_unselected_color));
                    tvMyCreation.setTextColor(getResources().getColor(R.color.colorAccent));
                    ivGallery.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.crop_unselected_color), PorterDuff.Mode.SRC_IN);
                    ivMyCreation.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

                    EasyPermissions.requestPermissions(mainActivity, "", Constant.RC_MY_CREATION,
                            storagePerms);
                }
            }
        });
        ivCamera.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The camera needs every entry of cameraPerms; if one is missing, a request goes
                // out under RC_CAMERA, and getCameraImage then runs only if both are granted.
                if (EasyPermissions.hasPermissions(mainActivity, cameraPerms)) {
                    getCameraImage();
                } else {
                    EasyPermissions.requestPermissions(mainActivity, "", Constant.RC_CAMERA,
                            cameraPerms);
                }

            }
        });
    }

    /**
     * Both are required before the camera button launches a capture.
     */
    String[] cameraPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Storage alone gates the Gallery and My Creation tabs.
     */
    String[] storagePerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Resolves a content URI to a file path via the first row's DATA column. When the resolver
     * returns no cursor, no row or no DATA column, the URI's own path is used unchanged.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : contentURI.getPath();
            cursor.close();
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery branch; a result other than RESULT_OK, such as a cancelled pick, does nothing
        // here.
        if (requestCode == Constant.RESULT_CODE_GALLERY && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // The Uri is resolved to a file path so BitmapFactory can decode the full image
                // and read its width and height.
                String path = getRealPathFromURI(data.getData());
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // A path shorter than four characters gives regionMatches a negative start offset,
                // which it reports as no match, so such a path is not treated as GIF.
                String uriPath = uri.getPath();
                // Rejects picks whose URI path ends in ".gif", compared case-insensitively, or
                // whose MIME type is GIF.
                if (!uriPath.regionMatches(true, uriPath.length() - 4, ".gif", 0, 4) && !"image/gif".equals(getContentResolver().getType(uri))) {
                    // A null bitmap means the path could not be decoded, and the user is told the
                    // image is not supported.
                    if (bitmap != null) {

                        StorageUtills storageUtills = new StorageUtills(this);
                        // The cache file is obtained before the size check, though only the
                        // oversized branches pass it on.
                        File sd = storageUtills.storeToDirectory(getResources().getString(R.string.cachefolder), destinationFileName);
                        // Each side over 4096 is capped at 4096 while the other side keeps its
                        // size: 5000x3000 requests 4096 by 3000, and 5000x6000 requests 4096 by
                        // 4096. These branches hand the result to CompressAsynctask and do not
                        // start CropActivity here.
                        if (bitmap.getWidth() > 4096 && bitmap.getHeight() > 4096) {
                            Bitmap compressBitmap = ImageCompress.getInstant().getCompressedBitmap(path, 4096f, 4096f);
                            CompressAsynctask compressAsynctask = new CompressAsynctask(compressBitmap, sd, this);
                            compressAsynctask.execute();
                        } else if (bitmap.getWidth() > 4096) {
                            Bitmap compressBitmap = ImageCompress.getInstant().getCompressedBitmap(path, 4096f, bitmap.getHeight());
                            CompressAsynctask compressAsynctask = new CompressAsynctask(compressBitmap, sd, this);
                            compressAsynctask.execute();


                        } else if (bitmap.getHeight() > 4096) {

                            Bitmap compressBitmap = ImageCompress.getInstant().getCompressedBitmap(path, bitmap.getWidth(), 4096f);
                            CompressAsynctask compressAsynctask = new CompressAsynctask(compressBitmap, sd, this);
                            compressAsynctask.execute();
                        } else {
                            // An image within 4096 pixels each way goes straight to CropActivity
                            // with the original Uri and a source flag of 2, and its result returns
                            // under CROP_GALLERY.
                            cropoptions = new Bundle();
                            Intent i = new Intent(this, CropActivity.class);
                            cropoptions.putParcelable("ImageUri", uri);
                            cropoptions.putInt("from", 2);
                            i.putExtras(cropoptions);
                            startActivityForResult(i, Constant.CROP_GALLERY);
                        }

                    }
                    else {
                        Toast.makeText(this, "Image not supported", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mainActivity, "Gif not supported", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when RESULT_OK arrives with no intent.
                Toast.makeText(this, "No photo found!", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == Constant.RESULT_CODE_CAMERA && resultCode == RESULT_OK) {
            // Camera branch; it relies on file and fileUri from getCameraImage, possibly restored
            // in onCreate after recreation.
            Bitmap thumbnail = null;
            Uri photoUri = fileUri;
            try {

                // A failed read is only logged and leaves thumbnail null, which ends in the "No
                // photo found!" toast.
                thumbnail = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), photoUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String cameraImagePath = file.getAbsolutePath();

            if (thumbnail != null) {
                if (thumbnail != null) {
                    StorageUtills storageUtills = new StorageUtills(this);
                    File sd = storageUtills.storeToDirectory(getResources().getString(R.string.cachefolder), destinationFileName);

                    // Uses the same 4096-pixel rules as the gallery branch, but the compressor
                    // reads from the captured file's absolute path.
                    if (thumbnail.getWidth() > 4096 && thumbnail.getHeight() > 4096) {
                        Bitmap compressBitmap = ImageCompress.getInstant().getCompressedBitmap(cameraImagePath, 4096f, 4096f);
                        CompressAsynctask compressAsynctask = new CompressAsynctask(compressBitmap, sd, this);
                        compressAsynctask.execute();
                    } else if (thumbnail.getWidth() > 4096) {
                        Bitmap compressBitmap = ImageCompress.getInstant().getCompressedBitmap(cameraImagePath, 4096f, thumbnail.getHeight());
                        CompressAsynctask compressAsynctask = new CompressAsynctask(compressBitmap, sd, this);
                        compressAsynctask.execute();


                    } else if (thumbnail.getHeight() > 4096) {

                        Bitmap compressBitmap = ImageCompress.getInstant().getCompressedBitmap(cameraImagePath, thumbnail.getWidth(), 4096f);
                        CompressAsynctask compressAsynctask = new CompressAsynctask(compressBitmap, sd, this);
                        compressAsynctask.execute();
                    } else {
                        // A photo that is small enough goes to CropActivity with fileUri and a
                        // source flag of 1, and its result returns under CROP_CAMERA.
                        cropoptions = new Bundle();
                        Intent i = new Intent(this, CropActivity.class);
                        cropoptions.putParcelable("ImageUri", fileUri);
                        cropoptions.putInt("from", 1);
                        i.putExtras(cropoptions);
                        startActivityForResult(i, Constant.CROP_CAMERA);
                    }

                }

                else
                {
                    Toast.makeText(this, "Image not supported", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mainActivity, "No photo found!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Always returns false, so any check made through this activity reports that no rationale
     * should be shown.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return false;
    }

    /**
     * Left empty because onRequestPermissionsResult already starts the granted action for each
     * request code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mainActivity);
        // grantResults follows the order of the requested array. For RC_CAMERA, index 0 is storage
        // and index 1 is camera, matching cameraPerms. Reordering it means changing these indexes.
        // A cancelled request delivers empty arrays, so nothing starts.
        if (requestCode == Constant.RC_GALLERY && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getGalleryImage();
        }
        if (requestCode == Constant.RC_CAMERA && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            getCameraImage();
        }
        // On grant, highlights My Creation and opens MyCreationActivity, mirroring the tab's
        // granted path.
        if (requestCode == Constant.RC_MY_CREATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ivGallerySelected.setVisibility(View.GONE);
            ivGallerySelected1.setVisibility(View.GONE);
            ivMyCreationSelected.setVisibility(View.VISIBLE);
            ivMyCreationSelected1.setVisibility(View.VISIBLE);
            tvGallery.setTextColor(getResources().getColor(R.color.crop_unselected_color));
            tvMyCreation.setTextColor(getResources().getColor(R.color.colorAccent));
            ivGallery.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.crop_unselected_color), PorterDuff.Mode.SRC_IN);
            ivMyCreation.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            Intent intent = new Intent(mainActivity, MyCreationActivity.class);
            intent.putExtra("fromMain", "yes");
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears every tab highlight whenever the screen returns to the front, so a tab chosen
        // before leaving does not stay selected.
        ivGallerySelected.setVisibility(View.GONE);
        ivGallerySelected1.setVisibility(View.GONE);
        ivMyCreationSelected.setVisibility(View.GONE);
        ivMyCreationSelected1.setVisibility(View.GONE);
        tvGallery.setTextColor(getResources().getColor(R.color.crop_unselected_color));
        tvMyCreation.setTextColor(getResources().getColor(R.color.crop_unselected_color));
        ivGallery.setColorFilter(ContextCompat.getColor(this, R.color.crop_unselected_color), PorterDuff.Mode.SRC_IN);
        ivMyCreation.setColorFilter(ContextCompat.getColor(this, R.color.crop_unselected_color), PorterDuff.Mode.SRC_IN);

    }

    private void inIt() {

        // Must be set before any listener fires, since the listeners use mainActivity as their
        // Context.
        mainActivity = this;
        ivCamera = findViewById(R.id.fab);

        flGallery = findViewById(R.id.Gallery);
        flMyCreation = findViewById(R.id.my_creation);

        cvPopupmenu = findViewById(R.id.cvPopupmenu);
        ivGallerySelected = findViewById(R.id.selected1);
        ivGallerySelected1 = findViewById(R.id.selected4);
        ivMyCreationSelected = findViewById(R.id.selected2);
        ivMyCreationSelected1 = findViewById(R.id.selected6);
        tvGallery = findViewById(R.id.tvGallery);
        ivGallery = findViewById(R.id.imageView1);
        tvMyCreation = findViewById(R.id.tvMyCreation);
        ivMyCreation = findViewById(R.id.imageViewMyCreation);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Once a denial is permanent the request dialog can no longer appear, so the user is
        // offered the app settings screen instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            new AppSettingsDialog.Builder(this).build().show();
    }

    public void showPopup(View v) {
        // Inflates main_menu into a popup anchored to the tapped view, with choices sent to
        // onMenuItemClick.
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.main_menu, popup.getMenu());
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        // Rate Us opens the rating layout with the view and the never button hidden and the row's
        // weight sum set to 1.0.
        if (item.getItemId() == R.id.rates_us) {
            final SharedPreferences.Editor editor;
            // Edits go to the same "app_rater" preferences that onBackPressed reads, and commit
            // writes them synchronously.
            editor = getSharedPreferences("app_rater", 0).edit();
            final Dialog dialog = new Dialog(MainActivity.this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            int resource_layout_id = R.layout.rate_us_dialog;
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(resource_layout_id, null);
            TextView never_later = dialogView.findViewById(R.id.never);
            TextView remind_me = dialogView.findViewById(R.id.remindme);
            LinearLayout rate_now = dialogView.findViewById(R.id.rate_now);
            final LinearLayout linearlayout = dialogView.findViewById(R.id.linearlayout);

            final View view = dialogView.findViewById(R.id.view);

            linearlayout.setWeightSum((float) 1.0);
            view.setVisibility(View.GONE);
            never_later.setVisibility(View.GONE);
            never_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read from RateAppDialog's static field, not from the
                    // preferences. At 2 or less the stored never_count becomes that value plus
                    // one, and above 2 do_not_show_again is stored.
                    if (RateAppDialog.never_count <= 2) {
                        if (editor != null) {
                            editor.putInt("never_count", RateAppDialog.never_count + 1);
                            editor.commit();
                        }
                    } else {
                        if (editor != null) {
                            editor.putBoolean("do_not_show_again", true);
                            editor.commit();
                        }
                    }
                    dialog.dismiss();
                }
            });
            remind_me.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remind me only closes the dialog and writes nothing.
                    dialog.dismiss();
                }
            });
            rate_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // While rate_count is at most 2, the stored count goes up by one and the store
                    // listing opens through the market scheme, falling back to the web listing
                    // when no app handles it. Above 2, only do_not_show_again is stored.
                    if (RateAppDialog.rate_count <= 2) {
                        if (editor != null) {
                            editor.putInt("rate_count", RateAppDialog.rate_count + 1);
                            editor.commit();
                        }


                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {

                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        if (editor != null) {
                            editor.putBoolean("do_not_show_again", true);
                            editor.commit();
                        }
                    }
                    dialog.dismiss();
                }
            });
            // The content view is set after every listener is attached, and then the dialog is
            // shown.
            dialog.setContentView(dialogView);

            dialog.show();
        } else if (item.getItemId() == R.id.share_app) {
            // Share sends a plain-text store link, built from the package name, through any app
            // that accepts ACTION_SEND.
            String app_url = getPackageName();

            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + app_url);
            i.setType("text/plain");
            startActivity(i);
        } else if (item.getItemId() == R.id.privacy_policy) {
            Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
            startActivity(intent);
        }
        // Returning true marks every menu click as handled, including ids that match no branch.
        return true;
    }
}
