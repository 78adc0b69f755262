/*
 * Runs the photo editing screen: it loads a working image from app storage into ivMain, sizes the
 * overlay image and two container layouts to the rendered image, and offers five tools from a
 * bottom bar. Before it opens the sticker, blur or crop fragment, it writes a main_rel snapshot
 * over a shared working file, and each fragment's listener reloads that file, re-enables the bar
 * and re-measures the layouts. The filter tool works in place, applying thumbnail filters to
 * ivMain or laying asset overlays on trans_img. Text stickers are AutofitTextRel views in
 * txt_stkr_rel; font, colour and alignment changes go to whichever children show a border, and
 * edits target the last child. Saving snapshots middle_ly into a new gallery image, then opens
 * PreviewActivity and shows an interstitial ad if one has loaded.
 */
package jaltetec.dasfac.dasfltr.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import jaltetec.dasfac.dasfltr.OnSingleClickListener;
import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.adapter.ColorPickerAdapter;
import jaltetec.dasfac.dasfltr.adapter.EffectAdapter;
import jaltetec.dasfac.dasfltr.adapter.FontAdapter;
import jaltetec.dasfac.dasfltr.filter.ThumbnailCallback;
import jaltetec.dasfac.dasfltr.filter.ThumbnailItem;
import jaltetec.dasfac.dasfltr.filter.ThumbnailsAdapter;
import jaltetec.dasfac.dasfltr.filter.ThumbnailsManager;
import jaltetec.dasfac.dasfltr.fragment.BlurFragment;
import jaltetec.dasfac.dasfltr.fragment.CropFragment;
import jaltetec.dasfac.dasfltr.fragment.StickerFragment;
import jaltetec.dasfac.dasfltr.fragment.TextEditorDialogFragment;
import jaltetec.dasfac.dasfltr.interfaces.FontInterface;
import jaltetec.dasfac.dasfltr.interfaces.IOnBackPressed;
import jaltetec.dasfac.dasfltr.interfaces.OnBlurListener;
import jaltetec.dasfac.dasfltr.interfaces.OnStickerListener;
import jaltetec.dasfac.dasfltr.interfaces.OnTextStickerListener;
import jaltetec.dasfac.dasfltr.interfaces.onCropListener;
import jaltetec.dasfac.dasfltr.textmodule.AutofitTextRel;
import jaltetec.dasfac.dasfltr.textmodule.TextInfo;
import jaltetec.dasfac.dasfltr.utils.AdapterPositionUtils;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;
import jaltetec.dasfac.dasfltr.utils.Utils;
import jaltetec.dasfac.dasfltr.view.BlurView;
import jaltetec.dasfac.dasfltr.view.ResizableStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditActivity extends AppCompatActivity implements View.OnClickListener, ThumbnailCallback, AutofitTextRel.TouchEventListener {
    /**
     * Set to the running instance in onCreate. The thumbnail adapter gets it as its click
     * callback, and the text editor's close handler calls deSelectBottomOption through it, so both
     * rely on onCreate having run first.
     */
    public static EditActivity editActivity;
    float screenHeight;
    float screenWidth;
    String mainPath;
    Bitmap tempBitmap;
    Bitmap mainBitmap;
    /**
     * Both are filled by mainImageSetup, which runs the freshly loaded image through BlurView with
     * argument 0. They are static, so they outlive this instance; this class only writes them.
     */
    public static Bitmap foregroundbitmap;
    public static Bitmap foregroundbitmap1;
    ThumbnailsAdapter adapter;
    FontAdapter fontAdapter;
    ColorPickerAdapter colorPickerAdapter;
    EffectAdapter effectAdapter;

    /**
     * Palette shown by the colour tab. colorAdapterSetup rebuilds it from getDefaultColors each
     * time, and slot 0 can be overwritten with a colour picked in the dialog.
     */
    ArrayList<Integer> colorList;
    RecyclerView rvFilter;

    RelativeLayout middle_ly;
    RelativeLayout main_rel;

    Toolbar toolbar;
    ImageView close_btn_filter;

    FrameLayout fl_beauty;
    FrameLayout fl_overlay;
    FrameLayout fl_style;
    FrameLayout fl_alignment;
    FrameLayout fl_color;
    ImageView iv_beauty;
    ImageView iv_beauty_1;
    ImageView iv_overlay;
    ImageView iv_overlay_1;
    ImageView iv_color;
    ImageView iv_style;
    ImageView iv_alignment;
    TextView tv_style;
    TextView tv_color;
    TextView tv_alignment;

    FrameLayout face, blur, filter, text;
    LinearLayout tools;
    ImageView ivMain, trans_img;

    ImageView ivFace1, ivFace2, ivBlur1, ivBlur2, ivFilter1, ivFilter2, ivText1, ivText2, ivTextStickerAddDone;
    RelativeLayout txt_stkr_rel;

    /**
     * True while the filter panel is open. The filter tab ignores repeat taps while it is set, and
     * taps on ivMain then leave the panel open. Every other tab, the close button and a text touch
     * clear it.
     */
    boolean filter_check = false;
    LinearLayout llFilter_option;

    /**
     * Set after a successful save so further taps on the save item do nothing while the preview
     * launch is pending; it stays false after a failed save, so the user can try again.
     */
    boolean check = false;
    LinearLayout lltext_option;

    /**
     * Font path given to the next new text. It starts empty and is set by setTextFonts, either to
     * the bare name (first font in the list) or to "fonts/" plus the name.
     */
    String fontName = "";
    RecyclerView rvText;
    Dialog dialogTransparent;
    LinearLayout llFilterReset;
    ImageView iv_alignLeft, iv_alignRight, iv_alignCenter;
    LinearLayout ll_filter_opactity, ll_alignment;
    /**
     * Last overlay decoded from the assets. The opacity slider reapplies it to trans_img on every
     * change.
     */
    Bitmap overlayBitmap;
    SeekBar filter_opacity_seek;
    TextView filter_opacity_text;

    /**
     * Colour for new texts. Black matches palette index 5 in getDefaultColors and the
     * textColorPosition of 5 set in inIt. updateColor changes it only while a text is selected.
     */
    int tColor = Color.parseColor("#000000");

    /**
     * Alignment code for new texts: "L", "C" or "R", as passed by the alignment buttons to
     * setGravityText, which changes it only while a text is selected.
     */
    String txtGravity = "C";
    /**
     * Export file created by saveImage; the delayed preview launch reads its path, so it must be
     * set before that runnable runs.
     */
    File fileMain;

    boolean touchChange = false;
    /**
     * Called by CropFragment when it finishes. On success it reloads the working file the fragment
     * left behind, puts the new bitmap in ivMain and re-registers the three size listeners so
     * trans_img, middle_ly and main_rel follow the new image size. When check is false nothing
     * happens, so the bottom bar stays as disableBottomOption left it.
     */
    onCropListener onCropListener = new onCropListener() {
        @Override
        public void onCrop(Boolean check) {
            if (check) {
                enableBottomOption();
                File file = new StorageUtills(EditActivity.this).storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
                mainPath = file.getAbsolutePath();
                mainBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                ViewGroup.LayoutParams params = ivMain.getLayoutParams();
                // WRAP_CONTENT lets ivMain take the size of the reloaded bitmap, which can differ
                // from the old one after cropping; the size listeners below read that size on the
                // next frame.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivMain.setLayoutParams(params);
                ivMain.setImageBitmap(mainBitmap);
                Toast.makeText(EditActivity.this, "" + txt_stkr_rel.getChildCount(), Toast.LENGTH_SHORT).show();
                // Each of these adds a one-shot pre-draw listener; they fire on the next frame in
                // this order, after ivMain has been laid out with the new bitmap.
                transparentImageviewSetup();
                mainRelativeLayoutSetup();
                mainRelativeLayoutSetup1();

                // Clears every tab highlight and marker icon, leaving the bar with nothing
                // selected.
                face.setBackground(null);
                blur.setBackground(null);
                filter.setBackground(null);
                text.setBackground(null);
                tools.setBackground(null);
                ivFace1.setVisibility(View.GONE);
                ivFace2.setVisibility(View.GONE);
                ivBlur1.setVisibility(View.GONE);
                ivBlur2.setVisibility(View.GONE);
                ivFilter1.setVisibility(View.GONE);
                ivFilter2.setVisibility(View.GONE);
                ivText1.setVisibility(View.GONE);
                ivText2.setVisibility(View.GONE);


            }
        }
    };


    /**
     * Same reload sequence as the crop listener, run when BlurFragment reports back. The size
     * listeners are registered here after the tab highlights are cleared; they still fire only on
     * the next frame.
     */
    OnBlurListener onBlurListener = new OnBlurListener() {
        @Override
        public void onBlur(Boolean check) {
            if (check) {
                enableBottomOption();
                File file = new StorageUtills(EditActivity.this).storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
                mainPath = file.getAbsolutePath();
                mainBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                ViewGroup.LayoutParams params = ivMain.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivMain.setLayoutParams(params);
                ivMain.setImageBitmap(mainBitmap);

                face.setBackground(null);
                blur.setBackground(null);
                filter.setBackground(null);
                text.setBackground(null);
                tools.setBackground(null);
                transparentImageviewSetup();
                mainRelativeLayoutSetup();
                mainRelativeLayoutSetup1();

                ivFace1.setVisibility(View.GONE);
                ivFace2.setVisibility(View.GONE);
                ivBlur1.setVisibility(View.GONE);
                ivBlur2.setVisibility(View.GONE);
                ivFilter1.setVisibility(View.GONE);
                ivFilter2.setVisibility(View.GONE);
                ivText1.setVisibility(View.GONE);
                ivText2.setVisibility(View.GONE);
            } else {
                // On failure only a toast is shown; mainBitmap and ivMain keep their current
                // image.
                Toast.makeText(EditActivity.this, "Error in blur", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Called when StickerFragment finishes. It reloads the working file into ivMain exactly as the
     * blur listener does, so stickers must already be drawn into that file by the fragment for
     * them to show.
     */
    OnStickerListener onStickerListener = new OnStickerListener() {
        @Override
        public void OnStickerAdd(Boolean check) {
            if (check) {
                enableBottomOption();
                File file = new StorageUtills(EditActivity.this).storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
                mainPath = file.getAbsolutePath();
                mainBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                ViewGroup.LayoutParams params = ivMain.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivMain.setLayoutParams(params);
                ivMain.setImageBitmap(mainBitmap);

                face.setBackground(null);
                blur.setBackground(null);
                filter.setBackground(null);
                text.setBackground(null);
                tools.setBackground(null);
                transparentImageviewSetup();
                mainRelativeLayoutSetup();
                mainRelativeLayoutSetup1();

                ivFace1.setVisibility(View.GONE);
                ivFace2.setVisibility(View.GONE);
                ivBlur1.setVisibility(View.GONE);
                ivBlur2.setVisibility(View.GONE);
                ivFilter1.setVisibility(View.GONE);
                ivFilter2.setVisibility(View.GONE);
                ivText1.setVisibility(View.GONE);
                ivText2.setVisibility(View.GONE);
            } else {
                Toast.makeText(EditActivity.this, "Error in blur", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Called with the text sticker result; on success it reloads the working file and resets the
     * layouts and tab markers like the other tool listeners.
     */
    OnTextStickerListener onTextStickerListener = new OnTextStickerListener() {
        @Override
        public void OnTextStickerAdd(Boolean check) {
            if (check) {
                enableBottomOption();
                File file = new StorageUtills(EditActivity.this).storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
                mainPath = file.getAbsolutePath();
                mainBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                ViewGroup.LayoutParams params = ivMain.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ivMain.setLayoutParams(params);
                ivMain.setImageBitmap(mainBitmap);
                face.setBackground(null);
                blur.setBackground(null);
                filter.setBackground(null);
                text.setBackground(null);
                tools.setBackground(null);
                transparentImageviewSetup();
                mainRelativeLayoutSetup();
                mainRelativeLayoutSetup1();

                ivFace1.setVisibility(View.GONE);
                ivFace2.setVisibility(View.GONE);
                ivBlur1.setVisibility(View.GONE);
                ivBlur2.setVisibility(View.GONE);
                ivFilter1.setVisibility(View.GONE);
                ivFilter2.setVisibility(View.GONE);
                ivText1.setVisibility(View.GONE);
                ivText2.setVisibility(View.GONE);


            } else {
                Toast.makeText(EditActivity.this, "Error in text sticker", Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Passed to the text editor dialog; hides the text options panel and ends an edit when that
     * dialog handles back.
     */
    IOnBackPressed onBackPressed = new IOnBackPressed() {
        @Override
        public void onBackPressed() {
            editMode = false;
            lltext_option.setVisibility(View.GONE);
        }
    };

    static {
        // Loaded once when the class is initialised, before any Filter from the filter pack
        // processes a bitmap in onThumbnailClick or the thumbnail builder.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Returns twelve colours in a fixed order. Index 0 (blue) is the slot the colour adapter
     * treats as the custom picker, and index 5 is black, the starting text colour. Each call
     * builds a new list, so changes to one list never reach another.
     */
    public static ArrayList<Integer> getDefaultColors(Context context) {
        ArrayList<Integer> colorPickerColors = new ArrayList<>();
        colorPickerColors.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.black));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.white));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
        return colorPickerColors;
    }

    /**
     * Log tag for the ad load callbacks; the show callbacks log under the literal "TAG".
     */
    String TAG = "adsLog";

    //AD CODE
    private InterstitialAd mInterstitialAd;

    /**
     * Starts an asynchronous interstitial load for the save ad unit. On success the ad is kept in
     * mInterstitialAd; on failure the field is set to null, so showInterstitialAd finds nothing to
     * show. In this class only onCreate calls it, so at most one ad is loaded per screen.
     */
    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this, getString(R.string.interstitial_save), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Runs on the main thread once loading completes, which may be after the
                        // user has already saved.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load leaves the field null, which makes showInterstitialAd log
                        // and return.
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Shows the loaded ad if there is one; otherwise it only logs. It is called after
     * startActivity and before finish in the save flow, so the ad appears over the preview screen
     * when loaded.
     */
    void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            // The callback is attached right after show; the show events arrive later, so it still
            // receives them.
            mInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the field after showing makes the ad single use: a second
                            // call logs that no ad is ready.
                            mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // Started first so the ad has the whole editing session to load.
        loadInterstitialAd();
        // Binds every view field and resets the shared adapter positions; every setup step below
        // reads these fields, so it must run first.
        inIt();
        // Published before mainImageSetup and any tool opens, since the thumbnail adapter and text
        // editor close handler reach the activity through it.
        editActivity = this;
        toolbarSetup();
        clickListener();
        // Reads the working file from storage; this must come before the size listeners below,
        // which measure ivMain with this bitmap in place.
        mainImageSetup();
        seekbarChangeListener();
        // These three register pre-draw listeners on ivMain that size trans_img, middle_ly and
        // main_rel to the rendered image once the first frame is laid out.
        transparentImageviewSetup();
        mainRelativeLayoutSetup();
        mainRelativeLayoutSetup1();

        DisplayMetrics metrics = new DisplayMetrics();
        // Display metrics give the full screen size in pixels; the height has 105 dp removed, as
        // converted by Utils.dpToPx.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels - Utils.dpToPx(this, 105);
        // When 50 differs from the slider's starting value, the listener fires and the label reads
        // 80; overlayBitmap is still null then, so trans_img stays empty.
        filter_opacity_seek.setProgress(50);
    }

    /**
     * Maps slider progress to both the label and the overlay alpha, offset by 30: progress 50
     * gives label "80" and alpha 80 out of 255, and progress 0 gives 30, so the overlay never
     * becomes fully transparent while shown.
     */
    private void seekbarChangeListener() {
        filter_opacity_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                filter_opacity_text.setText(String.valueOf(i + 30));
                // Re-sets overlayBitmap on every change. Before any overlay is picked, it is null
                // and trans_img shows nothing.
                trans_img.setImageBitmap(overlayBitmap);
                // ImageView.setAlpha(int) takes a value from 0 to 255.
                trans_img.setAlpha(30 + i);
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
     * Builds the filter thumbnails from the saved working file and installs them in rvFilter. It
     * reads the file as last written, so filters shown here reflect the image from the last tool
     * round-trip, not any thumbnail filter applied to ivMain since.
     */
    private void bindDataToAdapter() {
        final Context context = this.getApplication();

        // A Handler created here is bound to the main looper, so the thumbnail work runs on the UI
        // thread in a later message, after the click that opened the beauty tab has returned.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Thumbnails are built from the saved working image
                StorageUtills storageUtills = new StorageUtills(EditActivity.this);
                File file = storageUtills.storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
                Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
                // Every thumbnail shares this one bitmap, one pixel smaller in each direction: a
                // 1200 x 900 image gives 1199 x 899. A source one pixel wide would give width 0,
                // which createScaledBitmap rejects.
                Bitmap smallerImage = Bitmap.createScaledBitmap(b, b.getWidth() - 1, b.getHeight() - 1, false);
                // ThumbnailsManager holds a shared list; clearing it first stops a second visit to
                // the beauty tab from adding every filter twice.
                ThumbnailsManager.clearThumbs();

                List<Filter> filters = FilterPack.getFilterPack(EditActivity.this.getApplicationContext());

                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();
                    tI.image = smallerImage;
                    tI.filter = filter;
                    ThumbnailsManager.addThumb(tI);
                }

                // Applies each queued filter to its thumbnail; the filtered list feeds the adapter
                // below.
                final List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);
                // Wait for the list to be measured so the thumbnail height is known
                rvFilter.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Layout may not have run yet. While the height is 0 the listener stays
                        // registered and checks again on the next frame, so the adapter is built
                        // only once a real height is known.
                        if (rvFilter.getMeasuredHeight() > 0) {
                            rvFilter.getViewTreeObserver().removeOnPreDrawListener(this);
                            heightFilter2 = rvFilter.getMeasuredHeight();
                            // The measured height is stored in heightFilter2 and passed to the
                            // adapter, which the overlay adapter also uses.
                            adapter = new ThumbnailsAdapter(thumbs, editActivity, heightFilter2);
                            rvFilter.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        return true;
                    }
                });
            }
        });


    }

    /**
     * Sizes trans_img to the drawn size of ivMain once the next frame is laid out, so an overlay
     * placed in it covers exactly the image area.
     */
    private void transparentImageviewSetup() {
        final ViewGroup.LayoutParams layoutParams = trans_img.getLayoutParams();
        // One-element arrays let the anonymous listener write values that the enclosing method
        // declared final.
        final int finalHeight[] = new int[1];
        final int finalWidth[] = new int[1];
        ivMain.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it one-shot; without this it would re-run and
                // resize on every frame.
                ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                finalHeight[0] = getBitmapFromView(ivMain).getHeight();
                finalWidth[0] = getBitmapFromView(ivMain).getWidth();
                layoutParams.height = finalHeight[0];
                layoutParams.width = finalWidth[0];
                trans_img.setLayoutParams(layoutParams);
                // Returning true lets the current frame draw; the new size takes effect on the
                // following layout.
                return true;
            }
        });
    }

    /**
     * Gives middle_ly the drawn size of ivMain on the next frame, so the export snapshot in
     * getFrameBitmapMain matches the image bounds. It changes the params object in place without
     * calling setLayoutParams.
     */
    private void mainRelativeLayoutSetup() {
        final int finalHeight1[] = new int[1];
        final int finalWidth1[] = new int[1];
        ivMain.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                finalHeight1[0] = getBitmapFromView(ivMain).getHeight();
                finalWidth1[0] = getBitmapFromView(ivMain).getWidth();
                middle_ly.getLayoutParams().height = finalHeight1[0];
                middle_ly.getLayoutParams().width = finalWidth1[0];
                return true;
            }
        });
    }

    /**
     * Same as mainRelativeLayoutSetup but for main_rel, which getFrameBitmap snapshots into the
     * working file before each tool opens.
     */
    private void mainRelativeLayoutSetup1() {
        final int finalHeight1[] = new int[1];
        final int finalWidth1[] = new int[1];
        ivMain.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                finalHeight1[0] = getBitmapFromView(ivMain).getHeight();
                finalWidth1[0] = getBitmapFromView(ivMain).getWidth();
                main_rel.getLayoutParams().height = finalHeight1[0];
                main_rel.getLayoutParams().width = finalWidth1[0];
                return true;
            }
        });
    }

    /**
     * Renders the view onto a new ARGB bitmap of its current size, over its background or over
     * white when it has none. The size callers only read the result's width and height, and each
     * call renders the view again. A view not yet laid out has zero size, which createBitmap
     * rejects, so callers run it from a pre-draw listener.
     */
    public Bitmap getBitmapFromView(View view) {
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
     * Loads the working file into mainBitmap and ivMain. tempBitmap points at the same bitmap
     * object, not a copy.
     */
    private void mainImageSetup() {
        StorageUtills storageUtills = new StorageUtills(this);
        File file = storageUtills.storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
        mainPath = file.getAbsolutePath();
        mainBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        tempBitmap = mainBitmap;
        ivMain.setImageBitmap(mainBitmap);
        // Two separate results are created from mainBitmap with the same argument and stored in
        // the static foreground fields.
        foregroundbitmap = BlurView.createBitmap_ScriptIntrinsicBlur(this, mainBitmap, 0);
        foregroundbitmap1 = BlurView.createBitmap_ScriptIntrinsicBlur(this, mainBitmap, 0);
    }


    /**
     * Captures middle_ly through its drawing cache as the final export. postInvalidate only
     * schedules a redraw, so the capture shows the view as last drawn; callers hide selection
     * borders first, since they are drawn into the cache.
     */
    public Bitmap getFrameBitmapMain() {

        middle_ly.postInvalidate();
        middle_ly.setDrawingCacheEnabled(true); // this enables the drawing cache
        middle_ly.buildDrawingCache();
        // The cache is copied into a new bitmap before destroyDrawingCache runs, so the returned
        // bitmap stays usable after the cache is released.
        Bitmap bitmap = Bitmap.createBitmap(middle_ly.getDrawingCache());
        middle_ly.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Same capture for main_rel; its result is written to the working file that the tools read.
     */
    public Bitmap getFrameBitmap() {
        main_rel.postInvalidate();
        main_rel.setDrawingCacheEnabled(true); // this enables the drawing cache
        main_rel.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(main_rel.getDrawingCache());
        main_rel.destroyDrawingCache();
        return bitmap;
    }

    private void saveToInternalStorage() {
        // Runs on the UI thread: the snapshot must be drawn there, and the tool opened next reads
        // the file, so it has to be written first.
        new SaveAsyncTaskFace().doInBackground();
    }

    /**
     * Writes the main_rel snapshot as PNG over the working file. PNG ignores the quality value of
     * 100. Tools opened right after it read the same file. Any failure shows its message as a
     * toast on the UI thread.
     */
    class SaveAsyncTaskFace extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // The snapshot is taken on the calling thread, which is the UI thread here since the
            // task is invoked directly.
            Bitmap b = getFrameBitmap();
            StorageUtills storageUtills = new StorageUtills(EditActivity.this);
            File file = storageUtills.storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
            // try-with-resources closes the stream even when compress throws, so the file handle
            // is always released.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } catch (final Exception e) {
                // Posting the toast through runOnUiThread keeps it valid if this method is ever
                // run on a background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EditActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


        }

    }

    /**
     * Opens the text editor for a new text, centred, with onBackPressed as its back handler. Done
     * sends the trimmed text to textAdd; Close hides the text panel and clears the tab selection.
     */
    private void addedtextDialog() {
        TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(this, Layout.Alignment.ALIGN_CENTER, onBackPressed);
        textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
            @Override
            public void onDone(String inputText, int colorCode, Typeface typeface, Layout.Alignment alignment) {
                // Leading and trailing spaces are dropped, so input that is only whitespace
                // reaches textAdd empty and is refused there.
                textAdd(inputText.trim());
            }
        });

        textEditorDialogFragment.setOnCloseTextEditorListener(new TextEditorDialogFragment.TextEditorClose() {
            @Override
            public void onClose() {
                lltext_option.setVisibility(View.GONE);
                editActivity.deSelectBottomOption();
            }
        });
    }

    /**
     * True while the editor is editing an existing text rather than adding one. onEditText sets
     * it; textAdd, the editor's close handler and the back handler clear it.
     */
    private boolean editMode = false;


    /**
     * Adds a new text view, or with editMode set replaces the last child's text, then rebuilds the
     * font list. Position and size are centred on ivMain: if ivMain is 1080 x 1350 and
     * Utils.dpToPx returns 300 for 100 dp, the box starts at 240, 375. Line breaks become spaces,
     * and empty text only shows a toast.
     */
    public void textAdd(String text) {
        if (text.length() > 0) {
            TextInfo textInfo = new TextInfo();
            textInfo.setPOS_X((ivMain.getWidth() / 2) - Utils.dpToPx(this, 100));
            textInfo.setPOS_Y((ivMain.getHeight() / 2) - Utils.dpToPx(this, 100));
            textInfo.setWIDTH(Utils.dpToPx(this, 200));
            textInfo.setHEIGHT(Utils.dpToPx(this, 200));
            // Turns the text into a single line, so "a\nb" is stored as "a b".
            textInfo.setTEXT(text.replace("\n", " "));
            textInfo.setFONT_NAME(fontName);
            textInfo.setTEXT_COLOR(tColor);
            textInfo.setTEXT_GRAVITY(txtGravity);

            // Edit branch: it assumes the text being edited is the last child of txt_stkr_rel and
            // copies that view's four rotation values, so an edit keeps its 3D and curve settings
            // while taking the new text, font, colour and gravity.
            if (editMode) {
                touchChange = false;
                int index = txt_stkr_rel.getChildCount();
                final AutofitTextRel autofitTextRel = (AutofitTextRel) txt_stkr_rel.getChildAt(index - 1);
                textInfo.setXRotateProg(autofitTextRel.getXRotateProg());
                textInfo.setYRotateProg(autofitTextRel.getYRotateProg());
                textInfo.setZRotateProg(autofitTextRel.getZRotateProg());
                textInfo.setCurveRotateProg(autofitTextRel.getCurveRotateProg());

                ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setTextInfo(textInfo, false);
                int childCount = txt_stkr_rel.getChildCount();
                if (childCount != 0) {
                    View lastChild = txt_stkr_rel.getChildAt(childCount - 1);
                    if (lastChild instanceof AutofitTextRel) {
                        final AutofitTextRel lastTextRel = (AutofitTextRel) lastChild;

                        // Setting the border false and then true leaves the edited text selected,
                        // so font, colour and alignment taps apply to it next.
                        lastTextRel.setBorderVisibility(false);

                        if (!lastTextRel.getBorderVisibility()) {
                            lastTextRel.setBorderVisibility(true);
                        }
                    }
                } else {
                    Toast.makeText(EditActivity.this, "EMPTY", Toast.LENGTH_SHORT).show();
                }
                editMode = false;
            } else {
                touchChange = true;
                // New texts start with rotation values 45, 45 and 180 and no curve.
                textInfo.setXRotateProg(45);
                textInfo.setYRotateProg(45);
                textInfo.setZRotateProg(180);
                textInfo.setCurveRotateProg(0);
                final AutofitTextRel textRel = new AutofitTextRel(EditActivity.this);
                // The view is added before setTextInfo, so it is attached when its content is
                // applied, and it becomes the last child that later edits target.
                txt_stkr_rel.addView(textRel);

                textRel.setTextInfo(textInfo, false);
                // A generated id keeps each text view distinct among its siblings.
                textRel.setId(View.generateViewId());
                // Tells the text view the image bounds, so it can use ivMain's size for centring
                // and limits.
                textRel.setMainLayoutWH(ivMain.getWidth(), ivMain.getHeight());
                textRel.setOnTouchCallbackListener(this);
                textRel.setBorderVisibility(false);

                // The view just added is the last child, so this marks it with a border: a new
                // text is selected at once, and style changes go to it.
                int count = txt_stkr_rel.getChildCount();
                if (count != 0) {

                    View lastChild = txt_stkr_rel.getChildAt(count - 1);
                    if (lastChild instanceof AutofitTextRel) {
                        final AutofitTextRel lastTextRel = (AutofitTextRel) lastChild;
                        if (!lastTextRel.getBorderVisibility()) {
                            lastTextRel.setBorderVisibility(true);
                        }
                    }
                }
            }
            // Rebuilt after every add or edit, which also replaces the colour adapter if the
            // colour tab was showing.
            fontAdapterSetup();
        } else {
            Toast.makeText(EditActivity.this, "Please enter text.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Lists the fonts from the txtfont_array resource in a two-row horizontal grid in rvText. Each
     * call creates a new adapter and layout manager, replacing whatever rvText showed.
     */
    private void fontAdapterSetup() {


        String[] fontNames = getResources().getStringArray(R.array.txtfont_array);

        ArrayList<String> fonts = new ArrayList<>();
        fonts.addAll(Arrays.asList(fontNames));
        fontAdapter = new FontAdapter(this, new FontInterface() {
            @Override
            public void fontclicked(String name, int pos) {
                // The first entry is passed as it is, and the others are asset paths under
                // "fonts/": a name "b.ttf" at position 2 becomes "fonts/b.ttf".
                if (pos == 0) {
                    setTextFonts(name);
                } else {
                    setTextFonts("fonts/" + name);
                }


            }
        }, defaultTypeface, fonts);

        rvText.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new GridLayoutManager(EditActivity.this, 2, GridLayoutManager.HORIZONTAL, false);
        rvText.setLayoutManager(layoutManager);
        rvText.setAdapter(fontAdapter);
    }

    /**
     * Applies a font to every text that shows a border and stores it in fontName for the next new
     * text. fontName is updated even when no text is selected.
     */
    private void setTextFonts(String s) {
        fontName = s;
        int num_child = txt_stkr_rel.getChildCount();

        for (int i = 0; i < num_child; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                final AutofitTextRel rel = (AutofitTextRel) view;
                if (rel.getBorderVisibility()) {
                    rel.setTextFont(s);
                }
            }
        }
    }

    /**
     * Passed to FontAdapter; this class never assigns it, so it holds its default null.
     */
    private Typeface defaultTypeface;

    /**
     * Wires the image and the five bottom-bar tabs. Sticker, blur, text and crop first clear
     * selections and save a main_rel snapshot to the working file; sticker, blur and crop also
     * disable the bar until their listener or deSelectBottomOption re-enables it. The filter tab
     * neither saves nor disables.
     */
    private void clickListener() {
        ivMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image deselects everything and closes both panels, except while the
                // filter panel is open, so the filter tools stay usable.
                if (!filter_check) {
                    removeImageViewControll();
                    deSelectBottomOption();
                    lltext_option.setVisibility(View.GONE);
                    llFilter_option.setVisibility(View.GONE);
                }
            }
        });

        face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_check = false;
                removeImageViewControll();
                disableBottomOption();
                llFilter_option.setVisibility(View.GONE);
                lltext_option.setVisibility(View.GONE);

                // Borders were hidden just above, so the snapshot the sticker tool reads carries
                // no selection frames.
                saveToInternalStorage();
                blur.setBackground(null);
                filter.setBackground(null);
                text.setBackground(null);
                tools.setBackground(null);
                ivFace1.setVisibility(View.VISIBLE);
                ivFace2.setVisibility(View.VISIBLE);
                ivBlur1.setVisibility(View.GONE);
                ivBlur2.setVisibility(View.GONE);
                ivFilter1.setVisibility(View.GONE);
                ivFilter2.setVisibility(View.GONE);
                ivText1.setVisibility(View.GONE);
                ivText2.setVisibility(View.GONE);

                // The fragment reports back through onStickerListener, which reloads the working
                // file and re-enables the bar.
                StickerFragment.show(EditActivity.this, onStickerListener);

            }
        });

        blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_check = false;
                removeImageViewControll();
                disableBottomOption();
                llFilter_option.setVisibility(View.GONE);
                lltext_option.setVisibility(View.GONE);

                // BlurFragment opens once the working file is written.
                saveToInternalStorage();
                BlurFragment.show(EditActivity.this, onBlurListener);

                face.setBackground(null);
                filter.setBackground(null);
                text.setBackground(null);
                tools.setBackground(null);

                ivFace1.setVisibility(View.GONE);
                ivFace2.setVisibility(View.GONE);
                ivBlur1.setVisibility(View.VISIBLE);
                ivBlur2.setVisibility(View.VISIBLE);
                ivFilter1.setVisibility(View.GONE);
                ivFilter2.setVisibility(View.GONE);
                ivText1.setVisibility(View.GONE);
                ivText2.setVisibility(View.GONE);


            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only when the panel is closed, so repeated taps do not rebuild the overlay
                // adapter.
                if (!filter_check) {
                    removeImageViewControll();

                    face.setBackground(null);
                    blur.setBackground(null);
                    text.setBackground(null);
                    tools.setBackground(null);
                    ivFace1.setVisibility(View.GONE);
                    ivFace2.setVisibility(View.GONE);
                    ivBlur1.setVisibility(View.GONE);
                    ivBlur2.setVisibility(View.GONE);
                    ivFilter1.setVisibility(View.VISIBLE);
                    ivFilter2.setVisibility(View.VISIBLE);
                    ivText1.setVisibility(View.GONE);
                    ivText2.setVisibility(View.GONE);

                    lltext_option.setVisibility(View.GONE);
                    llFilter_option.setVisibility(View.VISIBLE);
                    // The overlay list is built when the tab opens; beauty thumbnails are built
                    // only when that sub-tab is chosen.
                    overLayAdapterSetup();
                    iv_beauty.setVisibility(View.GONE);
                    iv_beauty_1.setVisibility(View.GONE);
                    iv_overlay.setVisibility(View.VISIBLE);
                    iv_overlay_1.setVisibility(View.VISIBLE);
                    // effectPosition -1 means no overlay is applied, so the opacity row is hidden
                    // until one is picked.
                    if (AdapterPositionUtils.effectPosition == -1) {
                        ll_filter_opactity.setVisibility(View.GONE);
                    } else {
                        ll_filter_opactity.setVisibility(View.VISIBLE);
                    }
                    filter_check = true;
                }
            }
        });

        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opening the text tab leaves the bar enabled, so the user can switch tools while
                // the editor is up.
                filter_check = false;
                removeImageViewControll();
                llFilter_option.setVisibility(View.GONE);

                lltext_option.setVisibility(View.VISIBLE);
                fontAdapterSetup();
                // The working file is refreshed before the editor opens, so it holds the current
                // composite.
                saveToInternalStorage();

                face.setBackground(null);
                blur.setBackground(null);
                filter.setBackground(null);
                tools.setBackground(null);
                ivFace1.setVisibility(View.GONE);
                ivFace2.setVisibility(View.GONE);
                ivBlur1.setVisibility(View.GONE);
                ivBlur2.setVisibility(View.GONE);
                ivFilter1.setVisibility(View.GONE);
                ivFilter2.setVisibility(View.GONE);
                ivText1.setVisibility(View.VISIBLE);
                ivText2.setVisibility(View.VISIBLE);
                // Opens the editor for a new text. editMode is false here: an edit clears it on
                // Done or close.
                addedtextDialog();
            }
        });

        tools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter_check = false;
                removeImageViewControll();
                disableBottomOption();
                llFilter_option.setVisibility(View.GONE);
                lltext_option.setVisibility(View.GONE);
                saveToInternalStorage();
                face.setBackground(null);
                blur.setBackground(null);
                filter.setBackground(null);
                text.setBackground(null);
                // Only the crop tab gets the select_view highlight; the other tools mark
                // themselves with their icon pair.
                tools.setBackground(getResources().getDrawable(R.drawable.select_view));
                final StorageUtills storageUtills = new StorageUtills(EditActivity.this);
                File file = storageUtills.storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
                // Uri.parse on a plain file path gives a Uri with that path and no scheme; this is
                // what CropFragment receives.
                Uri uri = Uri.parse(file.getPath());
                CropFragment.show(EditActivity.this, uri, onCropListener);

            }
        });


    }

    /**
     * Called by a text view when the user asks to edit it. Setting editMode first makes the dialog
     * and textAdd treat the last child as the target.
     */
    @Override
    public void onEditText() {
        editMode = true;
        Text_selection_Dialog();
    }

    @Override
    public void onEdit(View name_edit_tv, Uri filepath) {

    }

    /**
     * Opens the editor pre-filled with the last child's text, shown in white and centred. Done
     * sends the new text through textAdd, which, with editMode still set, updates that view in
     * place; Close ends the edit and clears the selection.
     */
    private void Text_selection_Dialog() {

        if (editMode) {

            int index = txt_stkr_rel.getChildCount();
            // The cast assumes the last child is an AutofitTextRel; a sticker view in that
            // position would throw ClassCastException.
            final AutofitTextRel autofitTextRel = (AutofitTextRel) txt_stkr_rel.getChildAt(index - 1);
            TextInfo textInfo = autofitTextRel.getTextInfo();
            textInfo.setPOS_X(textInfo.getPOS_X());
            textInfo.setPOS_Y(textInfo.getPOS_Y());
            textInfo.setWIDTH(textInfo.getWIDTH());
            textInfo.setHEIGHT(textInfo.getHEIGHT());
            textInfo.setTEXT(textInfo.getTEXT());
            textInfo.setFONT_NAME(textInfo.getFONT_NAME());
            textInfo.setTEXT_COLOR(textInfo.getTEXT_COLOR());
            textInfo.setTEXT_ALPHA(textInfo.getTEXT_ALPHA());
            textInfo.setSHADOW_COLOR(textInfo.getSHADOW_COLOR());
            textInfo.setSHADOW_PROG(textInfo.getSHADOW_PROG());
            textInfo.setBG_COLOR(textInfo.getBG_COLOR());
            textInfo.setBG_DRAWABLE(textInfo.getBG_DRAWABLE());
            textInfo.setBG_ALPHA(textInfo.getBG_ALPHA());
            textInfo.setROTATION(textInfo.getROTATION());
            textInfo.setTEXT_GRAVITY(textInfo.getTEXT_GRAVITY());


            TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(this, textInfo.getTEXT(), getResources().getColor(R.color.white), null, Layout.Alignment.ALIGN_CENTER, onBackPressed);
            textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                @Override
                public void onDone(String inputText, int colorCode, Typeface typeface, Layout.Alignment alignment) {
                    textAdd(inputText.trim());
                }
            });

            textEditorDialogFragment.setOnCloseTextEditorListener(new TextEditorDialogFragment.TextEditorClose() {
                @Override
                public void onClose() {
                    // Clearing editMode here means a later Done from the text tab adds a new view
                    // instead of changing the last one.
                    editMode = false;
                    lltext_option.setVisibility(View.GONE);
                    editActivity.deSelectBottomOption();
                }
            });

        }
    }

    /**
     * A deleted text leaves no selection, so the text panel closes and the bar is reset.
     */
    @Override
    public void onDelete() {
        deSelectBottomOption();
        lltext_option.setVisibility(View.GONE);
    }

    @Override
    public void onTouchUp(View mainImage) {

    }

    /**
     * A plain touch hides every selection border before the touched text is handled.
     */
    @Override
    public void onTouchDown(View view) {
        touchDown(view, "hideboder");
    }

    @Override
    public void onRotateMove(View mainImage) {

    }

    /**
     * Rotate and scale handles keep existing borders, since they act on the view already selected.
     */
    @Override
    public void onRotateDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onRotateUp(View mainImage) {

    }

    @Override
    public void onCenterX(View mainImage) {

    }

    @Override
    public void onCenterY(View mainImage) {

    }

    @Override
    public void onScaleMove(View mainImage) {

    }

    @Override
    public void onScaleUp(View autofitTextRel) {

    }

    @Override
    public void onScaleDown(View view) {
        touchDown(view, "viewboder");

    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onTouchMove(View mainImage) {

    }

    @Override
    public void onCenterXY(View mainImage) {

    }

    @Override
    public void onOtherXY(View mainImage) {

    }

    /**
     * Shared handler for the text view touch callbacks. With "hideboder" it first hides all
     * borders; then, for a text view, it opens the text panel, closes the filter panel and marks
     * only the text tab. Other view types only get the border hiding.
     */
    private void touchDown(View view, String s) {
        if (s.equals("hideboder")) {
            removeImageViewControll();
        }
        if (view instanceof AutofitTextRel) {

            // This also re-enables the bar, so touching a text while a tool had disabled it brings
            // the buttons back.
            deSelectBottomOption();
            filter_check = false;
            lltext_option.setVisibility(View.VISIBLE);
            llFilter_option.setVisibility(View.GONE);
            face.setBackground(null);
            blur.setBackground(null);
            filter.setBackground(null);
            tools.setBackground(null);
            ivFace1.setVisibility(View.GONE);
            ivFace2.setVisibility(View.GONE);
            ivBlur1.setVisibility(View.GONE);
            ivBlur2.setVisibility(View.GONE);
            ivFilter1.setVisibility(View.GONE);
            ivFilter2.setVisibility(View.GONE);
            ivText1.setVisibility(View.VISIBLE);
            ivText2.setVisibility(View.VISIBLE);

        }
    }


    // Disables the bottom option buttons
    private void disableBottomOption() {
        // Keeps a second tool from opening while a fragment is on screen; the tool listeners on
        // success and deSelectBottomOption turn the buttons back on.
        face.setEnabled(false);
        tools.setEnabled(false);
        blur.setEnabled(false);
        filter.setEnabled(false);
        text.setEnabled(false);
    }

    // Enables the bottom option buttons
    private void enableBottomOption() {
        face.setEnabled(true);
        tools.setEnabled(true);
        blur.setEnabled(true);
        filter.setEnabled(true);
        text.setEnabled(true);
    }


    /**
     * Looks up every view used by the activity and wires the panel buttons to this activity's
     * onClick. It must run before any method that touches a view field.
     */
    private void inIt() {
        main_rel = findViewById(R.id.main_rel);
        // The adapter positions are static, so they are reset here to stop selections from an
        // earlier editing session showing in this one.
        AdapterPositionUtils.beautyPosition = 0;
        AdapterPositionUtils.effectPosition = -1;
        toolbar = findViewById(R.id.editPhototoolbar);

        txt_stkr_rel = findViewById(R.id.txt_stkr_rel);
        middle_ly = findViewById(R.id.middle_ly);
        ivMain = findViewById(R.id.img);
        face = findViewById(R.id.face);
        blur = findViewById(R.id.Blur);
        filter = findViewById(R.id.filter);
        text = findViewById(R.id.text);
        tools = findViewById(R.id.tools);

        ivFace1 = findViewById(R.id.ivFace1);
        ivFace2 = findViewById(R.id.ivFace2);
        ivBlur1 = findViewById(R.id.ivBlur1);
        ivBlur2 = findViewById(R.id.ivBlur2);
        ivFilter1 = findViewById(R.id.ivfilter1);
        ivFilter2 = findViewById(R.id.ivfilter2);
        ivText1 = findViewById(R.id.ivtext1);
        ivText2 = findViewById(R.id.ivtext2);

        llFilter_option = findViewById(R.id.llFilter_option);
        lltext_option = findViewById(R.id.lltext_option);

        fl_overlay = findViewById(R.id.fl_overlay);
        fl_beauty = findViewById(R.id.fl_beauty);
        fl_beauty.setOnClickListener(EditActivity.this);
        fl_overlay.setOnClickListener(EditActivity.this);
        filter_opacity_seek = findViewById(R.id.filter_opacity_seek);
        filter_opacity_text = findViewById(R.id.filter_opacity_text);
        iv_overlay = findViewById(R.id.iv_overlay);
        iv_overlay_1 = findViewById(R.id.iv_overlay_1);
        iv_beauty = findViewById(R.id.iv_beauty);
        iv_beauty_1 = findViewById(R.id.iv_beauty_1);
        close_btn_filter = findViewById(R.id.close_btn_filter);
        close_btn_filter.setOnClickListener(this);
        rvFilter = findViewById(R.id.rvFilter);
        // The filter list scrolls horizontally; both the thumbnail and overlay adapters reuse this
        // manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvFilter.setLayoutManager(layoutManager);
        trans_img = findViewById(R.id.trans_img);
        ll_filter_opactity = findViewById(R.id.ll_filter_opactity);


        llFilterReset = findViewById(R.id.llFilterReset);
        llFilterReset.setOnClickListener(this);

        fl_style = findViewById(R.id.fl_style);
        tv_style = findViewById(R.id.tv_style);
        iv_style = findViewById(R.id.iv_style);
        fl_color = findViewById(R.id.fl_color);
        tv_color = findViewById(R.id.tv_color);
        iv_color = findViewById(R.id.iv_color);
        fl_style = findViewById(R.id.fl_style);
        tv_style = findViewById(R.id.tv_style);
        fl_alignment = findViewById(R.id.fl_alignment);
        tv_alignment = findViewById(R.id.tv_alignment);
        iv_alignment = findViewById(R.id.iv_alignment);
        rvText = findViewById(R.id.add_text_recycler_view);
        ll_alignment = findViewById(R.id.ll_alignment);
        fl_style.setOnClickListener(this);
        fl_color.setOnClickListener(this);
        fl_alignment.setOnClickListener(this);
        iv_alignLeft = findViewById(R.id.iv_alignLeft);
        iv_alignCenter = findViewById(R.id.iv_alignCenter);
        iv_alignRight = findViewById(R.id.iv_alignRight);
        colorList = new ArrayList<>();
        ivTextStickerAddDone = findViewById(R.id.ivTextStickerAddDone);
        ivTextStickerAddDone.setOnClickListener(this);
        iv_alignLeft.setOnClickListener(this);
        iv_alignCenter.setOnClickListener(this);
        iv_alignRight.setOnClickListener(this);

        // Final values: no overlay, first beauty filter, black text (palette index 5) and the
        // first font.
        AdapterPositionUtils.effectPosition = -1;
        AdapterPositionUtils.beautyPosition = 0;
        AdapterPositionUtils.textColorPosition = 5;
        AdapterPositionUtils.textFontPosition = 0;

    }


    /**
     * Position 0 reloads the working file unfiltered; any other position applies the filter to a
     * copy shrunk by 10 pixels each way. The result is shown in ivMain only and is not written to
     * the working file, so each pick starts again from the saved image instead of stacking.
     */
    @Override
    public void onThumbnailClick(Filter filter, int pos) {
        if (pos != 0) {
            StorageUtills storageUtills = new StorageUtills(this);
            File file = storageUtills.storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
            mainPath = file.getAbsolutePath();
            mainBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // A 1200 x 900 image becomes 990 x 890 before filtering; an image 10 pixels or less in
            // either dimension would give a size createScaledBitmap rejects.
            mainBitmap = filter.processFilter(Bitmap.createScaledBitmap(mainBitmap, mainBitmap.getWidth() - 10, mainBitmap.getHeight() - 10, false));
            ivMain.setImageBitmap(mainBitmap);
        } else {
            StorageUtills storageUtills = new StorageUtills(this);
            File file = storageUtills.storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
            mainPath = file.getAbsolutePath();
            mainBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            ivMain.setImageBitmap(mainBitmap);
        }

    }

    /**
     * Measured height of rvFilter, shared by the thumbnail and overlay adapters to size their
     * items; 0 until one of the pre-draw listeners has run.
     */
    private int heightFilter2 = 0;


    /**
     * Handles the panel buttons registered in inIt: alignment, the overlay and beauty sub-tabs,
     * the style, colour and alignment text sub-tabs, text done, filter close and overlay reset.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each alignment button applies its gravity to the selected texts and tints itself
            // with the primary colour while tinting the other two black.
            case R.id.iv_alignLeft:
                setGravityText("L");
                iv_alignLeft.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.selector_item_primary_color), PorterDuff.Mode.SRC_IN);
                iv_alignCenter.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                iv_alignRight.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.iv_alignCenter:
                setGravityText("C");
                iv_alignLeft.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                iv_alignCenter.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.selector_item_primary_color), PorterDuff.Mode.SRC_IN);
                iv_alignRight.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.iv_alignRight:
                setGravityText("R");
                iv_alignLeft.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                iv_alignCenter.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                iv_alignRight.setColorFilter(ContextCompat.getColor(v.getContext(), R.color.selector_item_primary_color), PorterDuff.Mode.SRC_IN);
                break;
            // Overlay sub-tab: rebuilds the overlay list and shows the reset button, and shows the
            // opacity row only when an overlay is applied.
            case R.id.fl_overlay:
                overLayAdapterSetup();
                iv_beauty.setVisibility(View.INVISIBLE);
                iv_beauty_1.setVisibility(View.INVISIBLE);
                iv_overlay.setVisibility(View.VISIBLE);
                iv_overlay_1.setVisibility(View.VISIBLE);
                if (AdapterPositionUtils.effectPosition == -1) {
                    ll_filter_opactity.setVisibility(View.GONE);
                } else {
                    ll_filter_opactity.setVisibility(View.VISIBLE);
                }
                llFilterReset.setVisibility(View.VISIBLE);
                break;
            // Beauty sub-tab: thumbnails replace the overlay list in the same rvFilter. The
            // opacity row and reset button are hidden because they act only on overlays.
            case R.id.fl_beauty:
                beautyAdapterSetup();
                iv_beauty.setVisibility(View.VISIBLE);
                iv_beauty_1.setVisibility(View.VISIBLE);
                iv_overlay.setVisibility(View.INVISIBLE);
                iv_overlay_1.setVisibility(View.INVISIBLE);
                ll_filter_opactity.setVisibility(View.GONE);

                llFilterReset.setVisibility(View.GONE);
                break;
            // Style and colour share rvText and swap adapters; the alignment tab hides rvText and
            // shows the three alignment buttons.
            case R.id.fl_style:
                iv_style.setVisibility(View.VISIBLE);
                iv_color.setVisibility(View.GONE);
                iv_alignment.setVisibility(View.GONE);
                fontAdapterSetup();
                ll_alignment.setVisibility(View.GONE);
                rvText.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_color:
                iv_style.setVisibility(View.GONE);
                iv_color.setVisibility(View.VISIBLE);
                iv_alignment.setVisibility(View.GONE);
                colorAdapterSetup();
                ll_alignment.setVisibility(View.GONE);
                rvText.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_alignment:
                iv_style.setVisibility(View.GONE);
                iv_color.setVisibility(View.GONE);
                iv_alignment.setVisibility(View.VISIBLE);
                ll_alignment.setVisibility(View.VISIBLE);
                rvText.setVisibility(View.GONE);
                break;
            // Finishes text editing by hiding all borders, so no text stays selected for later
            // style changes.
            case R.id.ivTextStickerAddDone:
                removeImageViewControll();
                lltext_option.setVisibility(View.GONE);
                deSelectBottomOption();
                break;
            // Clearing filter_check lets the filter tab open the panel again and lets taps on
            // ivMain close panels.
            case R.id.close_btn_filter:
                filter_check = false;
                llFilter_option.setVisibility(View.GONE);
                deSelectBottomOption();
                break;
            // Clears the overlay and marks none selected. effectAdapter must exist, which holds
            // once the overlay list has been measured and built; the reset button is shown from
            // the overlay tab.
            case R.id.llFilterReset:
                trans_img.setImageBitmap(null);
                AdapterPositionUtils.effectPosition = -1;
                effectAdapter.notifyDataSetChanged();
                ll_filter_opactity.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * Applies the gravity code to every text with a visible border; txtGravity changes only when
     * at least one is selected, so with no selection only the button tint changes.
     */
    private void setGravityText(String gravity) {
        int num_child = txt_stkr_rel.getChildCount();

        for (int i = 0; i < num_child; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                final AutofitTextRel rel = (AutofitTextRel) view;
                if (rel.getBorderVisibility()) {
                    rel.setTextGravity(gravity);
                    txtGravity = gravity;
                }
            }
        }

    }


    /**
     * Shows the palette in a two-row horizontal grid in rvText. Position 0 opens a colour picker
     * dialog starting at blue; its result replaces slot 0 and is applied. Any other position
     * applies that palette colour directly.
     */
    private void colorAdapterSetup() {
        colorList = getDefaultColors(EditActivity.this);
        colorPickerAdapter = new ColorPickerAdapter(EditActivity.this, getResources().getColor(R.color.black), 0, colorList);
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(final int position, int colorCode, ColorPickerAdapter.ViewHolder viewHolder) {
                if (position == 0) {
                    AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(EditActivity.this, getResources().getColor(R.color.blue_color_picker), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {

                        }

                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            // Replacing slot 0 keeps the list at twelve entries, and
                            // notifyDataSetChanged redraws the swatch; the change lasts until the
                            // colour tab rebuilds the list.
                            colorList.remove(0);
                            colorList.add(0, color);
                            updateColor(color);
                            colorPickerAdapter.notifyDataSetChanged();
                        }
                    });
                    ambilWarnaDialog.show();
                } else {
                    updateColor(colorCode);
                }
            }
        });

        rvText.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new GridLayoutManager(EditActivity.this, 2, GridLayoutManager.HORIZONTAL, false);
        rvText.setLayoutManager(layoutManager);
        rvText.setAdapter(colorPickerAdapter);
    }


    /**
     * Colours every selected text and every sticker view with a visible border. tColor changes
     * only when a selected text exists, so new texts keep the old colour if nothing was selected.
     */
    private void updateColor(int colorCode) {
        int num_child = txt_stkr_rel.getChildCount();

        for (int i = 0; i < num_child; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                final AutofitTextRel rel = (AutofitTextRel) view;
                if (rel.getBorderVisibility()) {
                    rel.setTextColor(colorCode);
                    tColor = colorCode;
                }
            }
            if (view instanceof ResizableStickerView) {
                ResizableStickerView stkrView = (ResizableStickerView) view;
                if (stkrView.getBorderVisbilty()) {
                    // The colour type is set to "white" before the colour so the sticker is tinted
                    // with colorCode.
                    stkrView.setColorType("white");
                    stkrView.setColor(colorCode);
                }
            }
        }
    }

    /**
     * Beauty thumbnails are built fresh from the working file each time the sub-tab is chosen.
     */
    private void beautyAdapterSetup() {
        bindDataToAdapter();
    }

    /**
     * Builds the overlay list from the "overlay" asset folder once rvFilter has a measured height.
     * Choosing an item decodes that asset, stores it in overlayBitmap and shows it on trans_img at
     * the slider's current opacity.
     */
    private void overLayAdapterSetup() {


        rvFilter.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Until rvFilter is measured the listener stays registered and waits, so the
                // adapter is created once with a real item height.
                if (rvFilter.getMeasuredHeight() > 0) {
                    rvFilter.getViewTreeObserver().removeOnPreDrawListener(this);
                    heightFilter2 = rvFilter.getMeasuredHeight();

                    final ArrayList<String> effectList = new ArrayList<>();
                    // getNames returns paths such as "overlay/x.png", which AssetManager.open
                    // accepts directly.
                    effectList.addAll(Arrays.asList(getNames("overlay")));


                    effectAdapter = new EffectAdapter(EditActivity.this, effectList, new EffectAdapter.EffectSelect() {
                        @Override
                        public void effectClick(int pos) {
                            ll_filter_opactity.setVisibility(View.VISIBLE);
                            AssetManager assetManager = getAssets();

                            InputStream istr = null;
                            try {
                                // If opening fails, a toast shows the message and istr stays null
                                // for the decode below.
                                istr = assetManager.open(effectList.get(pos));
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(EditActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            Bitmap bitmap = BitmapFactory.decodeStream(istr);
                            try {
                                if (istr != null) istr.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            overlayBitmap = bitmap;
                            trans_img.setImageBitmap(overlayBitmap);
                            // Uses the same offset as the slider: progress 50 shows the overlay at
                            // alpha 80 of 255.
                            trans_img.setAlpha(filter_opacity_seek.getProgress() + 30);
                        }
                    }, heightFilter2);
                    rvFilter.setAdapter(effectAdapter);


                }
                return true;
            }
        });

    }

    /**
     * Re-enables all five tabs and removes every highlight and marker icon, leaving the bar with
     * nothing selected.
     */
    public void deSelectBottomOption() {
        enableBottomOption();
        face.setBackground(null);
        blur.setBackground(null);
        filter.setBackground(null);
        text.setBackground(null);
        tools.setBackground(null);
        ivFace1.setVisibility(View.GONE);
        ivFace2.setVisibility(View.GONE);
        ivBlur1.setVisibility(View.GONE);
        ivBlur2.setVisibility(View.GONE);
        ivFilter1.setVisibility(View.GONE);
        ivFilter2.setVisibility(View.GONE);
        ivText1.setVisibility(View.GONE);
        ivText2.setVisibility(View.GONE);
    }

    /**
     * Lists the asset folder's entries and prefixes each with the folder name: type "overlay" with
     * "a.png" gives "overlay/a.png". The array from AssetManager.list is changed in place and
     * returned.
     */
    private String[] getNames(String type) {
        AssetManager mngr = getResources().getAssets();
        String[] list = null;
        try {
            list = mngr.list(type);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < list.length; i++) {
            list[i] = type + "/" + list[i];
        }


        return list;
    }

    /**
     * Installs the toolbar with a custom back icon and no title; the navigation tap goes through
     * OnSingleClickListener and then to this activity's onBackPressed confirmation.
     */
    private void toolbarSetup() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);//set your image to toolbar back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Asks before leaving: Ok finishes the activity and drops unsaved edits, and Cancel only
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        alertDialog.setMessage(getResources().getString(R.string.backActivityMessage));
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Inflates crop_menu and gives its save item the save icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_menu, menu);
        menu.findItem(R.id.cropSave).setIcon(R.drawable.ic_save);
        return true;
    }

    /**
     * Handles the save item; every other item is also reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.cropSave) {
            if (!check) {
                // Borders are hidden before the snapshot so no selection frames appear in the
                // exported image.
                removeImageViewControll();
                if (saveImage()) {
                    check = true;
                    // A full-screen transparent dialog that cannot be cancelled covers the screen
                    // during the 500 ms delay, blocking further input before the preview opens.
                    dialogTransparent = new Dialog(EditActivity.this, android.R.style.Theme_Black);

                    View layout = LayoutInflater.from(EditActivity.this).inflate(R.layout.layout_remove_border, null);

                    dialogTransparent.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogTransparent.getWindow().setBackgroundDrawableResource(R.color.transparent1);
                    dialogTransparent.setContentView(layout);
                    dialogTransparent.setCancelable(false);
                    dialogTransparent.show();
                    // After 500 ms the dialog closes, PreviewActivity opens with the export path
                    // and value 0, the ad is shown if loaded, and this activity finishes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTransparent.dismiss();
                            Intent intent = new Intent(EditActivity.this, PreviewActivity.class);
                            intent.putExtra(getResources().getString(R.string.filePath), fileMain.getAbsolutePath());
                            intent.putExtra(getResources().getString(R.string.value), 0);
                            startActivity(intent);
                            showInterstitialAd();
                            finish();

                        }
                    }, 500);
                } else {
                    Toast.makeText(editActivity, "Image not saved", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return true;
    }

    /**
     * Writes a middle_ly snapshot to a new file named with the current time in milliseconds in a
     * folder named after the app, then adds it to the gallery. It returns true only when all three
     * steps complete without throwing; any exception is logged and gives false.
     */
    private boolean saveImage() {
        // This local check is separate from the field check in onOptionsItemSelected; it only
        // records the result of this call.
        boolean check = false;
        try {
            String directoryName = getResources().getString(R.string.app_name);
            fileMain = new StorageUtills(this).storeToDirectory(directoryName, "Image_" + System.currentTimeMillis() + ".jpg");
            Bitmap bitmap = getFrameBitmapMain();
            new StorageUtills(this).saveBitmap(bitmap, fileMain);
            new StorageUtills(this).addImageGallery(fileMain);
            check = true;

        } catch (Exception e) {
            Log.e("ERROR_SAVE", "" + e.getMessage());
        }

        return check;
    }

    /**
     * Hides the selection border of every sticker and text child. Because style changes go to
     * bordered children, this also deselects everything; it runs before snapshots and when
     * switching tools.
     */
    public void removeImageViewControll() {
        if (txt_stkr_rel != null) {
            final int count = txt_stkr_rel.getChildCount();
            for (int i = 0; i < count; i++) {
                final View childView = txt_stkr_rel.getChildAt(i);
                if (childView instanceof ResizableStickerView) {
                    ((ResizableStickerView) childView).setBorderVisibility(false);
                }

                if (childView instanceof AutofitTextRel) {
                    ((AutofitTextRel) childView).setBorderVisibility(false);
                }
            }
        }
    }
}
