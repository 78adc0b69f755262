/*
 * Shows a stored image in a full-screen dialog and lets the user blur it in one of three modes
 * before writing the result back to the same file. A background task decodes the file into
 * mainBitmap, then pre-draw listeners size every overlay view to match ivMain once it has been
 * laid out. Radial and focal modes rebuild the public static foregroundbitmap or foregroundbitmap1
 * from mainBitmap whenever a seek bar changes and then invalidate the matching overlay view.
 * Custom mode shows a blurred copy in imglow under a WScratchView holding a sharp composite. The
 * int field flag decides whether saving captures middle_ly (radial or focal) or flattens imglow
 * with the scratch bitmap (custom).
 */
package jaltetec.dasfac.dasfltr.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.interfaces.OnBlurListener;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;
import jaltetec.dasfac.dasfltr.utils.Utils;
import jaltetec.dasfac.dasfltr.view.BlurView;
import jaltetec.dasfac.dasfltr.view.CircleOverlayBlurView;
import jaltetec.dasfac.dasfltr.view.CircleOverlayView;
import jaltetec.dasfac.dasfltr.view.WScratchView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Every click is routed through the single onClick switch, and the listener that hears about a
 * save is set only by show1, so instances are meant to be created through show or show1 rather
 * than by the bare constructor.
 */
public class BlurFragment extends DialogFragment implements View.OnClickListener {
    ImageView ivBackBlur, ivSaveBlur, ivMain;
    FrameLayout focal_fm, radial_fm, custom_fm;
    public static final String TAG = BlurFragment.class.getSimpleName();
    /**
     * Radial-mode blurred image, assigned on load at radius 0 and on each radial blur seek change;
     * circleOverlayView is invalidated right after each assignment. Being static, it outlives this
     * fragment instance.
     */
    public static Bitmap foregroundbitmap;
    /**
     * Focal-mode counterpart of foregroundbitmap; circleOverlayBlurView is invalidated after each
     * assignment.
     */
    public static Bitmap foregroundbitmap1;
    View view;
    /**
     * Redo stack: undo moves the newest path from scratchView.mPathList to the end of this list,
     * and redo moves the last entry back, so both work last-in-first-out.
     */
    public List<Path> moldPathList = new ArrayList<>();
    TextView radial_txt, focal_txt, custom_txt;
    CircleOverlayView circleOverlayView;
    CircleOverlayBlurView circleOverlayBlurView;
    ImageView radial_line, focal_line, custom_line, radial_line_1, focal_line_1, custom_line_1, imglow;
    SeekBar custom_blur_size_seek, custom_blur_blur_seek, custom_blur_hardness_seek, radial_seek_radius, radial_seek_blur, focal_seek;
    LinearLayout radial_li, focal_li, custom_li;
    TextView radial_seek_radius_text, radial_seek_blur_text, custom_blur_hardness_seek_txt;
    TextView custom_blur_size_seek_txt, focal_seek_text, custom_blur_blur_seek_txt;
    /**
     * 0 while radial or focal is active (and at start), 1 after Custom is clicked;
     * saveToInternalStorage branches on it.
     */
    int flag = 0;
    RelativeLayout middle_ly;
    Bitmap tempBitmap;
    /**
     * Decoded from the stored file in the background; every blur in every mode starts from this
     * bitmap, and its size is the target size for all custom-mode composites.
     */
    Bitmap mainBitmap;
    private WScratchView scratchView;
    RadioButton rbEraser, rbReDraw;
    private Bitmap imgoverbitmap;
    private Bitmap bit;
    /**
     * Set to mainBitmap only by deFault_blur and by the size and hardness seek bars when a drag
     * starts; the eraser click, deFault_blur_change and the custom save branch read its width and
     * height, so it must already hold a bitmap when they run.
     */
    private Bitmap bmpset;
    Bitmap bmp;
    /**
     * scaledBitmap keeps the last result of scaleBitmap; outputBitmap is written as a side effect
     * of getResizedBitmap and read back by deFault_blur and deFault_blur_change instead of
     * blurImage's return value.
     */
    static Bitmap scaledBitmap, outputBitmap;
    ImageView ivUndo, ivRedo;
    FrameLayout flMain;

    public BlurFragment() {

    }

    /**
     * Delegates to show1, which does all the work.
     */
    public static BlurFragment show(AppCompatActivity activity, OnBlurListener onBlurListener1) {
        return show1(activity, onBlurListener1);
    }

    /**
     * Static, so each call to show1 replaces the listener used by any instance; saveBlurImage
     * calls it after a successful save.
     */
    private static OnBlurListener onBlurListener1;

    /**
     * Stores the listener before the dialog exists, applies DialogTheme as the style, and shows
     * the fragment under TAG through the activity's support fragment manager.
     */
    public static BlurFragment show1(AppCompatActivity activity, OnBlurListener onBlurListener) {
        onBlurListener1 = onBlurListener;
        BlurFragment blurFragment = new BlurFragment();
        blurFragment.setStyle(STYLE_NORMAL, R.style.DialogTheme);
        blurFragment.show(activity.getSupportFragmentManager(), TAG);
        return blurFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs each time the dialog starts: stretches its window to fill the screen with a transparent
     * background, and makes a dismissal also clear the bottom-option selection in the static
     * EditActivity instance.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EditActivity.editActivity.deSelectBottomOption();
                    dismiss();
                }
            });
        }
    }


    /**
     * Resolves the image file by the two string resources and decodes it off the UI thread.
     * Because onResume calls this, every resume reloads the image and resets the radial and focal
     * seek bars to their starting values.
     */
    private void mainImageSetup() {

        StorageUtills storageUtills = new StorageUtills(view.getContext());
        File mypath = storageUtills.storeToDirectory(getResources().getString(R.string.image),
                getResources().getString(R.string.bgname));

        SetUpImage setUpImage = new SetUpImage(mypath);
        setUpImage.execute();
    }

    /**
     * Binds views from the layout inflated in onCreateView and registers this fragment as click
     * listener on nine views, each handled by a case in onClick.
     */
    @Override
    public void onViewCreated(@NonNull View view1, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view1, savedInstanceState);

        middle_ly = view1.findViewById(R.id.middle_ly);
        ivBackBlur = view1.findViewById(R.id.ivBackBlur);
        ivSaveBlur = view1.findViewById(R.id.ivSaveBlur);
        ivMain = view1.findViewById(R.id.img);
        circleOverlayView = view1.findViewById(R.id.circleOverlay);
        circleOverlayBlurView = view1.findViewById(R.id.circleOverlayBlurView);
        radial_line = view1.findViewById(R.id.radial_blur_line);
        radial_line_1 = view1.findViewById(R.id.radial_blur_line_1);
        focal_line = view1.findViewById(R.id.Focal_blur_line);
        focal_line_1 = view1.findViewById(R.id.Focal_blur_line_1);
        custom_line = view1.findViewById(R.id.Custom_blur_line);
        custom_line_1 = view1.findViewById(R.id.Custom_blur_line_1);
        radial_txt = view1.findViewById(R.id.radial_blur__txt);
        focal_txt = view1.findViewById(R.id.Focal_blur_txt2);
        custom_txt = view1.findViewById(R.id.Custom_blur_txt);
        custom_blur_size_seek_txt = view1.findViewById(R.id.custom_blur_size_seek_txt);
        custom_blur_blur_seek_txt = view1.findViewById(R.id.custom_blur_blur_seek_txt);
        custom_blur_hardness_seek_txt = view1.findViewById(R.id.custom_blur_hardness_seek_txt);
        radial_fm = view1.findViewById(R.id.radial_blur);
        focal_fm = view1.findViewById(R.id.Focal_blur);
        custom_fm = view1.findViewById(R.id.Custom_blur);
        custom_blur_blur_seek = view1.findViewById(R.id.custom_blur_blur_seek);
        custom_blur_size_seek = view1.findViewById(R.id.custom_blur_size_seek);
        custom_blur_hardness_seek = view1.findViewById(R.id.custom_blur_hardness_seek);
        focal_seek = view1.findViewById(R.id.focal_seek);
        radial_li = view1.findViewById(R.id.radial_SeekLay);
        focal_li = view1.findViewById(R.id.focalSeekLay);
        custom_li = view1.findViewById(R.id.Custom_blurSeekLay);
        radial_seek_radius = view1.findViewById(R.id.radial_seek_radius);
        radial_seek_radius_text = view1.findViewById(R.id.radial_text_radius);
        radial_seek_blur = view1.findViewById(R.id.radial_seek_blur);
        radial_seek_blur_text = view1.findViewById(R.id.radial_text_blur);
        focal_seek_text = view1.findViewById(R.id.focal_seek_text);
        rbEraser = view1.findViewById(R.id.rbEraser);
        rbReDraw = view1.findViewById(R.id.rbReDraw);

        ivRedo = view1.findViewById(R.id.ivRedo);
        ivUndo = view1.findViewById(R.id.ivUndo);

        ivRedo.setOnClickListener(this);
        ivUndo.setOnClickListener(this);
        rbReDraw.setOnClickListener(this);
        rbEraser.setOnClickListener(this);
        ivBackBlur.setOnClickListener(this);
        ivSaveBlur.setOnClickListener(this);
        radial_fm.setOnClickListener(this);
        focal_fm.setOnClickListener(this);
        custom_fm.setOnClickListener(this);
        scratchView = view1.findViewById(R.id.scratch_view);
        imglow = view1.findViewById(R.id.imglow);
        flMain = view1.findViewById(R.id.flMain);
    }

    @Override
    public void onResume() {
        super.onResume();
        mainImageSetup();
        seekbarChangeListener();

    }


    /**
     * Installs listeners on six seek bars. Radial and focal bars react to every change above zero,
     * whether set by the user or by code. The custom bars separate user drags from programmatic
     * changes, and the size and hardness bars flatten the scratch layer whenever a drag begins.
     */
    private void seekbarChangeListener() {

        // A user change above zero sets the hardness and reapplies the size bar's value as radius.
        // A programmatic change only updates the label to progress + 1, so a code-set 4 reads as
        // 5.
        custom_blur_hardness_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (progress > 0) {
                        custom_blur_hardness_seek_txt.setText(String.valueOf(progress));
                        scratchView.setHardness(progress);
                        scratchView.setRadius(custom_blur_size_seek.getProgress());
                    }
                } else {
                    custom_blur_hardness_seek_txt.setText(String.valueOf(progress + 1));
                }
            }

            // Flattens the current state before the brush changes: imglow's rendering is drawn
            // first and the scratch bitmap on top, both scaled to mainBitmap's size, and the
            // result becomes the scratch view's bitmap after a reset. The drawing cache has to be
            // enabled before it can be built, and is turned off again at the end.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                bmpset = mainBitmap;
                imgoverbitmap = scratchView.getBitmap();
                imgoverbitmap = scaleBitmap(imgoverbitmap, bmpset.getWidth(), bmpset.getHeight());
                bmp = Bitmap.createBitmap(bmpset.getWidth(), bmpset.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                imglow.setDrawingCacheEnabled(true);
                imglow.buildDrawingCache();
                bit = imglow.getDrawingCache();
                bit = scaleBitmap(bit, bmpset.getWidth(), bmpset.getHeight());
                canvas.drawBitmap(bit, 0, 0, null);
                canvas.drawBitmap(imgoverbitmap, 0, 0, null);
                scratchView.resetView();
                scratchView.setScratchAll(false);
                scratchView.setScratchBitmap(bmp);
                imglow.setDrawingCacheEnabled(false);
            }

            // Radius goes back to 0 once the drag ends.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scratchView.setRadius(0);
            }
        });


        // Same flattening on drag start and radius reset on drag end as the hardness bar.
        custom_blur_size_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scratchView.setRadius(0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                bmpset = mainBitmap;
                imgoverbitmap = scratchView.getBitmap();
                imgoverbitmap = scaleBitmap(imgoverbitmap, bmpset.getWidth(), bmpset.getHeight());
                bmp = Bitmap.createBitmap(bmpset.getWidth(), bmpset.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                imglow.setDrawingCacheEnabled(true);
                imglow.buildDrawingCache();
                bit = imglow.getDrawingCache();
                bit = scaleBitmap(bit, bmpset.getWidth(), bmpset.getHeight());
                canvas.drawBitmap(bit, 0, 0, null);
                canvas.drawBitmap(imgoverbitmap, 0, 0, null);
                scratchView.resetView();
                scratchView.setScratchAll(false);
                scratchView.setScratchBitmap(bmp);
                imglow.setDrawingCacheEnabled(false);
            }

            // Zero is ignored, so the label keeps its last value. A user change above zero sets
            // both the reveal size and the radius, while a programmatic one sets the radius to 0;
            // the label is updated in both cases.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress > 0) {
                    if (fromUser) {
                        scratchView.setRevealSize(custom_blur_size_seek.getProgress());
                        scratchView.setRadius(custom_blur_size_seek.getProgress());
                    } else {
                        scratchView.setRadius(0);
                    }
                    custom_blur_size_seek_txt.setText(String.valueOf(progress));
                }
            }
        });

        // A user change above zero re-blurs imglow at that radius through deFault_blur_change and
        // selects the redraw radio. A programmatic change only shows progress + 1 on the label.
        custom_blur_blur_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (fromUser) {
                    if (progress > 0) {
                        deFault_blur_change(progress);
                        custom_blur_blur_seek_txt.setText(String.valueOf(progress));
                        rbEraser.setChecked(false);
                        rbReDraw.setChecked(true);
                    }
                } else {
                    custom_blur_blur_seek_txt.setText(String.valueOf(progress + 1));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Also fires for the setProgress(25) in SetUpImage, so the focal image is built once at
        // load. The blur runs on the UI thread at every step of a drag.
        focal_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (progress > 0) {

                    focal_seek_text.setText(String.valueOf(progress));
                    foregroundbitmap1 = BlurView.createBitmap_ScriptIntrinsicBlur(view.getContext(), mainBitmap, progress);

                    circleOverlayBlurView.invalidate();

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Same pattern as the focal bar, writing foregroundbitmap and redrawing circleOverlayView.
        radial_seek_blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (progress > 0) {

                    radial_seek_blur_text.setText(String.valueOf(progress));
                    foregroundbitmap = BlurView.createBitmap_ScriptIntrinsicBlur(view.getContext(), mainBitmap, progress);

                    circleOverlayView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Passes the radius through the static CircleOverlayView.roundradiusSize. The bar's
        // maximum is set to half of ivMain's width in circularShapeSetup; for example, a 1080 px
        // wide ivMain gives a maximum of 540.
        radial_seek_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (progress > 0) {
                    radial_seek_radius_text.setText(String.valueOf(progress));
                    CircleOverlayView.roundradiusSize = progress;
                    circleOverlayView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * On ivMain's next pre-draw, sizes scratchView and flMain to ivMain's rendered size and
     * centres flMain. The single-element arrays let the anonymous listener store values. The
     * listener removes itself first, so it runs only once, and returning true lets that frame
     * draw. RelativeLayout.LayoutParams assumes flMain's parent is a RelativeLayout.
     */
    private void WScratchViewSetup() {
        final ViewGroup.LayoutParams layoutParams = scratchView.getLayoutParams();

        final int[] finalHeight = new int[1];
        final int[] finalWidth = new int[1];

        ivMain.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Width and height of getBitmapFromView's result equal ivMain's own width
                        // and height, because the bitmap is created at that size.
                        finalHeight[0] = getBitmapFromView(ivMain).getHeight();
                        finalWidth[0] = getBitmapFromView(ivMain).getWidth();

                        layoutParams.height = finalHeight[0];
                        layoutParams.width = finalWidth[0];

                        scratchView.setLayoutParams(layoutParams);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        flMain.setLayoutParams(params);
                        return true;
                    }
                });
    }

    /**
     * Same one-shot sizing as WScratchViewSetup, applied only to imglow.
     */
    private void WScratchViewImageSetup() {
        final ViewGroup.LayoutParams layoutParams = imglow.getLayoutParams();

        final int[] finalHeight = new int[1];
        final int[] finalWidth = new int[1];

        ivMain.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                        finalHeight[0] = getBitmapFromView(ivMain).getHeight();
                        finalWidth[0] = getBitmapFromView(ivMain).getWidth();

                        layoutParams.height = finalHeight[0];
                        layoutParams.width = finalWidth[0];

                        imglow.setLayoutParams(layoutParams);

                        return true;
                    }
                });
    }


    /**
     * Sizes circleOverlayBlurView like the other setup methods and sets its static circle radius
     * to a third of ivMain's width using integer division, for example 1000 / 3 = 333.
     */
    private void circularBlurShapeSetup() {
        final ViewGroup.LayoutParams layoutParams = circleOverlayBlurView.getLayoutParams();

        final int[] finalHeight = new int[1];
        final int[] finalWidth = new int[1];

        ivMain.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                        finalHeight[0] = getBitmapFromView(ivMain).getHeight();
                        finalWidth[0] = getBitmapFromView(ivMain).getWidth();

                        layoutParams.height = finalHeight[0];
                        layoutParams.width = finalWidth[0];


                        circleOverlayBlurView.setLayoutParams(layoutParams);

                        CircleOverlayBlurView.roundradiusSize = ivMain.getWidth() / 3;

                        return true;
                    }
                });
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size, drawing the background or
     * plain white first and the view on top. Bitmap.createBitmap throws on a zero width or height,
     * so this is only called from pre-draw listeners, after layout.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Loads the image file for the dialog: the decode runs in doInBackground, and all view work
     * waits for onPostExecute on the UI thread.
     */
    class SetUpImage extends AsyncTask<Void, Void, Void> {
        File mypath;
        Bitmap bitmap;
        ProgressDialog progressDialog;

        /**
         * The progress dialog cannot be cancelled by back or by an outside touch, so the user
         * waits until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(view.getContext(), "", view.getContext().getResources().getString(R.string.loading_image), true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

        }

        public SetUpImage(File mypath) {
            this.mypath = mypath;
        }

        /**
         * Order matters here. The five setup calls only register pre-draw listeners, which run at
         * the next frame after this method returns. The setProgress calls then fire the radial and
         * focal listeners programmatically, building the initial blurred images.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            ivMain.setImageBitmap(bitmap);
            foregroundbitmap = BlurView.createBitmap_ScriptIntrinsicBlur(view.getContext(), bitmap, 0);
            foregroundbitmap1 = BlurView.createBitmap_ScriptIntrinsicBlur(view.getContext(), bitmap, 0);

            circularShapeSetup();
            circularBlurShapeSetup();
            WScratchViewSetup();
            WScratchViewImageSetup();
            mainRelativeLayoutSetup();

            circleOverlayView.setVisibility(View.VISIBLE);
            circleOverlayBlurView.setTouchable(true);
            radial_seek_blur.setProgress(25);
            focal_seek.setProgress(25);
            radial_seek_radius.setProgress(180);

            progressDialog.dismiss();

        }

        /**
         * BitmapFactory.decodeFile returns null if the file cannot be decoded. tempBitmap and
         * bitmap are the same object as mainBitmap, not copies.
         */
        @Override
        protected Void doInBackground(Void... params) {
            mainBitmap = BitmapFactory.decodeFile(mypath.getAbsolutePath());
            tempBitmap = mainBitmap;
            bitmap = mainBitmap;

            return null;
        }
    }


    /**
     * Sizes circleOverlayView to ivMain and caps the radial radius bar at half of ivMain's width,
     * both at the next pre-draw.
     */
    private void circularShapeSetup() {
        final ViewGroup.LayoutParams layoutParams = circleOverlayView.getLayoutParams();
        final int[] finalHeight = new int[1];
        final int[] finalWidth = new int[1];
        ivMain.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                        finalHeight[0] = getBitmapFromView(ivMain).getHeight();
                        finalWidth[0] = getBitmapFromView(ivMain).getWidth();

                        layoutParams.height = finalHeight[0];
                        layoutParams.width = finalWidth[0];

                        circleOverlayView.setLayoutParams(layoutParams);
                        radial_seek_radius.setMax(ivMain.getWidth() / 2);

                        return true;
                    }
                });

    }

    /**
     * The inflated root is kept in view because other methods use it for their Context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_blur, container, false);
        return view;
    }

    /**
     * The three mode tabs switch visibility and colours for all three tab groups, so a newly added
     * tab must update every case. The remaining cases handle back, erase and redraw, save, undo
     * and redo.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Focal mode releases the scratch view, replaces ivMain's image with the BlurView
            // result at radius 0, shows only the focal overlay, and sets flag 0 so saving captures
            // middle_ly.
            case R.id.Focal_blur:
                if (scratchView != null) {
                    scratchView.release();
                }
                radial_li.setVisibility(View.GONE);
                radial_line.setVisibility(View.GONE);
                radial_line_1.setVisibility(View.GONE);
                radial_txt.setTextColor(getResources().getColor(R.color.unSelectColor));
                focal_li.setVisibility(View.VISIBLE);
                focal_line.setVisibility(View.VISIBLE);
                focal_line_1.setVisibility(View.VISIBLE);
                focal_txt.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                custom_li.setVisibility(View.GONE);
                custom_line.setVisibility(View.GONE);
                custom_line_1.setVisibility(View.GONE);
                custom_txt.setTextColor(getResources().getColor(R.color.unSelectColor));

                tempBitmap = BlurView.createBitmap_ScriptIntrinsicBlur(view.getContext(), mainBitmap, 0);
                ivMain.setImageBitmap(tempBitmap);
                circleOverlayView.setVisibility(View.GONE);
                circleOverlayBlurView.setVisibility(View.VISIBLE);
                scratchView.setVisibility(View.GONE);
                imglow.setVisibility(View.GONE);
                flag = 0;

                break;

            // Custom mode shows the scratch view and imglow, then starts loadimage. Its
            // onPostExecute later installs mainBitmap and calls deFault_blur, which is what first
            // sets bmpset in this mode. The size bar takes the scratch view's mRevealSize, the
            // blur and hardness bars return to 0, and flag 1 selects the composite save branch.
            case R.id.Custom_blur:

                radial_li.setVisibility(View.GONE);
                radial_line.setVisibility(View.GONE);
                radial_line_1.setVisibility(View.GONE);
                radial_txt.setTextColor(getResources().getColor(R.color.unSelectColor));
                focal_li.setVisibility(View.GONE);
                focal_line.setVisibility(View.GONE);
                focal_line_1.setVisibility(View.GONE);
                focal_txt.setTextColor(getResources().getColor(R.color.unSelectColor));
                custom_li.setVisibility(View.VISIBLE);
                custom_line.setVisibility(View.VISIBLE);
                custom_line_1.setVisibility(View.VISIBLE);
                custom_txt.setTextColor(getResources().getColor(R.color.selector_item_primary_color));

                circleOverlayView.setVisibility(View.GONE);
                circleOverlayBlurView.setVisibility(View.GONE);

                scratchView.setVisibility(View.VISIBLE);
                imglow.setVisibility(View.VISIBLE);

                new loadimage().execute(mainBitmap);
                int result = scratchView.mRevealSize;
                custom_blur_size_seek.setProgress(result);
                custom_blur_blur_seek.setProgress(0);
                custom_blur_hardness_seek.setProgress(0);
                flag = 1;

                if (scratchView != null) {

                    scratchView.run();
                }
                break;

            // Radial mode mirrors focal mode, but only circleOverlayView is visible.
            case R.id.radial_blur:

                if (scratchView != null) {
                    scratchView.release();
                }
                radial_li.setVisibility(View.VISIBLE);
                radial_line.setVisibility(View.VISIBLE);
                radial_line_1.setVisibility(View.VISIBLE);
                radial_txt.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                focal_li.setVisibility(View.GONE);
                focal_line.setVisibility(View.GONE);
                focal_line_1.setVisibility(View.GONE);
                focal_txt.setTextColor(getResources().getColor(R.color.unSelectColor));
                custom_li.setVisibility(View.GONE);
                custom_line.setVisibility(View.GONE);
                custom_line_1.setVisibility(View.GONE);
                custom_txt.setTextColor(getResources().getColor(R.color.unSelectColor));

                tempBitmap = BlurView.createBitmap_ScriptIntrinsicBlur(view.getContext(), mainBitmap, 0);
                ivMain.setImageBitmap(tempBitmap);
                circleOverlayView.setVisibility(View.VISIBLE);
                circleOverlayBlurView.setVisibility(View.GONE);
                scratchView.setVisibility(View.GONE);
                imglow.setVisibility(View.GONE);
                flag = 0;
                break;

            // Leaving without saving clears the bottom-option selection, releases the scratch view
            // and dismisses; the listener is not called.
            case R.id.ivBackBlur:
                EditActivity.editActivity.deSelectBottomOption();
                if (scratchView != null) {
                    scratchView.release();
                }
                dismiss();
                break;

            // Flattens imglow and the scratch layer into bmp as the seek bars do, but also swaps
            // imglow back to the unblurred bmpset before installing bmp as the scratch bitmap. It
            // reads bmpset's size, so Custom mode must already have run deFault_blur.
            case R.id.rbEraser:
                rbEraser.setChecked(true);
                rbReDraw.setChecked(false);
                imgoverbitmap = scratchView.getBitmap();
                imgoverbitmap = scaleBitmap(imgoverbitmap, bmpset.getWidth(), bmpset.getHeight());
                bmp = Bitmap.createBitmap(bmpset.getWidth(), bmpset.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                imglow.setDrawingCacheEnabled(true);
                imglow.buildDrawingCache();
                bit = imglow.getDrawingCache();
                bit = scaleBitmap(bit, bmpset.getWidth(), bmpset.getHeight());

                canvas.drawBitmap(bit, 0, 0, null);
                canvas.drawBitmap(imgoverbitmap, 0, 0, null);
                imglow.setImageBitmap(bmpset);
                scratchView.resetView();
                scratchView.setScratchAll(false);
                scratchView.setScratchBitmap(bmp);
                imglow.buildDrawingCache(false);
                break;

            // Redraw re-blurs imglow at the blur bar's current progress through
            // Filter_Thumbs_open_close.
            case R.id.rbReDraw:

                rbEraser.setChecked(false);
                rbReDraw.setChecked(true);

                scratchView.setVisibility(View.VISIBLE);

                Filter_Thumbs_open_close();
                break;

            case R.id.ivSaveBlur:
                saveBlurImage();
                break;

            // Undo only moves the newest path onto moldPathList, so redo can restore it; an empty
            // path list shows a toast instead.
            case R.id.ivUndo:
                int size = scratchView.mPathList.size();
                if (size > 0) {
                    Path path = scratchView.mPathList.remove(size - 1);
                    moldPathList.add(path);
                } else {
                    Toast.makeText(view.getContext(), "Can't Undo More", Toast.LENGTH_SHORT).show();
                }

                break;

            // Redo moves the newest undone path back onto the scratch view's path list, or shows a
            // toast when nothing is left to redo.
            case R.id.ivRedo:
                int newSize = moldPathList.size();
                if (newSize > 0) {
                    Path path = moldPathList.remove(newSize - 1);
                    scratchView.mPathList.add(path);
                } else {
                    Toast.makeText(view.getContext(), "Can't Redo More", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Bitmap.createBitmap(source) makes a separate bitmap, which lets the drawing cache be
     * destroyed while the returned image stays valid. postInvalidate only schedules a redraw and
     * does not wait for it.
     */
    public Bitmap getFrameBitmap() {
        middle_ly.postInvalidate();
        middle_ly.setDrawingCacheEnabled(true);
        middle_ly.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(middle_ly.getDrawingCache());
        middle_ly.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Sets middle_ly's width and height to ivMain's at the next pre-draw, writing into its
     * existing layout params in place.
     */
    private void mainRelativeLayoutSetup() {
        final int[] finalHeight = new int[1];
        final int[] finalWidth = new int[1];

        ivMain.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                        finalHeight[0] = getBitmapFromView(ivMain).getHeight();
                        finalWidth[0] = getBitmapFromView(ivMain).getWidth();
                        middle_ly.getLayoutParams().height = finalHeight[0];
                        middle_ly.getLayoutParams().width = finalWidth[0];


                        return true;
                    }
                });

    }

    /**
     * Overwrites the same file that SetUpImage read, as PNG (the quality value of 100 has no
     * effect on PNG). Flag 0 saves the rendered middle_ly. Flag 1 rebuilds the imglow-plus-scratch
     * composite at bmpset's size and round-trips it through PNG bytes kept in the static
     * Utils.bytearray before writing. Any exception shows its message in a toast and returns
     * false.
     */
    private boolean saveToInternalStorage() {

        if (flag == 0) {
            Bitmap bitmap = getFrameBitmap();
            StorageUtills storageUtills = new StorageUtills(view.getContext());

            File mypath = storageUtills.storeToDirectory(getResources().getString(R.string.image),
                    getResources().getString(R.string.bgname));
            try (FileOutputStream fos = new FileOutputStream(mypath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
                return false;
            }
        } else {

            imgoverbitmap = scratchView.getBitmap();
            imgoverbitmap = scaleBitmap(imgoverbitmap, bmpset.getWidth(), bmpset.getHeight());
            bmp = Bitmap.createBitmap(bmpset.getWidth(), bmpset.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bmp);
            imglow.setDrawingCacheEnabled(true);
            imglow.buildDrawingCache();
            bit = imglow.getDrawingCache();
            bit = scaleBitmap(bit, bmpset.getWidth(), bmpset.getHeight());
            canvas.drawBitmap(bit, 0, 0, null);
            canvas.drawBitmap(imgoverbitmap, 0, 0, null);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            // The encoded bytes stay in the shared static Utils.bytearray after this method
            // returns.
            Utils.bytearray = bytes.toByteArray();
            byte[] image = Utils.bytearray;
            bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
            StorageUtills storageUtills = new StorageUtills(view.getContext());

            File mypath = storageUtills.storeToDirectory(getResources().getString(R.string.image),
                    getResources().getString(R.string.bgname));
            try (FileOutputStream fos = new FileOutputStream(mypath)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private void saveBlurImage() {

        boolean saved = saveToInternalStorage();

        // This check builds another frame bitmap. It only fails if the layout cannot produce one;
        // a failed file write has already been shown as a toast and keeps the dialog open.
        if (getFrameBitmap() == null) {
            Toast.makeText(getContext(), "Can't find the image path!", Toast.LENGTH_SHORT).show();
        } else if (saved) {
            // onBlurListener1 is whichever listener the most recent show1 call stored.
            onBlurListener1.onBlur(true);
            dismiss();
        }

    }

    /**
     * Flattens imglow and the scratch bitmap into bmp at bmpset's size, then blurs a copy. The
     * blurred result comes from the static outputBitmap, is scaled to bmpset's size and shown in
     * imglow. The scratch view gets the unblurred bmp, because blurImage leaves its input bitmap
     * unchanged.
     */
    public void deFault_blur_change(int deFaultRate3) {

        // Shares the current base bitmap through the static Utils.tempbitmap.
        Utils.tempbitmap = bmpset;

        imgoverbitmap = scratchView.getBitmap();
        imgoverbitmap = scaleBitmap(imgoverbitmap, bmpset.getWidth(), bmpset.getHeight());
        bmp = Bitmap.createBitmap(bmpset.getWidth(), bmpset.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        imglow.setDrawingCacheEnabled(true);
        imglow.buildDrawingCache();
        bit = imglow.getDrawingCache();
        bit = scaleBitmap(bit, bmpset.getWidth(), bmpset.getHeight());
        canvas.drawBitmap(bit, 0, 0, null);
        canvas.drawBitmap(imgoverbitmap, 0, 0, null);


        BlurFragment.this.blurImage(bmp, 1, deFaultRate3);
        outputBitmap = Bitmap.createScaledBitmap(outputBitmap, bmpset.getWidth(), bmpset.getHeight(), false);
        imglow.setImageBitmap(outputBitmap);
        scratchView.resetView();
        scratchView.setScratchAll(false);
        scratchView.setScratchBitmap(bmp);
        imglow.setDrawingCacheEnabled(false);
        rbEraser.setChecked(false);
        rbReDraw.setChecked(true);

    }

    /**
     * Re-blurs at whatever radius the custom blur bar currently shows.
     */
    private void Filter_Thumbs_open_close() {
        deFault_blur_change(custom_blur_blur_seek.getProgress());
    }

    /**
     * Draws the bitmap into a new ARGB_8888 bitmap through a scaling matrix with bitmap filtering;
     * for example, 540x960 to 1080x1920 scales by 2 on each axis. The result is also stored in the
     * static scaledBitmap.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        scaledBitmap = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix();
        m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(m);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    /**
     * Initial custom-mode blur: sets bmpset to mainBitmap and then does the same flatten and blur
     * as deFault_blur_change at a fixed radius of 1.
     */
    public void deFault_blur() {
        bmpset = mainBitmap;
        Utils.tempbitmap = bmpset;

        imgoverbitmap = scratchView.getBitmap();
        imgoverbitmap = scaleBitmap(imgoverbitmap, bmpset.getWidth(), bmpset.getHeight());
        bmp = Bitmap.createBitmap(bmpset.getWidth(), bmpset.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        imglow.setDrawingCacheEnabled(true);
        imglow.buildDrawingCache();
        bit = imglow.getDrawingCache();
        bit = scaleBitmap(bit, bmpset.getWidth(), bmpset.getHeight());
        canvas.drawBitmap(bit, 0, 0, null);
        canvas.drawBitmap(imgoverbitmap, 0, 0, null);
        blurImage(bmp, 1, 1);
        outputBitmap = Bitmap.createScaledBitmap(outputBitmap, bmpset.getWidth(), bmpset.getHeight(), false);
        imglow.setImageBitmap(outputBitmap);
        scratchView.resetView();
        scratchView.setScratchAll(false);
        scratchView.setScratchBitmap(bmp);
        imglow.setDrawingCacheEnabled(false);

    }

    /**
     * doInBackground does nothing and the passed bitmap is ignored, so all the real work happens
     * in onPostExecute on the UI thread.
     */
    public class loadimage extends AsyncTask<Bitmap, Bitmap, Bitmap> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(view.getContext());
            progressDialog.setMessage(view.getContext().getResources().getString(R.string.loading));
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        /**
         * imglow and the scratch view must hold mainBitmap before deFault_blur reads imglow's
         * drawing cache.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {

            imglow.setImageBitmap(mainBitmap);
            scratchView.setScratchBitmap(mainBitmap);
            deFault_blur();
            progressDialog.dismiss();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return null;
        }
    }

    // Blurs a one-fifth size copy of the bitmap and scales the result back up.
    private Bitmap blurImage(Bitmap bitmap, int blurRate, int blurRate1) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Truncates to a fifth of each side, for example 1080x1920 becomes 216x384. A side under 5
        // px gives 0, and createBitmap throws.
        int compressedWidth = (int) (width / 5.0f);
        int compressedHeight = (int) (height / 5.0f);
        Bitmap compressedImage = Bitmap.createBitmap(compressedWidth, compressedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(compressedImage);
        canvas.scale(0.2f, 0.2f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        // Mode 0 keeps a mutable copy of the downscaled image and mode 1 blurs it with radius
        // blurRate1; any other value leaves it unblurred.
        switch (blurRate) {
            case 0:
                compressedImage = compressedImage.copy(Bitmap.Config.ARGB_8888, true);
                break;
            case 1:
                compressedImage = BlurView.doBlur(compressedImage, blurRate1, true);
                break;
        }
        // The arguments are passed as height then width to match getResizedBitmap's order, scaling
        // back to the original size (216 to 1080 is a factor of 5). This call also sets the static
        // outputBitmap.
        bitmap = getResizedBitmap(compressedImage, height, width, true);
        return bitmap;
    }

    /**
     * Scales by the ratio of new to old size on each axis with filtering. It also stores the
     * result in the static outputBitmap, which callers of blurImage rely on. A null input returns
     * null and leaves outputBitmap untouched.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth, boolean fillterflag) {
        if (bm != null) {
            int width = bm.getWidth();
            int height = bm.getHeight();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
            outputBitmap = bm;
            return bm;
        }
        return null;
    }

}
