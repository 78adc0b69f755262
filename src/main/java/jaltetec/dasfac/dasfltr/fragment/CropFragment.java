/*
 * Shows a full-screen crop dialog over the editor where the user can rotate, flip and pick an
 * aspect ratio, and on confirm it writes the cropped image to a fixed file and signals the caller.
 * A caller goes through show or show1, which put the listener and image Uri into static fields
 * before the dialog is attached. After that, onCreateView inflates the layout, onViewCreated binds
 * the views, decodes the file into bmp and selects free cropping, and onStart stretches the
 * window. All clicks go to onClick: flips and rotations replace bmp, ratio buttons change the crop
 * frame, and the save button runs cropImage, which calls saveToInternalStorage. Closing the dialog
 * clears the editor's bottom-bar selection through EditActivity's static instance.
 */
package jaltetec.dasfac.dasfltr.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.isseiaoki.simplecropview.CropImageView;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.interfaces.onCropListener;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Full-screen dialog for cropping, rotating and flipping one image file. It reports back through
 * the static listener and writes the result over the editor's working image.
 */
public class CropFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Used as the fragment manager tag when show1 attaches the dialog.
     */
    public static final String TAG = CropFragment.class.getSimpleName();
    private static String EXTRA_URI = "extra Uri";


    /**
     * Labels for the two tabs and the twelve ratio buttons; onClick recolours them to show which
     * choice is active.
     */
    TextView Rotate_txt, Crop_txt, btn_16to9_text, btn_9to16_text, btn_5to3_text, btn_3to5_text,
            btn_3to2_text, btn_2to3_text, btn_7to5_text, btn_5to7_text, btn_1to1_text,
            btn_3to4_text, btn_4to3_text, free_btn_text;
    /**
     * Root view from onCreateView, kept so saveToInternalStorage can get a Context from it.
     */
    View view;
    /**
     * Set by show1 and shared by every instance, so a second show1 call replaces the listener for
     * any dialog still open.
     */
    private static onCropListener cropListener;
    /**
     * Tab underlines and tool icons; the icons are tinted to mark the last flip or rotation
     * pressed.
     */
    ImageView Crop_line, Rotate_line, done_img, back_img, VFlip_img, HFlip_img, Roate_img1, Roate_img2;

    CropImageView cropImageView;

    /**
     * Clickable frames, each registered with this fragment in onViewCreated and told apart by id
     * in onClick.
     */
    FrameLayout Scale1to1, Scale3to4, Scale4to3, Scale16to9, Scale9to16, Scale3to5, Scale5to3,
            Scale3to2, Scale2to3, Scale5to7, Scale7to5, freeScale, Rotate_fm, VFlip,
            Roate1, HFlip, Roate2, Crop_fm;

    /**
     * Static like cropListener and read in onViewCreated through getPath, so it has to point at a
     * local file.
     */
    static Uri ImageUri;
    /**
     * Current working bitmap; each flip or rotation replaces it, so the transformations build on
     * one another.
     */
    Bitmap bmp;
    /**
     * Row with the flip and rotate tools; it swaps visibility with Crop_tools when the tabs are
     * pressed.
     */
    LinearLayout flip_tools_layout;
    HorizontalScrollView Crop_tools;

    /**
     * Same as show1, which stores the listener and Uri statically before attaching the dialog.
     */
    public static CropFragment show(AppCompatActivity context, Uri inputUri, onCropListener listener) {
        return show1(context, inputUri, listener);
    }

    /**
     * Finds the smallest power-of-two sample factor at which both dimensions fit the requested
     * size, using outWidth and outHeight, which BitmapFactory fills in while decoding (for example
     * with inJustDecodeBounds). For example, 4000x3000 into 1000x1000 steps 1, 2, 4; at 4 the
     * sizes are 1000 and 750, which no longer exceed the limits, so 4 is returned. An image
     * already within the limits returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth)
                inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Returns a new bitmap rotated by angle degrees. createBitmap moves the rotated bounds back to
     * the origin, so a 90 or -90 turn of a 400x300 image gives 300x400. The final true turns on
     * filtering, which smooths the resampled pixels.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Mirrors top to bottom by scaling y by -1. The pivot only shifts the result, and createBitmap
     * places the transformed bounds at the origin, so the output keeps the source's width and
     * height.
     */
    public static Bitmap FlipVerticalBitmap(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1, source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Mirrors left to right by scaling x by -1 about the origin. The mirrored bounds lie at
     * negative x, and createBitmap shifts them back, as in the vertical flip.
     */
    public static Bitmap FlipHorizontalBitmap(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1, 0, 0);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Passes the listener and Uri through static fields rather than fragment arguments, so
     * onViewCreated and cropImage read whatever the most recent call stored. The style is set
     * before show because DialogFragment applies it when it builds the dialog.
     */
    public static CropFragment show1(AppCompatActivity context, Uri inputUri, onCropListener listener) {
        cropListener = listener;
        ImageUri = inputUri;
        CropFragment f = new CropFragment();
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        // show only commits a fragment transaction, so the views and bmp are not ready yet when
        // this method returns the instance.
        f.show(context.getSupportFragmentManager(), TAG);
        return f;
    }


    /**
     * Runs each time the fragment starts, after the dialog exists, so the window settings made
     * here apply to the dialog being shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen. The
            // transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Replaces the dialog's dismiss listener, so every way of closing (back press, the
            // back button case or cropImage's dismiss) clears the editor's bottom-bar selection.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EditActivity.editActivity.deSelectBottomOption();
                    // Dismissing the fragment as well removes it from the fragment manager
                    // together with the closed dialog.
                    dismiss();
                }
            });
        }
    }

    /**
     * Screen width in pixels, captured from display metrics in onViewCreated.
     */
    int width;

    /**
     * Binds every view, makes this fragment the click handler for each control, then loads and
     * shows the image. The lookups run after onCreateView has inflated fragment_crop, so each id
     * must exist in that layout or the later calls on the field throw NullPointerException.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        back_img = view.findViewById(R.id.back_img);
        done_img = view.findViewById(R.id.save_img);
        cropImageView = view.findViewById(R.id.cropImageView);
        cropImageView.setHandleColor(getResources().getColor(R.color.colorPrimary));
        width = getResources().getDisplayMetrics().widthPixels;
        // Free mode with hidden guides is the starting frame. The freeScale click at the end sets
        // FREE again and also colours the labels to match.
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        cropImageView.setGuideStrokeWeightInDp(15);

        Rotate_fm = view.findViewById(R.id.Rotate_fm);
        Crop_fm = view.findViewById(R.id.Crop_fm);
        Rotate_line = view.findViewById(R.id.rotate_line);
        Crop_line = view.findViewById(R.id.crop_line);
        Rotate_txt = view.findViewById(R.id.rotate_txt);
        Crop_txt = view.findViewById(R.id.crop_txt);
        flip_tools_layout = view.findViewById(R.id.flip_tools_layout);
        Crop_tools = view.findViewById(R.id.horizontalScrollView);

        HFlip = view.findViewById(R.id.h_flip);
        VFlip = view.findViewById(R.id.v_flip);
        Roate1 = view.findViewById(R.id.rotate1);
        Roate2 = view.findViewById(R.id.rotate2);
        HFlip_img = view.findViewById(R.id.imageView3);
        VFlip_img = view.findViewById(R.id.imageView4);
        Roate_img1 = view.findViewById(R.id.imageView1);
        Roate_img2 = view.findViewById(R.id.imageView2);

        freeScale = view.findViewById(R.id.free_bottom);
        free_btn_text = view.findViewById(R.id.free_btn_text);
        Scale1to1 = view.findViewById(R.id.scale_1to1);
        btn_1to1_text = view.findViewById(R.id.btn_1to1_text);
        Scale4to3 = view.findViewById(R.id.scale_4to3);
        btn_4to3_text = view.findViewById(R.id.btn_4to3_text);
        Scale3to4 = view.findViewById(R.id.scale_3to4);
        btn_3to4_text = view.findViewById(R.id.btn_3to4_text);
        Scale5to7 = view.findViewById(R.id.scale_5to7);
        btn_5to7_text = view.findViewById(R.id.btn_5to7_text);
        Scale7to5 = view.findViewById(R.id.scale_7to5);
        btn_7to5_text = view.findViewById(R.id.btn_7to5_text);
        Scale2to3 = view.findViewById(R.id.scale_2to3);
        btn_2to3_text = view.findViewById(R.id.btn_2to3_text);
        Scale3to2 = view.findViewById(R.id.scale_3to2);
        btn_3to2_text = view.findViewById(R.id.btn_3to2_text);
        Scale3to5 = view.findViewById(R.id.scale_3to5);
        btn_3to5_text = view.findViewById(R.id.btn_3to5_text);
        Scale5to3 = view.findViewById(R.id.scale_5to3);
        btn_5to3_text = view.findViewById(R.id.btn_5to3_text);
        Scale9to16 = view.findViewById(R.id.scale_9to16);
        btn_9to16_text = view.findViewById(R.id.btn_9to16_text);
        Scale16to9 = view.findViewById(R.id.scale_16to9);
        btn_16to9_text = view.findViewById(R.id.btn_16to9_text);


        // These registrations must come before freeScale.performClick at the end, because
        // performClick only reaches onClick through a registered listener.
        HFlip.setOnClickListener(this);
        VFlip.setOnClickListener(this);
        Roate1.setOnClickListener(this);
        Roate2.setOnClickListener(this);

        Rotate_fm.setOnClickListener(this);
        Crop_fm.setOnClickListener(this);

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
        back_img.setOnClickListener(this);
        done_img.setOnClickListener(this);
        // Decodes the whole file from the Uri's path. decodeFile returns null when the file is
        // missing or cannot be decoded, and bmp keeps that value.
        bmp = BitmapFactory.decodeFile(ImageUri.getPath());

        cropImageView.setImageBitmap(bmp);

        // Simulates a tap on the free button so that onClick's free branch sets the starting
        // state: the free label is highlighted and the eleven ratio labels are grey.
        freeScale.performClick();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates without attaching (false) because the fragment framework adds the returned view
     * itself. The view is kept in a field so saveToInternalStorage can reach a Context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_crop, container, false);

        return view;
    }

    /**
     * Runs only from the save button. The crop comes from cropImageView, which holds the bitmap
     * last set in onViewCreated or by a flip or rotation, so those transformations are part of the
     * saved result.
     */
    private void cropImage() {
        // Crop the image displayed in the CropImageView and show the result in it
        Bitmap cropped = cropImageView.getCroppedBitmap();

        // The view is updated with the crop result before saving. On success, the listener is told
        // and the dialog closes, which triggers the dismiss listener set in onStart. A failed write
        // has already been shown as a toast and keeps the dialog open.
        cropImageView.setImageBitmap(cropped);
        String saved = saveToInternalStorage(cropped);
        if (cropped == null) {
            Toast.makeText(getContext(), "Can't find the image path!", Toast.LENGTH_SHORT).show();
        } else if (saved != null) {
            // The listener stored by show1 receives true only after the file write returned a
            // path; a failed write sends it nothing.
            cropListener.onCrop(true);
            this.dismiss();
        }
    }

    /**
     * Writes the bitmap as PNG over the editor's working image under names from string resources, so
     * each call overwrites the same file. The quality value 100 is ignored for PNG, because PNG is
     * lossless. Any failure is shown as a toast and logged, and null is returned instead of the path.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {

        // The target File comes from StorageUtills using the image and bgname strings.
        // view.getContext() only works after onCreateView has run.
        File mypath = new StorageUtills(view.getContext()).storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));

        // try-with-resources closes the stream on both paths, so the file handle is released even
        // when compress or flush throws.
        try (FileOutputStream fos = new FileOutputStream(mypath)) {
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

        } catch (Exception e) {
            // String concatenation turns a null exception message into the text "null", so
            // makeText always receives a string.
            Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return null;
        }

        // cropImage only checks this path against null and does not use its text.
        return mypath.getAbsolutePath();
    }

    /**
     * Single handler for every clickable view, dispatched on view id. Tab cases swap which tool
     * row is visible, transform cases replace bmp and redisplay it, and ratio cases recolour the
     * labels and reconfigure the crop frame. An id with no case does nothing, since there is no
     * default branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Rotate tab: highlights its label and underline, hides the ratio scroller and shows
            // the flip and rotate row. The Crop_fm case below does the exact opposite.
            case R.id.Rotate_fm:
                Rotate_txt.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                Rotate_line.setVisibility(View.VISIBLE);
                Crop_txt.setTextColor(getResources().getColor(R.color.unSelectColor));
                Crop_line.setVisibility(View.GONE);
                Crop_tools.setVisibility(View.GONE);
                flip_tools_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.Crop_fm:
                Rotate_txt.setTextColor(getResources().getColor(R.color.unSelectColor));
                Rotate_line.setVisibility(View.GONE);
                Crop_txt.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                Crop_line.setVisibility(View.VISIBLE);
                Crop_tools.setVisibility(View.VISIBLE);
                flip_tools_layout.setVisibility(View.GONE);
                break;
            // Each flip or rotation works on the current bmp, so steps stack: two horizontal flips
            // restore the original, and rotate1 followed by rotate2 returns to the starting
            // orientation. The tint marks only the last tool pressed, not any lasting mode.
            case R.id.h_flip:
                // The old bitmap is dropped, not recycled. The new one is set on the crop view so
                // the next crop uses it.
                bmp = FlipHorizontalBitmap(bmp);
                cropImageView.setImageBitmap(bmp);
                HFlip_img.setColorFilter(getResources().getColor(R.color.selector_item_primary_color));
                VFlip_img.setColorFilter(getResources().getColor(R.color.unSelectColor));
                Roate_img1.setColorFilter(getResources().getColor(R.color.unSelectColor));
                Roate_img2.setColorFilter(getResources().getColor(R.color.unSelectColor));
                break;

            case R.id.v_flip:
                bmp = FlipVerticalBitmap(bmp);
                cropImageView.setImageBitmap(bmp);
                HFlip_img.setColorFilter(getResources().getColor(R.color.unSelectColor));
                VFlip_img.setColorFilter(getResources().getColor(R.color.selector_item_primary_color));
                Roate_img1.setColorFilter(getResources().getColor(R.color.unSelectColor));
                Roate_img2.setColorFilter(getResources().getColor(R.color.unSelectColor));
                break;
            case R.id.rotate1:
                // -90 turns counter-clockwise on screen because Android's y axis points down;
                // rotate2 uses +90 to turn clockwise. Either way, a 400x300 image becomes 300x400.
                bmp = RotateBitmap(bmp, -90);
                cropImageView.setImageBitmap(bmp);
                HFlip_img.setColorFilter(getResources().getColor(R.color.unSelectColor));
                VFlip_img.setColorFilter(getResources().getColor(R.color.unSelectColor));
                Roate_img1.setColorFilter(getResources().getColor(R.color.selector_item_primary_color));
                Roate_img2.setColorFilter(getResources().getColor(R.color.unSelectColor));
                break;
            case R.id.rotate2:
                bmp = RotateBitmap(bmp, 90);
                cropImageView.setImageBitmap(bmp);
                HFlip_img.setColorFilter(getResources().getColor(R.color.unSelectColor));
                VFlip_img.setColorFilter(getResources().getColor(R.color.unSelectColor));
                Roate_img1.setColorFilter(getResources().getColor(R.color.unSelectColor));
                Roate_img2.setColorFilter(getResources().getColor(R.color.selector_item_primary_color));
                break;

            // Back closes without writing the file or calling the listener, so the editor's
            // working image stays as it was.
            case R.id.back_img:
                EditActivity.editActivity.deSelectBottomOption();
                this.dismiss();
                break;
            // Save hands off to cropImage, which closes the dialog only after a successful write.
            case R.id.save_img:
                cropImage();
                break;
            // All ratio cases follow one pattern: the chosen label takes the primary colour, the
            // other eleven turn grey, and then the frame rule changes. A new ratio button needs
            // its label's colour line added to every case.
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
                // FREE lets the crop frame be dragged to any shape.
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;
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
                // 1:1, 5:7, 7:5, 2:3, 3:2, 3:5 and 5:3 go through setCustomRatio with width first
                // and height second, while 4:3, 3:4, 9:16 and 16:9 use the library's fixed
                // CropMode values.
                cropImageView.setCustomRatio(1, 1);
                break;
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
                // 5 by 7 is a portrait frame: a frame 500 pixels wide is 700 tall.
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
                // 7 by 5 swaps that to landscape, for example 700 pixels wide by 500 tall.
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
                // 9:16 is a tall frame; the 16:9 case below is its landscape swap.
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
        }
    }
}
