/*
 * Runs a full-screen dialog where the user places image stickers from bundled asset folders over a
 * saved base image, adjusts the selected sticker's 3D tilt, opacity and tint, and then writes the
 * composed result back over the same file. On each resume SetUpImage decodes the base file off the
 * UI thread, shows it in ivMain and sizes txt_stkr_rel, middle_ly and main_rel to ivMain's drawn
 * size, while StickersLoad fills the sticker grid from stickerlist. Pack tabs go through
 * stickerPackListener, which reloads stickerlist from the asset folder for the pack id, and then
 * through hideline, which moves the tab highlight. Picking a sticker builds a ResizableStickerView
 * in txt_stkr_rel with this fragment as its touch callback, so its touch, scale and rotate events
 * switch the bottom panel and load the sliders from that sticker. The slider and colour listeners
 * act on every sticker whose border is showing; saving clears borders, captures middle_ly and
 * reports to the static listener that show1 set.
 */
package jaltetec.dasfac.dasfltr.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.adapter.FilterStickerAdapter;
import jaltetec.dasfac.dasfltr.adapter.StickerAdapter;
import jaltetec.dasfac.dasfltr.create.ComponentInfo;
import jaltetec.dasfac.dasfltr.interfaces.OnStickerListener;
import jaltetec.dasfac.dasfltr.interfaces.SetStickerListener;
import jaltetec.dasfac.dasfltr.interfaces.StickerPackListener;
import jaltetec.dasfac.dasfltr.textmodule.AutofitTextRel;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;
import jaltetec.dasfac.dasfltr.view.ResizableStickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Implements ResizableStickerView.TouchEventListener so each sticker added by addSticker reports
 * its touch, scale and rotate gestures and its asset byte requests back here, and
 * View.OnClickListener so a single onClick switch serves every tab, button and the base image
 * registered in onViewCreated.
 */
public class StickerFragment extends DialogFragment implements View.OnClickListener, ResizableStickerView.TouchEventListener {
    /**
     * Root view returned by onCreateView. The adapters, the file lookups and both AsyncTasks take
     * their Context from it, so none of them may run before onCreateView has assigned it;
     * onResume, which starts them, comes after it in the fragment lifecycle.
     */
    View view;
    public static final String TAG = StickerFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance of this fragment: each show1 call replaces it, and
     * the save path in onClick reports to whichever listener was stored last rather than to one
     * owned by this instance.
     */
    private static OnStickerListener onStickerListener1;
    ImageView ivMain;
    ImageView ivStickerAddDone;
    /**
     * mainBitmap and tempBitmap are both set to the same decoded bitmap object in
     * SetUpImage.doInBackground, so they are two references to one image and not separate copies.
     */
    Bitmap mainBitmap, tempBitmap;
    /**
     * Absolute path of the base image file, stored by SetUpImage when it decodes that file.
     */
    private String mainPath;
    /**
     * Last view passed to touchUp, whether it is a sticker or not.
     */
    View selectedView;

    RecyclerView rvEmoji;
    /**
     * Index of the active sticker pack. onClick sets it between 0 and 14 through
     * stickerPackListener, and hideline switches on it to draw the tab highlight. The start value
     * 10 is the id whose folder in stickerPackListener is "face", the same folder onViewCreated
     * loads into stickerlist before any tab is tapped.
     */
    private int stickerpackid = 10;
    /**
     * Asset paths of the current pack, each in the form folder/name, rebuilt in place by
     * addlistFromAssest whenever a pack tab is chosen.
     */
    ArrayList<String> stickerlist;
    /**
     * Assigned in StickersLoad.doInBackground to the same list object as stickerlist, so after the
     * first load both names refer to one list and any later refill of stickerlist is visible
     * through this one too.
     */
    ArrayList<String> MainStickerList;
    StickerAdapter stickerAdapter;
    FilterStickerAdapter filterStickerAdapter;
    LinearLayout llFace_option;
    LinearLayout llSticker_edit_option;
    ImageView ivBackSticker;
    ImageView ivSaveSticker;
    RecyclerView rvFilterSticker;
    /**
     * Swatch colours for the colour panel, replaced with a fresh list from getDefaultStickerColors
     * each time filterAdapterSetup runs.
     */
    ArrayList<Integer> filterstickerList;
    /**
     * Progress view shown in place of rvEmoji while StickersLoad is running.
     */
    TextView sticker_progress;
    /**
     * Per-tab indicator images, two sets of fifteen. hideline makes both indicators of the active
     * tab visible and the other fourteen of each set invisible, so the layout keeps their space
     * reserved.
     */
    ImageView stickerPack1_line, stickerPack2_line, stickerPack3_line, stickerPack4_line, stickerPack5_line, stickerPack6_line, stickerPack7_line, stickerPack8_line, stickerPack9_line;
    ImageView stickerPack10_line, stickerPack11_line, stickerPack12_line, stickerPack13_line, stickerPack14_line, stickerPack15_line;
    ImageView stickerPack1_line_1, stickerPack2_line_2, stickerPack3_line_3, stickerPack4_line_4, stickerPack5_line_5, stickerPack6_line_6, stickerPack7_line_7, stickerPack8_line_8, stickerPack9_line_9;
    ImageView stickerPack10_line_10, stickerPack11_line_11, stickerPack12_line_12, stickerPack13_line_13, stickerPack14_line_14, stickerPack15_line_15;
    /**
     * Per-tab labels; hideline colours the active one with selector_item_primary_color and every
     * other one with unSelectColor.
     */
    TextView stickerPack1_img, stickerPack2_img, stickerPack3_img, stickerPack4_img, stickerPack5_img, stickerPack6_img, stickerPack7_img, stickerPack8_img, stickerPack9_img;
    TextView stickerPack10_img, stickerPack11_img, stickerPack12_img, stickerPack13_img, stickerPack14_img, stickerPack15_img;

    /**
     * Clickable pack tabs. onClick maps the tab numbered n to pack id n - 1 for each tab it
     * handles, which is the same numbering hideline uses to pick the tab to highlight.
     */
    FrameLayout stickerPack1, stickerPack2, stickerPack3, stickerPack4, stickerPack5, stickerPack6, stickerPack7, stickerPack8, stickerPack9;
    FrameLayout stickerPack10, stickerPack11, stickerPack12, stickerPack13, stickerPack14, stickerPack15;

    /**
     * Tabs of the sticker edit panel; clicking one shows its own seek panel among txt_3d_SeekLay,
     * filterSeekLay and transparentSeekLay and hides the other two, along with the matching
     * indicator images.
     */
    FrameLayout txt_3D, stickerFilter, transparent;
    /**
     * Container that holds every ResizableStickerView added by addSticker; the slider listeners,
     * the colour picker and removeImageViewControll all walk its children.
     */
    RelativeLayout txt_stkr_rel;
    /**
     * The container getFrameBitmap captures when saving; mainRelativeLayoutSetup sets its layout
     * size to ivMain's drawn size.
     */
    RelativeLayout middle_ly;
    RelativeLayout main_rel;

    FrameLayout flMain;
    LinearLayout txt_3d_SeekLay, filterSeekLay, transparentSeekLay;

    View focusedCopy = null;
    /**
     * Set to the view of the most recent touch-down, scale-down or rotate-down by touchDown, and
     * compared in touchUp.
     */
    private View focusedView;
    ImageView txt_3D_img, filter_img, transparent_img;
    ImageView txt_3D_img1, filter_img1, transparent_img1;
    TextView txt_3D_txt, filter_txt, transparent_txt;

    TextView textViewX3D, textViewY3D, transparentTxt;
    SeekBar x_3d_seek, y_3d_seek, transparent_seek;
    /**
     * Measured height of rvFilterSticker, stored once it is non-zero by filterStickerAdapterSetup
     * and handed to FilterStickerAdapter; it stays 0 until the colour tab has been opened and laid
     * out.
     */
    private int rvHeight = 0;
    /**
     * Display width in pixels and display height less 105dp, computed once in onViewCreated and
     * passed to every new sticker through optimizeScreen.
     */
    float screenHeight, screenWidth;

    /**
     * Delegates to show1; both return the new fragment after queueing it on the activity's support
     * fragment manager under TAG.
     */
    public static StickerFragment show(AppCompatActivity appCompatActivity, OnStickerListener onStickerListener) {
        return show1(appCompatActivity, onStickerListener);
    }

    /**
     * Stores the listener in the static field before creating the fragment, so the instance can
     * reach it without arguments or a Bundle. DialogFragment.show commits an ordinary fragment
     * transaction, so the fragment's view is created later on the main thread, not inside this
     * call, and callers must not touch the returned fragment's views right away.
     */
    public static StickerFragment show1(AppCompatActivity appCompatActivity, OnStickerListener onStickerListener) {
        onStickerListener1 = onStickerListener;
        StickerFragment stickerFragment = new StickerFragment();
        stickerFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        stickerFragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return stickerFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the window to match the full width and height of the screen and clears its
            // background, so only the fragment's own layout is drawn and the dialog frame's
            // default background does not show behind it.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Whenever the dialog is dismissed, EditActivity is reached through its static
            // editActivity reference to clear the selection of its bottom options, and the
            // fragment itself is then dismissed so the fragment and the dialog close together.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EditActivity.editActivity.deSelectBottomOption();
                    StickerFragment.this.dismiss();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainImageSetup();
        stickerAdapterSetup();
        seekbarChangeListener();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        flMain = view.findViewById(R.id.flMain);
        llFace_option = view.findViewById(R.id.llFace_option);
        llSticker_edit_option = view.findViewById(R.id.llSticker_edit_option);

        ivMain = view.findViewById(R.id.img);
        ivMain.setOnClickListener(this);

        MainStickerList = new ArrayList<>();
        stickerlist = new ArrayList<>();
        rvFilterSticker = view.findViewById(R.id.rvFilterSticker);
        filterstickerList = new ArrayList<>();
        sticker_progress = view.findViewById(R.id.sticker_progress);
        stickerPack1_line = view.findViewById(R.id.tab_sticker_line1);
        stickerPack2_line = view.findViewById(R.id.tab_sticker_line2);
        stickerPack3_line = view.findViewById(R.id.tab_sticker_line3);
        stickerPack4_line = view.findViewById(R.id.tab_sticker_line4);
        stickerPack5_line = view.findViewById(R.id.tab_sticker_line5);
        stickerPack6_line = view.findViewById(R.id.tab_sticker_line6);
        stickerPack7_line = view.findViewById(R.id.tab_sticker_line7);
        stickerPack8_line = view.findViewById(R.id.tab_sticker_line8);
        stickerPack9_line = view.findViewById(R.id.tab_sticker_line9);
        stickerPack10_line = view.findViewById(R.id.tab_sticker_line10);
        stickerPack11_line = view.findViewById(R.id.tab_sticker_line11);
        stickerPack12_line = view.findViewById(R.id.tab_sticker_line12);
        stickerPack13_line = view.findViewById(R.id.tab_sticker_line13);
        stickerPack14_line = view.findViewById(R.id.tab_sticker_line14);
        stickerPack15_line = view.findViewById(R.id.tab_sticker_line15);

        stickerPack1_line_1 = view.findViewById(R.id.tab_sticker_line1_1);
        stickerPack2_line_2 = view.findViewById(R.id.tab_sticker_line2_2);
        stickerPack3_line_3 = view.findViewById(R.id.tab_sticker_line3_3);
        stickerPack4_line_4 = view.findViewById(R.id.tab_sticker_line4_4);
        stickerPack5_line_5 = view.findViewById(R.id.tab_sticker_line5_5);
        stickerPack6_line_6 = view.findViewById(R.id.tab_sticker_line6_6);
        stickerPack7_line_7 = view.findViewById(R.id.tab_sticker_line7_7);
        stickerPack8_line_8 = view.findViewById(R.id.tab_sticker_line8_8);
        stickerPack9_line_9 = view.findViewById(R.id.tab_sticker_line9_9);
        stickerPack10_line_10 = view.findViewById(R.id.tab_sticker_line10_10);
        stickerPack11_line_11 = view.findViewById(R.id.tab_sticker_line11_11);
        stickerPack12_line_12 = view.findViewById(R.id.tab_sticker_line12_12);
        stickerPack13_line_13 = view.findViewById(R.id.tab_sticker_line13_13);
        stickerPack14_line_14 = view.findViewById(R.id.tab_sticker_line14_14);
        stickerPack15_line_15 = view.findViewById(R.id.tab_sticker_line15_15);

        stickerPack1_img = view.findViewById(R.id.stickerPack1_img);
        stickerPack2_img = view.findViewById(R.id.stickerPack2_img);
        stickerPack3_img = view.findViewById(R.id.stickerPack3_img);
        stickerPack4_img = view.findViewById(R.id.stickerPack4_img);
        stickerPack5_img = view.findViewById(R.id.stickerPack5_img);
        stickerPack6_img = view.findViewById(R.id.stickerPack6_img);
        stickerPack7_img = view.findViewById(R.id.stickerPack7_img);
        stickerPack8_img = view.findViewById(R.id.stickerPack8_img);
        stickerPack9_img = view.findViewById(R.id.stickerPack9_img);
        stickerPack10_img = view.findViewById(R.id.stickerPack10_img);
        stickerPack11_img = view.findViewById(R.id.stickerPack11_img);
        stickerPack12_img = view.findViewById(R.id.stickerPack12_img);
        stickerPack13_img = view.findViewById(R.id.stickerPack13_img);
        stickerPack14_img = view.findViewById(R.id.stickerPack14_img);
        stickerPack15_img = view.findViewById(R.id.stickerPack15_img);

        stickerPack1 = view.findViewById(R.id.stickerPack1);
        stickerPack2 = view.findViewById(R.id.stickerPack2);
        stickerPack3 = view.findViewById(R.id.stickerPack3);
        stickerPack4 = view.findViewById(R.id.stickerPack4);
        stickerPack5 = view.findViewById(R.id.stickerPack5);
        stickerPack6 = view.findViewById(R.id.stickerPack6);
        stickerPack7 = view.findViewById(R.id.stickerPack7);
        stickerPack8 = view.findViewById(R.id.stickerPack8);
        stickerPack9 = view.findViewById(R.id.stickerPack9);
        stickerPack10 = view.findViewById(R.id.stickerPack10);
        stickerPack11 = view.findViewById(R.id.stickerPack11);
        stickerPack12 = view.findViewById(R.id.stickerPack12);
        stickerPack13 = view.findViewById(R.id.stickerPack13);
        stickerPack14 = view.findViewById(R.id.stickerPack14);
        stickerPack15 = view.findViewById(R.id.stickerPack15);

        stickerPack1.setOnClickListener(this);
        stickerPack2.setOnClickListener(this);
        stickerPack3.setOnClickListener(this);
        stickerPack4.setOnClickListener(this);
        stickerPack5.setOnClickListener(this);
        stickerPack6.setOnClickListener(this);
        stickerPack7.setOnClickListener(this);
        stickerPack8.setOnClickListener(this);
        stickerPack9.setOnClickListener(this);
        stickerPack10.setOnClickListener(this);
        stickerPack11.setOnClickListener(this);
        stickerPack12.setOnClickListener(this);
        stickerPack13.setOnClickListener(this);
        stickerPack14.setOnClickListener(this);
        stickerPack15.setOnClickListener(this);

        rvEmoji = view.findViewById(R.id.rvEmoji);
        ivSaveSticker = view.findViewById(R.id.ivSaveSticker);
        ivBackSticker = view.findViewById(R.id.ivBackSticker);
        ivSaveSticker.setOnClickListener(this);
        ivBackSticker.setOnClickListener(this);
        // "face" is the folder stickerPackListener maps to pack id 10, the initial stickerpackid,
        // so the first grid matches the default pack id.
        addlistFromAssest(stickerlist, "face");

        ivStickerAddDone = view.findViewById(R.id.ivStickerAddDone);
        ivStickerAddDone.setOnClickListener(this);

        transparent_seek = view.findViewById(R.id.transparent_seek);

        txt_3D = view.findViewById(R.id.txt_3D);
        stickerFilter = view.findViewById(R.id.filter1);
        transparent = view.findViewById(R.id.transparent);

        txt_3D_img = view.findViewById(R.id.txt_3D_line);
        txt_3D_img1 = view.findViewById(R.id.txt_3D_line_1);
        filter_img = view.findViewById(R.id.filter_line);
        filter_img1 = view.findViewById(R.id.filter_line_1);
        transparent_img = view.findViewById(R.id.transparent_line);
        transparent_img1 = view.findViewById(R.id.transparent_line_1);

        txt_3D_txt = view.findViewById(R.id.txt_3D_txt);
        filter_txt = view.findViewById(R.id.filter_txt2);
        transparent_txt = view.findViewById(R.id.transparent_txt);

        txt_3d_SeekLay = view.findViewById(R.id.txt_3d_SeekLay);
        filterSeekLay = view.findViewById(R.id.filterSeekLay);
        transparentSeekLay = view.findViewById(R.id.transparentSeekLay);

        transparentTxt = view.findViewById(R.id.transparentTxt);
        textViewX3D = view.findViewById(R.id.textViewX3D);
        textViewY3D = view.findViewById(R.id.textViewY3D);

        y_3d_seek = view.findViewById(R.id.y_3d_seek);
        x_3d_seek = view.findViewById(R.id.x_3d_seek);

        txt_3D.setOnClickListener(this);
        stickerFilter.setOnClickListener(this);
        transparent.setOnClickListener(this);
        txt_stkr_rel = view.findViewById(R.id.txt_stkr_rel);
        middle_ly = view.findViewById(R.id.middle_ly);
        main_rel = view.findViewById(R.id.main_rel);

        // Reads the display size once; screenHeight subtracts 105dp from the height, e.g. a
        // display 2000px tall at density 2.0 gives 2000 - 210 = 1790. getActivity() must be
        // non-null here, which holds while the view is being created.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels - dpToPx(view.getContext(), 105);
    }

    /**
     * Attaches the X tilt, Y tilt and opacity slider listeners. Each one updates its label and
     * then touches only ResizableStickerView children of txt_stkr_rel whose border is visible, so
     * moving a slider with no sticker selected only changes the number shown.
     */
    private void seekbarChangeListener() {
        x_3d_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label always shows the raw progress, but a progress of 0 applies no rotation
                // at all, so the lowest setting leaves the sticker's tilt as it was.
                textViewX3D.setText(String.valueOf(progress));
                if (progress != 0) {
                    int count = txt_stkr_rel.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (txt_stkr_rel.getChildAt(i) instanceof ResizableStickerView) {
                            ResizableStickerView cView = (ResizableStickerView) txt_stkr_rel.getChildAt(i);
                            if (cView.getBorderVisbilty()) {

                                // Values within 3 of the midpoint 45 snap to 45 and give an X
                                // angle of zero: progress 44 moves the slider to 45 and passes 0,
                                // while progress 30 passes 45 - 30 = 15 and progress 60 passes 45
                                // - 60 = -15.
                                if (progress >= 42 && progress <= 48) {
                                    x_3d_seek.setProgress(45);
                                    // The Y angle is recomputed from the Y slider the same way,
                                    // and the last three arguments are the current raw X and Y
                                    // progress plus the Z value 180 that addSticker also stores in
                                    // new stickers.
                                    cView.setStickerRotateProg(0, 45 - y_3d_seek.getProgress(), 0, x_3d_seek.getProgress(), y_3d_seek.getProgress(), 180);
                                } else {
                                    cView.setStickerRotateProg(45 - progress, 45 - y_3d_seek.getProgress(), 0, x_3d_seek.getProgress(), y_3d_seek.getProgress(), 180);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        y_3d_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirror of the X listener with the roles swapped: progress 46 snaps to 45 and
                // zeroes the Y angle, while progress 20 passes 45 - 20 = 25 as the Y angle and the
                // X angle is taken from the X slider.
                textViewY3D.setText(String.valueOf(progress));
                if (progress != 0) {
                    int count = txt_stkr_rel.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (txt_stkr_rel.getChildAt(i) instanceof ResizableStickerView) {
                            ResizableStickerView cView = (ResizableStickerView) txt_stkr_rel.getChildAt(i);
                            if (cView.getBorderVisbilty()) {

                                if (progress >= 42 && progress <= 48) {
                                    y_3d_seek.setProgress(45);
                                    cView.setStickerRotateProg(45 - x_3d_seek.getProgress(), 0, 0, x_3d_seek.getProgress(), y_3d_seek.getProgress(), 180);
                                } else {
                                    cView.setStickerRotateProg(45 - x_3d_seek.getProgress(), 45 - progress, 0, x_3d_seek.getProgress(), y_3d_seek.getProgress(), 180);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        transparent_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the tilt sliders there is no zero check here, so every progress value,
                // including 0, goes unchanged to setAlphaProg of each bordered sticker.
                transparentTxt.setText(String.valueOf(progress));
                int count = txt_stkr_rel.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (txt_stkr_rel.getChildAt(i) instanceof ResizableStickerView) {
                        ResizableStickerView cView = (ResizableStickerView) txt_stkr_rel.getChildAt(i);
                        if (cView.getBorderVisbilty())
                            cView.setAlphaProg(progress);
                    }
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
     * Sizes txt_stkr_rel to ivMain once ivMain is about to draw. The listener removes itself first
     * so it fires once, and it reads the size from a bitmap rendered from ivMain, which has
     * ivMain's own width and height. ivMain must have non-zero size then, since
     * Bitmap.createBitmap rejects zero dimensions. Returning true lets the pending frame draw.
     */
    private void stickerLayoutSetup() {
        // Single-element arrays let the anonymous listener write results from inside its method,
        // because locals captured by an inner class must be effectively final.
        int[] finalHeight = new int[1];
        int[] finalWidth = new int[1];
        ivMain.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Each call renders a full ivMain bitmap only to read one dimension from
                        // it, so ivMain is drawn twice offscreen per setup.
                        finalHeight[0] = getBitmapFromView(ivMain).getHeight();
                        finalWidth[0] = getBitmapFromView(ivMain).getWidth();
                        // Only the layout params are changed; the new size applies when the
                        // container is next laid out.
                        txt_stkr_rel.getLayoutParams().height = finalHeight[0];
                        txt_stkr_rel.getLayoutParams().width = finalWidth[0];
                        return true;
                    }
                });
    }

    /**
     * Same one-shot pre-draw sizing as stickerLayoutSetup, applied to middle_ly, so the frame
     * captured on save follows ivMain's drawn size.
     */
    private void mainRelativeLayoutSetup() {
        int[] finalHeight = new int[1];
        int[] finalWidth = new int[1];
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
     * Same one-shot sizing again for main_rel; SetUpImage registers all three listeners one after
     * another, so they all fire in the same pre-draw pass.
     */
    private void mainRelativeLayoutSetup1() {
        int[] finalHeight = new int[1];
        int[] finalWidth = new int[1];
        ivMain.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                        finalHeight[0] = getBitmapFromView(ivMain).getHeight();
                        finalWidth[0] = getBitmapFromView(ivMain).getWidth();
                        main_rel.getLayoutParams().height = finalHeight[0];
                        main_rel.getLayoutParams().width = finalWidth[0];
                        return true;
                    }
                });
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size: its background drawable
     * first, or a plain white fill when it has none, then the view itself on top. Within this
     * class only the three sizing listeners call it, and they use just the size of the result.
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
     * Sets a two-row horizontal grid on rvEmoji and starts StickersLoad, whose onPostExecute
     * installs the adapter and sets another layout manager of the same kind.
     */
    private void stickerAdapterSetup() {
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        rvEmoji.setLayoutManager(layoutManager);
        new StickersLoad().execute();
    }

    /**
     * Resolves the base image file through StorageUtills from the R.string.image and
     * R.string.bgname resources, the same lookup saveToInternalStorage uses to write, so saving
     * replaces exactly the file loaded here; the decode then runs in SetUpImage.
     */
    private void mainImageSetup() {
        File path = new StorageUtills(view.getContext()).storeToDirectory(getResources().getString(R.string.image),
                getResources().getString(R.string.bgname));
        new SetUpImage(path).execute();
    }

    /**
     * Marks the active pack tab. The switch reads the field stickerpackid, and each caller in
     * onClick passes that same field as the argument. For ids 0 to 14 the tab numbered id + 1
     * shows both indicators and the selected label colour while the other fourteen hide their
     * indicators and turn grey; id 15 hides and greys all fifteen, and any other value changes
     * nothing.
     */
    private void hideline(int i) {
        switch (stickerpackid) {
            // Each case has the same three blocks: first the _line indicators, then the second
            // _line_N set, then the label colours, with only the entry for the chosen tab
            // differing.
            case 0:
                stickerPack1_line.setVisibility(View.VISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                // The second indicator set follows the same pattern as the first, so both images
                // of the active tab are visible together.
                stickerPack1_line_1.setVisibility(View.VISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                // getResources() needs the fragment to be attached to a context and throws
                // otherwise, so this method must only run while the fragment is attached, as it
                // does from onClick.
                stickerPack1_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 1:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.VISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.VISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 2:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.VISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.VISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 3:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.VISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.VISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 4:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.VISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.VISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 5:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.VISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.VISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 6:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.VISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.VISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));

                break;
            case 7:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.VISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.VISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 8:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.VISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.VISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 9:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.VISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.VISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 10:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.VISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.VISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 11:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.VISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.VISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 12:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.VISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.VISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 13:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.VISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.VISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            case 14:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.VISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.VISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.selector_item_primary_color));
                break;
            // Id 15 has no matching tab among the fifteen, so in this case no indicator stays
            // visible and every label takes the unselected colour.
            case 15:
                stickerPack1_line.setVisibility(View.INVISIBLE);
                stickerPack2_line.setVisibility(View.INVISIBLE);
                stickerPack3_line.setVisibility(View.INVISIBLE);
                stickerPack4_line.setVisibility(View.INVISIBLE);
                stickerPack5_line.setVisibility(View.INVISIBLE);
                stickerPack6_line.setVisibility(View.INVISIBLE);
                stickerPack7_line.setVisibility(View.INVISIBLE);
                stickerPack8_line.setVisibility(View.INVISIBLE);
                stickerPack9_line.setVisibility(View.INVISIBLE);
                stickerPack10_line.setVisibility(View.INVISIBLE);
                stickerPack11_line.setVisibility(View.INVISIBLE);
                stickerPack12_line.setVisibility(View.INVISIBLE);
                stickerPack13_line.setVisibility(View.INVISIBLE);
                stickerPack14_line.setVisibility(View.INVISIBLE);
                stickerPack15_line.setVisibility(View.INVISIBLE);

                stickerPack1_line_1.setVisibility(View.INVISIBLE);
                stickerPack2_line_2.setVisibility(View.INVISIBLE);
                stickerPack3_line_3.setVisibility(View.INVISIBLE);
                stickerPack4_line_4.setVisibility(View.INVISIBLE);
                stickerPack5_line_5.setVisibility(View.INVISIBLE);
                stickerPack6_line_6.setVisibility(View.INVISIBLE);
                stickerPack7_line_7.setVisibility(View.INVISIBLE);
                stickerPack8_line_8.setVisibility(View.INVISIBLE);
                stickerPack9_line_9.setVisibility(View.INVISIBLE);
                stickerPack10_line_10.setVisibility(View.INVISIBLE);
                stickerPack11_line_11.setVisibility(View.INVISIBLE);
                stickerPack12_line_12.setVisibility(View.INVISIBLE);
                stickerPack13_line_13.setVisibility(View.INVISIBLE);
                stickerPack14_line_14.setVisibility(View.INVISIBLE);
                stickerPack15_line_15.setVisibility(View.INVISIBLE);

                stickerPack1_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack2_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack3_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack4_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack5_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack6_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack7_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack8_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack9_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack10_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack11_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack12_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack13_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack14_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                stickerPack15_img.setTextColor(getResources().getColor(R.color.unSelectColor));
                break;
            // Ids outside 0 to 15 leave every indicator and label as it was.
            default:
                break;
        }
    }

    /**
     * Refills the given list in place with the asset paths of the folder, in reverse listing
     * order: a folder listing a.png, b.png, c.png yields folder/c.png, folder/b.png, folder/a.png.
     * Filling the same list object matters because MainStickerList may refer to it after
     * StickersLoad.
     */
    public void addlistFromAssest(ArrayList<String> arrayList, String path) {
        arrayList.clear();
        arrayList.addAll(Arrays.asList(getNames(path)));
        Collections.reverse(arrayList);
    }

    /**
     * Lists the files of an asset folder and prefixes each name with the folder and a slash, so
     * every entry is a full asset path that AssetManager.open can take directly, as getResBytes
     * does.
     */
    private String[] getNames(String contain_path) {
        String[] path = null;
        try {
            path = getResources().getAssets().list(contain_path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The array returned by list() is rewritten in place and returned, so no second array is
        // built.
        for (int i = 0; i < path.length; i++) {
            path[i] = contain_path + "/" + path[i];
        }
        return path;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without attaching it to the container, as onCreateView must, and
        // keeps it in view for the rest of the class to use as its Context source.
        return view = inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public byte[] getResBytes(Context context, String assetName) {
        byte[] bytes = null;
        // try-with-resources closes the asset stream whether the decode succeeds or throws.
        try (InputStream in = getResources().getAssets().open(assetName)) {
            Drawable drawable = Drawable.createFromStream(in, null);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the encoded bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteBuffer);
            bytes = byteBuffer.toByteArray();
        } catch (Exception e) {
        }
        return bytes;
    }

    @Override
    public void onDelete() {
        llFace_option.setVisibility(View.VISIBLE);
        llSticker_edit_option.setVisibility(View.GONE);
    }

    @Override
    public void onEdit(View view, Uri uri) {

    }

    @Override
    public void onCenterX(View view) {

    }

    @Override
    public void onCenterY(View view) {

    }

    @Override
    public void onCenterXY(View view) {

    }

    @Override
    public void onOtherXY(View view) {

    }

    @Override
    public void onScaleUp(View view) {
        touchUp(view);
    }

    @Override
    public void onScaleDown(View view) {
        // Passes "viewboder" rather than "hideboder", so starting a scale or rotate gesture does
        // not clear the borders of the other stickers the way a plain touch-down does.
        touchDown(view, "viewboder");
    }

    @Override
    public void onScaleMove(View view) {
        touchMove(view);
    }

    @Override
    public void onRotateUp(View view) {
        touchUp(view);
    }

    @Override
    public void onRotateDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onRotateMove(View view) {
        touchMove(view);
    }

    /**
     * Hides the selection border on every ResizableStickerView and AutofitTextRel child of
     * txt_stkr_rel. Because the sliders and the colour picker act only on bordered stickers, after
     * this call none of them affects any sticker until one is touched or added again. The null
     * check lets it run before onViewCreated has bound the container.
     */
    public void removeImageViewControll() {
        if (txt_stkr_rel != null) {
            int count = txt_stkr_rel.getChildCount();
            for (int i = 0; i < count; i++) {
                if (txt_stkr_rel.getChildAt(i) instanceof ResizableStickerView) {
                    ResizableStickerView cView = (ResizableStickerView) txt_stkr_rel.getChildAt(i);
                    cView.setBorderVisibility(false);
                }
                if (txt_stkr_rel.getChildAt(i) instanceof AutofitTextRel) {
                    AutofitTextRel cView = (AutofitTextRel) txt_stkr_rel.getChildAt(i);
                    cView.setBorderVisibility(false);
                }
            }
        }
    }


    @Override
    public void onDoubleTap() {

    }

    /**
     * Remembers the touched view; the string "hideboder", passed by onTouchDown, clears every
     * border first, while any other string keeps them. For a sticker the pack grid gives way to
     * the edit panel and the three sliders are loaded from that sticker's stored alpha and
     * rotation values.
     */
    private void touchDown(View view, String type) {
        focusedView = view;
        // The type is compared by string content, so only the exact text "hideboder" clears
        // borders.
        if (type.equals("hideboder")) {
            removeImageViewControll();
        }
        if (view instanceof ResizableStickerView) {
            llFace_option.setVisibility(View.GONE);
            llSticker_edit_option.setVisibility(View.VISIBLE);
            // Each setProgress call fires the slider's listener when the value changes, so the
            // label text and the bordered stickers are updated from these stored values as well.
            transparent_seek.setProgress(((ResizableStickerView) view).getAlphaProg());
            x_3d_seek.setProgress(((ResizableStickerView) view).getXRotateProg());
            y_3d_seek.setProgress(((ResizableStickerView) view).getYRotateProg());
        }
    }

    private void touchMove(View view) {

    }

    /**
     * On release the edit panel is shown when focusedCopy differs from focusedView, and for a
     * sticker a hidden edit panel is swapped back in place of the pack grid; the released view is
     * then stored in selectedView.
     */
    private void touchUp(View view) {
        if (focusedCopy != focusedView)
            llSticker_edit_option.setVisibility(View.VISIBLE);
        if (view instanceof ResizableStickerView) {
            // Only a GONE edit panel triggers the swap, so a panel that is already visible leaves
            // the pack grid untouched.
            if (llSticker_edit_option.getVisibility() == View.GONE) {
                llSticker_edit_option.setVisibility(View.VISIBLE);
                llFace_option.setVisibility(View.GONE);
            }
        }
        selectedView = view;
    }

    @Override
    public void onTouchDown(View view) {
        touchDown(view, "hideboder");
    }

    @Override
    public void onTouchMove(View view) {
        touchMove(view);
    }

    @Override
    public void onTouchUp(View view) {
        touchUp(view);
    }

    /**
     * Converts dp to pixels with the system display density and truncates toward zero: 100dp at
     * density 2.75 gives 275, and 105dp at 2.75 gives 288 from 288.75. Density comes from
     * Resources.getSystem(), not from the given context.
     */
    public static int dpToPx(Context context, int i) {
        context.getResources();
        return (int) (((float) i) * Resources.getSystem().getDisplayMetrics().density);
    }


    /**
     * Maps a pack id to its asset folder, refills stickerlist from it and then reruns StickersLoad
     * to rebuild the grid. An id with no case keeps the current list, but it is still stored as
     * stickerpackid and still triggers a reload.
     */
    StickerPackListener stickerPackListener = new StickerPackListener() {
        @Override
        public void SelectStickerPack(int pid) {
            // Stored before the folder is loaded, so hideline, which onClick calls right after
            // this method returns, highlights the matching tab.
            stickerpackid = pid;
            switch (pid) {
                case 0:
                    addlistFromAssest(stickerlist, "emoji");
                    break;
                case 2:
                    addlistFromAssest(stickerlist, "social");
                    break;
                case 3:
                    addlistFromAssest(stickerlist, "message_emoji");
                    break;
                case 5:
                    addlistFromAssest(stickerlist, "party");
                    break;
                case 6:
                    addlistFromAssest(stickerlist, "summer");
                    break;
                case 7:
                    addlistFromAssest(stickerlist, "message_text");
                    break;
                case 8:
                    addlistFromAssest(stickerlist, "earnose");
                    break;
                case 9:
                    addlistFromAssest(stickerlist, "eyeglass");
                    break;
                case 10:
                    addlistFromAssest(stickerlist, "face");
                    break;
                case 11:
                    addlistFromAssest(stickerlist, "flower");
                    break;
                case 12:
                    addlistFromAssest(stickerlist, "glow");
                    break;
                case 13:
                    addlistFromAssest(stickerlist, "hair");
                    break;
                case 14:
                    addlistFromAssest(stickerlist, "hat");
                    break;
                default:
                    break;
            }
            // A new StickersLoad starts on every selection, because an AsyncTask instance can only
            // be executed once.
            new StickersLoad().execute();
        }
    };


    /**
     * Captures middle_ly through its drawing cache: drawing caching is enabled, the cache is
     * built, a bitmap is created from it and the cache is destroyed. buildDrawingCache draws the
     * view at that moment, so state set just before the call, such as borders cleared by onClick,
     * is reflected in the result.
     */
    public Bitmap getFrameBitmap() {
        // postInvalidate only queues a redraw for a later frame; the capture itself comes from
        // buildDrawingCache below.
        middle_ly.postInvalidate();
        middle_ly.setDrawingCacheEnabled(true);
        middle_ly.buildDrawingCache();
        // The bitmap has the size of the drawing cache, which follows middle_ly's size and so the
        // ivMain size set by mainRelativeLayoutSetup.
        Bitmap icon = Bitmap.createBitmap(middle_ly.getDrawingCache());
        middle_ly.destroyDrawingCache();
        return icon;
    }

    /**
     * Overwrites the file that mainImageSetup loads, so the sticker edits replace the base image.
     * Failures show the exception message as a toast and return false.
     */
    private boolean saveToInternalStorage() {
        Bitmap icon = getFrameBitmap();
        File path = new StorageUtills(view.getContext()).storeToDirectory(getResources().getString(R.string.image),
                getResources().getString(R.string.bgname));
        // try-with-resources closes the stream on success and on failure; the catch also covers a
        // FileOutputStream constructor that throws, for example when the target directory cannot
        // be written.
        try (FileOutputStream outStream = new FileOutputStream(path)) {
            // The whole capture is encoded as PNG and written over the existing base image,
            // replacing its previous contents.
            icon.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
        } catch (Exception e) {
            // Prefixing "" turns a null exception message into the text "null" instead of failing
            // inside the toast.
            Toast.makeText(view.getContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Creates a sticker view for an asset and adds it to txt_stkr_rel as a 200dp square centred on
     * ivMain, leaving it as the only sticker with a border. frm_did becomes the component's RES_ID
     * and sticker_path its STKR_PATH; StickersLoad passes the asset path and an empty string.
     * ivMain's size is read here, so it must already be laid out.
     */
    private void addSticker(String frm_did, String sticker_path) {
        // These log calls only record container sizes at the moment of adding; they change no
        // state.
        Log.e("POSDBG1", "" + middle_ly.getWidth());
        Log.e("POSDBG1", "" + middle_ly.getHeight());
        Log.e("POSDBG1", "" + txt_stkr_rel.getWidth());
        Log.e("POSDBG1", "" + txt_stkr_rel.getHeight());
        Log.e("POSDBG1", "" + ivMain.getWidth());
        Log.e("POSDBG1", "" + ivMain.getHeight());
        // Resets the opacity slider to 100, the same STC_OPACITY the new sticker is given, so the
        // slider matches the sticker that is about to be selected.
        transparent_seek.setProgress(100);
        ComponentInfo ci = new ComponentInfo();
        // The top-left corner is set so the 200dp square sits in the middle: with ivMain 1080px
        // wide at density 3.0, POS_X = 540 - 300 = 240 and the square spans 240px to 840px; POS_Y
        // works the same way on the height.
        ci.setPOS_X(ivMain.getWidth() / 2 - dpToPx(view.getContext(), 100));
        ci.setPOS_Y(ivMain.getHeight() / 2 - dpToPx(view.getContext(), 100));
        ci.setWIDTH(dpToPx(view.getContext(), 200));
        ci.setHEIGHT(dpToPx(view.getContext(), 200));
        ci.setROTATION(0.0F);
        ci.setRES_ID(frm_did);
        ci.setBITMAP(null);
        ci.setCOLORTYPE("colored");
        ci.setTYPE("STICKER");
        ci.setSTC_OPACITY(100);
        ci.setSTC_COLOR(0);
        ci.setSTKR_PATH(sticker_path);
        ci.setSTC_HUE(1);
        ci.setFIELD_TWO("0,0");
        // The stored X and Y rotation values equal the slider midpoint 45 that the slider
        // listeners treat as zero tilt, and the Z value 180 matches the one they pass, so a new
        // sticker starts untilted.
        ci.setXRotateProg(45);
        ci.setYRotateProg(45);
        ci.setZRotateProg(180);
        ci.setScaleProg(10);
        // The fragment is set as the touch callback, so this sticker's gestures and asset byte
        // requests are routed to the handlers in this class.
        ResizableStickerView tv = new ResizableStickerView(view.getContext());
        tv.setOnTouchCallbackListener(StickerFragment.this);
        // Passes the display width and the height less 105dp that onViewCreated computed, then the
        // component values, then ivMain's size as the main layout size.
        tv.optimizeScreen(screenWidth, screenHeight);
        tv.setComponentInfo(ci);
        // generateViewId returns a fresh id on each call, so several stickers in the container do
        // not share one id.
        tv.setId(View.generateViewId());
        tv.setMainLayoutWH(ivMain.getWidth(), ivMain.getHeight());
        txt_stkr_rel.addView(tv);
        // Clearing every border and then showing only this one makes the new sticker the single
        // target of the sliders and the colour picker.
        removeImageViewControll();
        tv.setBorderVisibility(true);
        // Logs the stored position and the container sizes two seconds later; the runnable changes
        // no state.
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("POSDBG", "" + ci.getPOS_X());
                Log.e("POSDBG", "" + ci.getPOS_Y());

                Log.e("POSDBG2", "" + middle_ly.getWidth());
                Log.e("POSDBG2", "" + middle_ly.getHeight());
                Log.e("POSDBG2", "" + txt_stkr_rel.getWidth());
                Log.e("POSDBG2", "" + txt_stkr_rel.getHeight());
            }
        }, 2000);
    }

    /**
     * Dispatches every registered click by view id. Each handled pack tab loads pack id tab number
     * minus one and then redraws the tab highlight, and each case returns immediately so no case
     * falls through to the next.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stickerPack1:
                stickerPackListener.SelectStickerPack(0);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack3:
                stickerPackListener.SelectStickerPack(2);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack4:
                stickerPackListener.SelectStickerPack(3);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack6:
                stickerPackListener.SelectStickerPack(5);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack7:
                stickerPackListener.SelectStickerPack(6);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack8:
                stickerPackListener.SelectStickerPack(7);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack9:
                stickerPackListener.SelectStickerPack(8);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack10:
                stickerPackListener.SelectStickerPack(9);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack11:
                stickerPackListener.SelectStickerPack(10);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack12:
                stickerPackListener.SelectStickerPack(11);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack13:
                stickerPackListener.SelectStickerPack(12);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack14:
                stickerPackListener.SelectStickerPack(13);
                this.hideline(this.stickerpackid);
                return;
            case R.id.stickerPack15:
                stickerPackListener.SelectStickerPack(14);
                this.hideline(this.stickerpackid);
                return;
            // The three edit tabs share one pattern: show their own seek panel and both of their
            // indicator images, and set the other two panels and their indicators to GONE.
            case R.id.transparent:
                this.txt_3d_SeekLay.setVisibility(View.GONE);
                this.filterSeekLay.setVisibility(View.GONE);
                this.transparentSeekLay.setVisibility(View.VISIBLE);
                this.txt_3D_img.setVisibility(View.GONE);
                this.txt_3D_img1.setVisibility(View.GONE);
                this.filter_img.setVisibility(View.GONE);
                this.filter_img1.setVisibility(View.GONE);
                this.transparent_img.setVisibility(View.VISIBLE);
                this.transparent_img1.setVisibility(View.VISIBLE);
                return;
            // Only the colour tab builds its adapter, and that happens after rvFilterSticker
            // reports a measured height; each click on this tab registers a new pre-draw listener
            // and so rebuilds the adapter once more.
            case R.id.filter1:
                this.txt_3d_SeekLay.setVisibility(View.GONE);
                this.filterSeekLay.setVisibility(View.VISIBLE);
                this.transparentSeekLay.setVisibility(View.GONE);
                this.rvFilterSticker.setVisibility(View.VISIBLE);
                Log.e("FILTERDBG2", "" + this.rvHeight);
                filterStickerAdapterSetup();
                this.txt_3D_img.setVisibility(View.GONE);
                this.txt_3D_img1.setVisibility(View.GONE);
                this.filter_img.setVisibility(View.VISIBLE);
                this.filter_img1.setVisibility(View.VISIBLE);
                this.transparent_img.setVisibility(View.GONE);
                this.transparent_img1.setVisibility(View.GONE);
                return;
            // dismiss() also fires the dismiss listener set in onStart, which calls
            // deSelectBottomOption again before dismissing.
            case R.id.ivBackSticker:
                EditActivity.editActivity.deSelectBottomOption();
                dismiss();
                return;
            case R.id.ivSaveSticker:
                // With at least one sticker, borders are cleared before capture so they do not
                // appear in the saved image. Once it is written the listener is told with true; a
                // failed write keeps the dialog open.
                if (this.txt_stkr_rel.getChildCount() != 0) {
                    removeImageViewControll();
                    // The pack grid is restored and the edit panel hidden before the capture, so
                    // the dialog is left in its neutral state whether the save succeeds or not.
                    this.llFace_option.setVisibility(View.VISIBLE);
                    this.llSticker_edit_option.setVisibility(View.GONE);
                    if (!saveToInternalStorage()) {
                        return;
                    }
                    // The stored static listener is told true before the dialog closes; it must
                    // have been set through show or show1.
                    onStickerListener1.OnStickerAdd(true);
                    dismiss();
                    return;
                }
                // With an empty sticker container nothing is captured or written and the listener
                // is not called; the bottom-option selection is cleared and the dialog closes.
                EditActivity.editActivity.deSelectBottomOption();
                dismiss();
                return;
            case R.id.ivStickerAddDone:
                // Tapping Done clears every border and returns to the pack grid, so no sticker
                // stays targeted by the sliders or the colour picker.
                removeImageViewControll();
                this.llSticker_edit_option.setVisibility(View.GONE);
                this.llFace_option.setVisibility(View.VISIBLE);
                return;
            case R.id.img:
                // Tapping the base image does the same as Done, letting the user deselect stickers
                // by touching outside them.
                removeImageViewControll();
                this.llSticker_edit_option.setVisibility(View.GONE);
                this.llFace_option.setVisibility(View.VISIBLE);
                return;
            case R.id.txt_3D:
                this.txt_3d_SeekLay.setVisibility(View.VISIBLE);
                this.filterSeekLay.setVisibility(View.GONE);
                this.transparentSeekLay.setVisibility(View.GONE);
                this.txt_3D_img.setVisibility(View.VISIBLE);
                this.txt_3D_img1.setVisibility(View.VISIBLE);
                this.filter_img.setVisibility(View.GONE);
                this.filter_img1.setVisibility(View.GONE);
                this.transparent_img.setVisibility(View.GONE);
                this.transparent_img1.setVisibility(View.GONE);
                return;
            case R.id.close_btn:
                // Hides the pack grid when a view with the close_btn id is clicked.
                this.llFace_option.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }


    /**
     * Builds the twelve swatch colours in a fixed order, each resolved through
     * ContextCompat.getColor so it follows the given context's resources and theme; the list is
     * new on every call.
     */
    public static ArrayList<Integer> getDefaultStickerColors(Context context) {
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
     * Tints every bordered sticker with the picked colour at alpha 50 out of 255, about 20 percent
     * opacity: 0xFFFF0000 becomes 0x32FF0000. The colour type is set to "white" before the colour
     * is applied, and stickers without a border are left unchanged.
     */
    private void updateStickerColor(int colorCode) {
        int count = txt_stkr_rel.getChildCount();
        for (int i = 0; i < count; i++) {
            if (txt_stkr_rel.getChildAt(i) instanceof ResizableStickerView) {
                ResizableStickerView cView = (ResizableStickerView) txt_stkr_rel.getChildAt(i);
                if (cView.getBorderVisbilty()) {
                    cView.setColorType("white");
                    cView.setColor(ColorUtils.setAlphaComponent(colorCode, 50));
                }
            }
        }
    }

    /**
     * Defers building the colour adapter until rvFilterSticker has a non-zero measured height,
     * because FilterStickerAdapter receives that height. A pre-draw pass with height 0 keeps the
     * listener for the next frame; the first non-zero pass removes it, stores rvHeight and builds
     * the adapter. Returning true lets every frame draw.
     */
    private void filterStickerAdapterSetup() {
        Log.e("FILTERDBG21", "" + rvHeight);
        rvFilterSticker.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int height = rvFilterSticker.getMeasuredHeight();
                        if (height > 0) {
                            // Removed only once a usable height exists, so the listener keeps
                            // running on each frame until the panel has been measured.
                            rvFilterSticker.getViewTreeObserver().removeOnPreDrawListener(this);
                            rvHeight = rvFilterSticker.getMeasuredHeight();
                            Log.e("FILTERDBG22", "" + rvHeight);
                            filterAdapterSetup();
                        }
                        return true;
                    }
                });
    }

    /**
     * Rebuilds the colour list and a new FilterStickerAdapter each time, passing white, 0, the
     * list and rvHeight. A swatch click hands its colour to updateStickerColor, so it only affects
     * stickers showing a border. The grid is two rows scrolling sideways like rvEmoji.
     */
    private void filterAdapterSetup() {
        filterstickerList = getDefaultStickerColors(view.getContext());
        filterStickerAdapter = new FilterStickerAdapter(view.getContext(), getResources().getColor(R.color.white),
                0, filterstickerList, rvHeight);
        filterStickerAdapter.setOnColorPickerClickListener(
                new FilterStickerAdapter.OnColorPickerClickListener() {
                    @Override
                    public void onColorPickerClickListener(int position, int colorCode, FilterStickerAdapter.ViewHolder holder) {
                        updateStickerColor(colorCode);
                    }
                }
        );
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so
        // item changes do not force it to relayout itself.
        rvFilterSticker.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2,
                GridLayoutManager.HORIZONTAL, false);
        rvFilterSticker.setLayoutManager(layoutManager);
        rvFilterSticker.setAdapter(filterStickerAdapter);
    }


    /**
     * Shows the progress view, points MainStickerList at the current list and then installs a
     * fresh StickerAdapter. onPreExecute and onPostExecute run on the UI thread and doInBackground
     * on a worker thread; as an inner class it holds a reference to the fragment, which the lint
     * suppression acknowledges.
     */
    @SuppressLint("StaticFieldLeak")
    class StickersLoad extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("CHECKALL", "ASYN");
            // The grid is hidden and the progress view shown until onPostExecute swaps them back.
            rvEmoji.setVisibility(View.GONE);
            sticker_progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Assigns the reference only, so MainStickerList and stickerlist become the same list
            // object and no paths are copied or read on the worker thread.
            MainStickerList = stickerlist;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            rvEmoji.setVisibility(View.VISIBLE);
            sticker_progress.setVisibility(View.GONE);
            // Each load replaces the adapter with one built on the shared list. A tap on a sticker
            // resets both tilt sliders to the 45 midpoint and then calls addSticker with the asset
            // path as its id and an empty sticker path.
            stickerAdapter = new StickerAdapter(MainStickerList, new SetStickerListener() {
                @Override
                public void SelectSticker(String path) {
                    x_3d_seek.setProgress(45);
                    y_3d_seek.setProgress(45);
                    addSticker(path, "");
                }
            }, view.getContext());
            // Replaces the layout manager set by stickerAdapterSetup with another two-row
            // horizontal grid.
            rvEmoji.setLayoutManager(new GridLayoutManager(view.getContext(), 2, GridLayoutManager.HORIZONTAL, false));
            rvEmoji.setAdapter(stickerAdapter);
        }
    }

    /**
     * Decodes the base image file off the UI thread behind a non-cancelable progress dialog, then
     * shows the image and sizes the three containers. The constructor only stores the file; the
     * work starts when execute() is called from mainImageSetup.
     */
    @SuppressLint("StaticFieldLeak")
    class SetUpImage extends AsyncTask<Void, Void, Void> {
        File mypath;
        Bitmap bitmap;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is indeterminate, and with both cancel options off neither a
            // back press nor an outside tap closes it; only onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(view.getContext(), "",
                    view.getContext().getResources().getString(R.string.loading_image), true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        public SetUpImage(File mypath) {
            this.mypath = mypath;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The three sizing listeners are registered after the bitmap is set, so their next
            // pre-draw sees ivMain showing the new image; the progress dialog is dismissed last.
            ivMain.setImageBitmap(bitmap);
            stickerLayoutSetup();
            mainRelativeLayoutSetup();
            mainRelativeLayoutSetup1();
            progressDialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // mainPath keeps the absolute path of the file being decoded, the same file
            // saveToInternalStorage later overwrites.
            mainPath = mypath.getAbsolutePath();
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // and in that case ivMain is given a null bitmap and shows no image.
            mainBitmap = BitmapFactory.decodeFile(mypath.getAbsolutePath());
            // mainBitmap, tempBitmap and the task's own bitmap all refer to the one decoded
            // bitmap, which onPostExecute then hands to ivMain.
            tempBitmap = mainBitmap;
            bitmap = mainBitmap;
            return null;
        }
    }

}
