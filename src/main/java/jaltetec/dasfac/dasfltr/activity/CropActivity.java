/*
 * Lets the user crop, rotate and flip a picture named by a content Uri, then writes the result as
 * a JPEG and opens EditActivity with that file. onCreate looks up the views, wires the listeners,
 * decodes the Uri into bmp and turns it upright using its EXIF orientation. From then on, bmp is
 * the working image: each rotate or flip button replaces it with a new bitmap and shows that
 * bitmap in cropImageView. The aspect-ratio buttons and the two tab headers share one onClick,
 * which recolours labels and sets the crop view's mode or ratio. The save menu item takes the crop
 * from cropImageView, stores it, starts EditActivity and closes this screen.
 */
package jaltetec.dasfac.dasfltr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.exifinterface.media.ExifInterface;

import com.isseiaoki.simplecropview.CropImageView;

import jaltetec.dasfac.dasfltr.OnSingleClickListener;
import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Handles clicks itself through View.OnClickListener for the ratio buttons and the Crop and Rotate
 * tabs; the rotate and flip buttons get their own anonymous listeners in clickListener.
 */
public class CropActivity extends AppCompatActivity implements View.OnClickListener {




    /**
     * Holds the displayed picture and the user's crop frame; cropImage reads the result from here,
     * not from bmp.
     */
    CropImageView cropImageView;
    /**
     * Current full, uncropped image; each rotation or flip reassigns it, so later transforms build
     * on the earlier ones.
     */
    Bitmap bmp;
    /**
     * Source picture read from the "ImageUri" extra; it is read twice in onCreate, once for pixels
     * and once for EXIF.
     */
    Uri ImageUri;
    LinearLayout llCropMain;
    Toolbar toolbar;
    /**
     * Set from the "from" extra in onCreate, defaulting to 1 when the extra is absent.
     */
    int flag=1;
      /**
       * Row of aspect-ratio buttons, shown on the Crop tab and hidden on the Rotate tab.
       */
      HorizontalScrollView Crop_tools;
    /**
     * Rotate and flip buttons, shown only while the Rotate tab is active; always toggled opposite
     * to Crop_tools.
     */
    LinearLayout flip_tools_layout;
     TextView Crop_txt,Rotate_txt,free_btn_text;
    ImageView HFlip_img,VFlip_img,Roate_img1,Roate_img2,Crop_line,Rotate_line,Rotate_line1,Crop_line1;
    /**
     * Clickable containers: the two tab headers, the two rotate and two flip buttons, and one
     * button per crop ratio.
     */
    FrameLayout Crop_fm, Rotate_fm,HFlip,VFlip,Rotate1,Rotate2,freeScale,Scale1to1,Scale4to3,Scale3to4,Scale3to5,Scale5to7,Scale7to5,Scale16to9,Scale9to16,Scale5to3,Scale3to2,Scale2to3;
    /**
     * Ratio labels; onClick colours exactly one of these, or free_btn_text, as selected and greys
     * the rest.
     */
    TextView btn_16to9_text,btn_1to1_text,btn_3to4_text,btn_4to3_text,btn_3to5_text,btn_5to7_text,btn_7to5_text,btn_9to16_text,btn_5to3_text,btn_3to2_text,btn_2to3_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // Must run before the toolbar and listener setup, because both use the fields that inIt
        // fills.
        inIt();
        cropImageView.invalidate();

        // Needs the toolbar field set by inIt, and must run before clickListener uses the other
        // views.
        toolbarSetup();
        clickListener();

        Intent show = getIntent();
        // No null check is made; a missing extra leaves ImageUri null, which fails when the stream
        // is opened below.
        ImageUri=show.getParcelableExtra("ImageUri");
        // Stored for callers that open this screen from different places; the value 1 is used when
        // no "from" extra was passed.
        flag=show.getIntExtra("from",1);

        // The image is decoded twice from the same Uri. The first read gets the pixels and the
        // second gets the EXIF orientation. If either read throws, the user is told and the screen
        // closes, as there is no picture to crop.
        try (InputStream exifStream = getContentResolver().openInputStream(ImageUri)) {
            // Decodes the full picture at its stored size, before any rotation is applied.
            bmp=MediaStore.Images.Media.getBitmap(getContentResolver(), ImageUri);
            // On a 90 or 270 degree turn the old bitmap is recycled and replaced, so only the
            // returned one may be used after this line.
            bmp=rotateImageIfRequired(bmp,exifStream);

            // Shown only on success; on failure the catch ends the activity instead.
            cropImageView.setImageBitmap(bmp);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not supported", Toast.LENGTH_LONG).show();
            finish();
        }

    }


    /**
     * Reads the EXIF orientation tag from the stream and returns the image turned upright. Only
     * the 90, 180 and 270 degree tags cause a rotation. Any other value is returned unchanged,
     * including a missing tag, which defaults to ORIENTATION_NORMAL, and the mirrored or
     * transposed tags. The stream is read but not closed here; the caller owns it.
     */
    public static Bitmap rotateImageIfRequired( Bitmap img, InputStream ipstream) throws IOException {

        ExifInterface ei = new ExifInterface(ipstream);
        // ORIENTATION_NORMAL is the fallback, so a picture with no EXIF data takes the default
        // branch and keeps its pixels.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImageCamera(img, 90);

            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImageCamera(img, 180);

            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImageCamera(img, 270);

            // The same Bitmap object comes back, not a copy, so nothing is recycled on this path.
            default:
                return img;
        }
    }

    /**
     * Returns a clockwise-rotated copy of img and recycles img. Callers must drop every reference
     * to the input afterwards. For example, a 4000x3000 photo rotated by 90 comes back as
     * 3000x4000.
     */
    public static Bitmap rotateImageCamera(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Passing true enables bilinear filtering, which smooths pixels at angles that are not a
        // multiple of 90; for the 90, 180 and 270 used here the mapping is exact anyway.
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        // Frees the input's pixel memory at once instead of waiting for collection; drawing the
        // old bitmap after this would fail.
        img.recycle();
        return rotatedImg;
    }

    /**
     * Returns the system status bar height in pixels by looking up the platform's
     * "status_bar_height" dimension by name. It returns 0 when the platform does not define that
     * resource.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, so the positive check keeps result
        // at 0 rather than asking for a resource id that does not exist.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Ratio buttons and tab headers go to this activity's onClick. Rotate and flip buttons follow
     * one pattern: tint the tapped icon, build a new bmp, show it, and restore every icon to
     * unselected 250 ms later. The tint is therefore only a brief tap highlight, not a lasting
     * selection.
     */
    private void clickListener() {

        // These fourteen views are the cases handled in onClick; a button added here needs a
        // matching case there, or its clicks do nothing.
        Crop_fm.setOnClickListener(this);
        Rotate_fm.setOnClickListener(this);
        freeScale.setOnClickListener(this);
        Scale1to1.setOnClickListener(this);
        Scale4to3.setOnClickListener(this);
        Scale3to4.setOnClickListener(this);
        Scale5to7.setOnClickListener(this);
        Scale7to5.setOnClickListener(this);
        Scale2to3.setOnClickListener(this);
        Scale3to2.setOnClickListener(this);
        Scale3to5.setOnClickListener(this);
        Scale5to3.setOnClickListener(this);
        Scale9to16.setOnClickListener(this);
        Scale16to9.setOnClickListener(this);

        // Turns the working image 90 degrees counter-clockwise.
        Rotate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HFlip_img.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                VFlip_img.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                Roate_img2.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                // The other three icons are greyed first, so that only this one shows as active
                // during the 250 ms highlight.
                Roate_img1.setColorFilter (getResources().getColor(R.color.selector_item_primary_color));
                // A negative angle turns counter-clockwise on screen; the width and height swap,
                // so 400x300 becomes 300x400.
                bmp= RotateBitmap(bmp,-90);
                // The new bitmap replaces the one in the crop view; the previous bmp is not
                // recycled here.
                cropImageView.setImageBitmap(bmp);
                // The Handler is created on the main thread here, so deSelectAll also runs on the
                // UI thread where views may be touched.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deSelectAll();
                    }
                }, 250);

            }
        });


        // Mirror of Rotate1 with +90, turning the working image clockwise; four presses bring back
        // the starting orientation.
        Rotate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HFlip_img.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                VFlip_img.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                Roate_img1.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                Roate_img2.setColorFilter (getResources().getColor(R.color.selector_item_primary_color));
                // A positive angle turns clockwise on screen; width and height swap, as in the
                // counter-clockwise case.
                bmp= RotateBitmap(bmp,90);
                cropImageView.setImageBitmap(bmp);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deSelectAll();
                    }
                }, 250);

            }
        });


        // Mirrors the working image left to right. Pressing it twice restores the original pixels,
        // although each press allocates a new bitmap.
        HFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HFlip_img.setColorFilter (getResources().getColor(R.color.selector_item_primary_color));
                VFlip_img.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                Roate_img1.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                Roate_img2.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                // Replaces bmp, so a later rotate or crop acts on the mirrored image.
                bmp= FlipHorizontalBitmap(bmp);
                cropImageView.setImageBitmap(bmp);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deSelectAll();
                    }
                }, 250);
            }
        });


        // Mirrors the working image top to bottom. It follows the same highlight-and-reset
        // sequence as the other three transform buttons.
        VFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HFlip_img.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                VFlip_img.setColorFilter (getResources().getColor(R.color.selector_item_primary_color));
                Roate_img1.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                Roate_img2.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
                bmp= FlipVerticalBitmap(bmp);
                cropImageView.setImageBitmap(bmp);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        deSelectAll();
                    }
                }, 250);
            }
        });

    }

    /**
     * Returns all four rotate and flip icons to the unselected tint; it runs 250 ms after each
     * transform tap.
     */
    private void deSelectAll() {
        HFlip_img.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
        VFlip_img.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
        Roate_img1.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
        Roate_img2.setColorFilter (getResources().getColor(R.color.crop_unselected_color));
    }

    /**
     * Returns a rotated copy of source and leaves source usable; unlike rotateImageCamera, it does
     * not recycle the input.
     */
    public Bitmap RotateBitmap(Bitmap source, float angle){
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Because the matrix is not the identity, createBitmap allocates a new bitmap sized to the
        // rotated bounds.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Returns a top-to-bottom mirror of source at the same size, leaving source untouched.
     */
    public Bitmap FlipVerticalBitmap(Bitmap source) {
        Matrix m = new Matrix();
        // The pivot only shifts the result, and createBitmap moves the transformed bounds back to
        // the origin. For example, with a 400x300 image the y values 0..300 map to 600..300, which
        // is then shifted back to 300..0, giving an upside-down 400x300 bitmap.
        m.postScale(1,-1, source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    /**
     * Returns a left-to-right mirror of source at the same size.
     */
    public Bitmap FlipHorizontalBitmap(Bitmap source) {
        Matrix m = new Matrix();
        // Pivoting at 0,0 maps x from 0..400 to 0..-400 for a 400-pixel-wide image; createBitmap
        // then shifts those bounds back to 0..400, so the mirror lands fully in the output.
        m.postScale(-1, 1, 0, 0);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }


    /**
     * Adds the crop_menu items to the toolbar; onOptionsItemSelected handles the cropSave item
     * from this menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_menu,menu);
        return true;
    }

    /**
     * Writes the bitmap as a JPEG at maximum quality into the File that StorageUtills gives for
     * the two string resources. On success it opens EditActivity with that File and finishes. On
     * any exception it shows the message in a toast and the user stays on this screen. The
     * returned path is computed after the try either way.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {

        File file  = new StorageUtills(this).storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
        try {
            // The stream is opened outside the inner try, so an open failure goes straight to the
            // outer catch without reaching close.
            FileOutputStream fos=new FileOutputStream(file);
            try {
                // A quality of 100 asks for the least JPEG compression; the file can be large for
                // a big crop.
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            if (bitmapImage==null){
                Toast.makeText(this, "Can't find the image path!",Toast.LENGTH_SHORT).show();
            }
            else {
                // Started only after the file is fully written and closed, so the next screen can
                // read it.
                Intent startEditActivity=new Intent(this,EditActivity.class);
                // CLEAR_TOP removes any activities above an existing EditActivity in the task,
                // instead of stacking another copy on top.
                startEditActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The File object itself is passed, as a Serializable extra under "imgPath"; the
                // receiver must read it as a File, not a String.
                startEditActivity.putExtra("imgPath", file);
                startActivity(startEditActivity);
                // Ends this screen so that Back from EditActivity does not return to the crop
                // view.
                finish();
            }
        }
        catch (Exception e) {
            // Appending "" turns a null exception message into the text "null" rather than passing
            // null to makeText.
            Toast.makeText(this, e.getMessage()+"",Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        // cropImage does not use this return value; the path reaches EditActivity through the
        // intent extra instead.
        return file.getAbsolutePath();
    }

    /**
     * Takes the region inside the crop frame from the displayed image, shows it, and saves it.
     * Everything runs on the main thread, so a large image can stall the UI while the JPEG is
     * written.
     */
    private void cropImage(){
        // The crop comes from what cropImageView currently holds, so any rotation or flip applied
        // to bmp is already included.
        final Bitmap cropped = cropImageView.getCroppedBitmap();
        // Shows the cropped result briefly before the save finishes the activity.
        cropImageView.setImageBitmap(cropped);
        saveToInternalStorage(cropped);
    }

    /**
     * Only the save item has an action. Returning true marks every item as handled, including ones
     * without a case. The close icon does not come through here, because toolbarSetup gives the
     * toolbar its own navigation listener.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.cropSave:
                cropImage();
                break;
        }
        return true;
    }

    /**
     * Installs the toolbar as the action bar, shows a close icon instead of a title, and makes
     * that icon act as Back.
     */
    private void toolbarSetup() {

        // Must come before the getSupportActionBar calls below; until a bar is installed those
        // calls have no toolbar-backed bar to configure.
        setSupportActionBar(toolbar);
        // Replaces the default up arrow with a close icon; it only appears once
        // setDisplayHomeAsUpEnabled(true) runs on the next call.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_without_bg);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled (false);
        // Set last, so this listener is the one the toolbar keeps for the navigation icon; a tap
        // goes straight to onBackPressed.
        toolbar.setNavigationOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Looks up every view field from activity_crop and sets the crop view's starting state. It
     * must run after setContentView, or findViewById finds nothing.
     */
    private void inIt() {
        llCropMain=findViewById(R.id.llCropMain);

        toolbar=findViewById(R.id.cropToolbar);
        cropImageView = findViewById(R.id.cropImageView);
        // FREE mode lets the frame take any shape; this matches the free_bottom case in onClick,
        // which restores the same mode.
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        // Guide lines are hidden, so the stroke weight set next has no visible effect until the
        // show mode changes.
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        // The value is in dp, as the method name says, and is converted for the screen density.
        cropImageView.setGuideStrokeWeightInDp(15);


        // Flip and rotate containers get the click listeners; the image views below only carry the
        // highlight tint.
        HFlip= findViewById(R.id.h_flip);
        VFlip= findViewById(R.id.v_flip);

        Rotate1= findViewById(R.id.rotate1);
        Rotate2= findViewById(R.id.rotate2);
        HFlip_img= findViewById(R.id.imageView3);
        VFlip_img= findViewById(R.id.imageView4);
        Roate_img1= findViewById(R.id.imageView1);
        Roate_img2= findViewById(R.id.imageView2);

        // Tab headers and their underline views; onClick toggles text colour and underline
        // visibility together for each tab.
        Rotate_fm=findViewById(R.id.Rotate_fm);
        Crop_fm=findViewById(R.id.Crop_fm);
        Rotate_txt=findViewById(R.id.rotate_txt);
        Rotate_line=findViewById(R.id.rotate_line);
        Rotate_line1=findViewById(R.id.selected8);
        Crop_txt=findViewById(R.id.crop_txt);
        Crop_line=findViewById(R.id.crop_line);
        Crop_line1=findViewById(R.id.selected6);
        // The two tool panels swapped by the tabs: the ratio scroll row and the rotate-and-flip
        // panel.
        Crop_tools= findViewById(R.id.horizontalScrollView);
        flip_tools_layout= findViewById(R.id.flip_tools_layout);


        // Each ratio button is paired with its label, so onClick can recolour the label when the
        // button is tapped.
        freeScale=findViewById(R.id.free_bottom);
        free_btn_text=findViewById(R.id.free_btn_text);
        Scale1to1=findViewById(R.id.scale_1to1);
        btn_1to1_text=findViewById(R.id.btn_1to1_text);
        Scale4to3=findViewById(R.id.scale_4to3);
        btn_4to3_text=findViewById(R.id.btn_4to3_text);
        Scale3to4=findViewById(R.id.scale_3to4);
        btn_3to4_text=findViewById(R.id.btn_3to4_text);
        Scale5to7=findViewById(R.id.scale_5to7);
        btn_5to7_text=findViewById(R.id.btn_5to7_text);
        Scale7to5=findViewById(R.id.scale_7to5);
        btn_7to5_text=findViewById(R.id.btn_7to5_text);
        Scale2to3=findViewById(R.id.scale_2to3);
        btn_2to3_text=findViewById(R.id.btn_2to3_text);
        Scale3to2=findViewById(R.id.scale_3to2);
        btn_3to2_text=findViewById(R.id.btn_3to2_text);
        Scale3to5=findViewById(R.id.scale_3to5);
        btn_3to5_text=findViewById(R.id.btn_3to5_text);
        Scale5to3=findViewById(R.id.scale_5to3);
        btn_5to3_text=findViewById(R.id.btn_5to3_text);
        Scale9to16=findViewById(R.id.scale_9to16);
        btn_9to16_text=findViewById(R.id.btn_9to16_text);
        Scale16to9=findViewById(R.id.scale_16to9);
        btn_16to9_text=findViewById(R.id.btn_16to9_text);

    }

    /**
     * Handles the twelve ratio buttons and the two tab headers. Every ratio case colours its own
     * label as selected and the other eleven as unselected, then sets the crop frame. Four ratios
     * use the library's built-in modes and the rest use setCustomRatio. A new ratio button needs
     * its label added to every case, or an old selection can stay highlighted.
     */
    @Override
    public void onClick(View view) {


        // Switching on R.id values in case labels requires these ids to be compile-time constants,
        // which holds for resource ids in an app module.
        switch (view.getId()){

            // Goes back to an unconstrained frame, the same mode inIt sets at start.
            case R.id.free_bottom:
                free_btn_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));

                // Only the mode changes; no ratio numbers are needed for a free frame.
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
            // A 1:1 ratio gives a square frame; a custom ratio is used here instead of a built-in
            // square mode.
            case R.id.scale_1to1:
                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                // setCustomRatio takes width then height, so (1, 1) keeps both sides equal at any
                // size.
                cropImageView.setCustomRatio(1, 1);
                break;


            // 4:3 is landscape: for a 400-pixel-wide frame the height is 300.
            case R.id.scale_4to3:
                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                // Uses the library's built-in 4:3 mode rather than setCustomRatio(4, 3).
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;

            case R.id.scale_3to4:
                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.scale_5to7:
                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                // Width 5 and height 7 gives a portrait frame; a 500-pixel-wide frame is 700 high.
                cropImageView.setCustomRatio(5, 7);
                break;
            case R.id.scale_7to5:
                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                cropImageView.setCustomRatio(7, 5);
                break;
            case R.id.scale_2to3:
                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                cropImageView.setCustomRatio(2, 3);

                break;
            case R.id.scale_3to2:

                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                cropImageView.setCustomRatio(3, 2);
                break;
            case R.id.scale_3to5:

                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                cropImageView.setCustomRatio(3, 5);
                break;

            case R.id.scale_5to3:
                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                cropImageView.setCustomRatio(5, 3);
                break;

            case R.id.scale_9to16:
                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                // 9:16 is a tall portrait frame; a 900-pixel-wide frame is 1600 high, using the
                // built-in mode.
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;

            case R.id.scale_16to9:
                free_btn_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_1to1_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_4to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to4_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to7_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_7to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_2to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to2_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_3to5_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_5to3_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_9to16_text.setTextColor(getResources().getColor(R.color.unselect_Scale_color));
                btn_16to9_text.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;


            // Activates the Crop tab: its text and both underlines turn on, the Rotate tab's turn
            // off, and the ratio row replaces the flip tools.
            case R.id.Crop_fm:
                Rotate_txt.setTextColor(getResources().getColor(R.color.unSelectColor));
                Rotate_line.setVisibility(View.GONE);
                Rotate_line1.setVisibility(View.GONE);
                Crop_txt.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                Crop_line.setVisibility(View.VISIBLE);
                Crop_line1.setVisibility(View.VISIBLE);

                // The two panels always take opposite visibility, so exactly one tool set shows
                // after either tab is tapped.
                Crop_tools.setVisibility(View.VISIBLE);
                flip_tools_layout.setVisibility(View.GONE);

                break;
            // Activates the Rotate tab, the exact reverse of the Crop_fm case.
            case R.id.Rotate_fm:

                Rotate_txt.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                Rotate_line.setVisibility(View.VISIBLE);
                Rotate_line1.setVisibility(View.VISIBLE);
                Crop_txt.setTextColor(getResources().getColor(R.color.unSelectColor));
                Crop_line.setVisibility(View.GONE);
                Crop_line1.setVisibility(View.GONE);

                // Hiding the ratio row does not reset the crop mode; the last chosen ratio still
                // applies when the user saves.
                Crop_tools.setVisibility(View.GONE);
                flip_tools_layout.setVisibility(View.VISIBLE);

                break;

        }


    }
}
