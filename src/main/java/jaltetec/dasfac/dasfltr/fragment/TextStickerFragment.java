/*
 * Shows a full-screen dialog where text stickers are laid over a stored background image, and then
 * flattens the result back into a file. On view creation the background is decoded from storage
 * into ivMain. Two pre-draw listeners then give the sticker layer and the capture layer ivMain's
 * rendered size. textAdd places AutofitTextRel children in txt_stkr_rel, and the font, color and
 * alignment controls act only on children whose border is visible, also recording the choice for
 * stickers added later. Saving hides every border, captures middle_ly through its drawing cache,
 * writes it as PNG to the file named by the same two string resources used for loading, and
 * reports success through the static listener set in show1.
 */
package jaltetec.dasfac.dasfltr.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.photofilters.FilterPack;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.activity.EditActivity;
import jaltetec.dasfac.dasfltr.adapter.ColorPickerAdapter;
import jaltetec.dasfac.dasfltr.adapter.FontAdapter;
import jaltetec.dasfac.dasfltr.interfaces.DialogDismiss;
import jaltetec.dasfac.dasfltr.interfaces.FontInterface;
import jaltetec.dasfac.dasfltr.interfaces.OnTextStickerListener;
import jaltetec.dasfac.dasfltr.textmodule.AutofitTextRel;
import jaltetec.dasfac.dasfltr.textmodule.TextInfo;
import jaltetec.dasfac.dasfltr.utils.AdapterPositionUtils;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;
import jaltetec.dasfac.dasfltr.view.ResizableStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Dialog fragment that handles its own button clicks and registers itself as the touch callback of
 * each AutofitTextRel it creates; of those touch callbacks only onDelete has a body.
 */
public class TextStickerFragment extends DialogFragment implements View.OnClickListener, AutofitTextRel.TouchEventListener {
    public static final String TAG = TextStickerFragment.class.getSimpleName();
    /**
     * Static, so each call to show1 replaces the listener seen by every instance; the save button
     * calls it with true, and only after the PNG write succeeded.
     */
    private static OnTextStickerListener onTextStickerListener1;
    FrameLayout fl_alignment, fl_style, fl_color;
    ImageView iv_alignment, iv_style, iv_color, iv_alignLeft, iv_alignCenter, iv_alignRight, ivTextStickerAddDone;
    TextView tv_alignment, tv_style, tv_color;
    View view;
    private String mainPath;
    RelativeLayout main_rel;
    RecyclerView rvText;
    FontAdapter fontAdapter;
    /**
     * Empty until a font is picked; setTextFonts stores the chosen path here and textAdd copies it
     * into each new TextInfo, so new stickers inherit the last chosen font.
     */
    String fontName="";
    private Typeface defaultTypeface;
    private View focusedView;
    LinearLayout ll_alignment,lltext_option;
    /**
     * Starts as black and follows the last color applied to a selected text sticker in
     * updateColor; each new TextInfo takes it.
     */
    int tColor = Color.parseColor("#000000");
    /**
     * Holds "L", "C" or "R" as passed by the alignment buttons; starts centered and changes only
     * when some text sticker is selected.
     */
    String txtGravity="C";
    /**
     * screenHeight is the display height minus 105 dp; at density 3 that subtracts 315 px.
     */
    private float screenWidth,screenHeight;
    RelativeLayout txt_stkr_rel,middle_ly;
    Bitmap tempBitmap;
    /**
     * Decoded from the stored background file in mainImageSetup; tempBitmap is set to this same
     * object, not a copy.
     */
    Bitmap mainBitmap;
    ImageView ivSaveTextSticker,ivBackTextSticker;
    private ImageView ivMain;
    /**
     * Picks the branch in textAdd: true restyles the last child in place, false adds a new
     * sticker; the edit branch sets it back to false when done.
     */
    private boolean editMode = false;
    ArrayList<Integer> colorList;
    ColorPickerAdapter colorPickerAdapter;
    /**
     * Set true when textAdd creates a new sticker and false when it restyles an existing one.
     */
    boolean touchChange = false;
    /**
     * Callback object whose only action is to dismiss this dialog.
     */
    DialogDismiss dialogDismiss = new DialogDismiss() {
        @Override
        public void OnDialogDismiss() {
            dismiss();
        }
    };

    /**
     * Same as show1; kept as the shorter entry point.
     */
    public static TextStickerFragment show(AppCompatActivity appCompatActivity, OnTextStickerListener onTextStickerListener) {
        return show1(appCompatActivity, onTextStickerListener);
    }

    /**
     * Stores the listener in the static field before showing, then shows the dialog with
     * DialogTheme under TAG. No arguments bundle is set, so the fragment draws everything it needs
     * from storage and static state.
     */
    public static TextStickerFragment show1(@NonNull AppCompatActivity appCompatActivity, OnTextStickerListener onTextStickerListener) {
        TextStickerFragment textStickerFragment = new TextStickerFragment();
        onTextStickerListener1 = onTextStickerListener;
        textStickerFragment.setStyle(STYLE_NORMAL, R.style.DialogTheme);
        textStickerFragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return textStickerFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists only from this point, so its window can now be stretched to match the
        // parent in both directions over a transparent background.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Any dismissal of the dialog also clears the selected bottom option in the editor
            // activity before the fragment is dismissed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    EditActivity.editActivity.deSelectBottomOption();
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Looks up every control from the inflated layout; the click listeners route all buttons
        // and tabs to onClick.
        lltext_option=view.findViewById(R.id.lltext_option);
        txt_stkr_rel=view.findViewById(R.id.txt_stkr_rel);
        middle_ly=view.findViewById(R.id.middle_ly);
        ivMain=view.findViewById(R.id.img);
        main_rel=view.findViewById(R.id.main_rel);
        fl_style=view.findViewById(R.id.fl_style);
        tv_style=view.findViewById(R.id.tv_style);
        iv_style=view.findViewById(R.id.iv_style);
        fl_color=view.findViewById(R.id.fl_color);
        tv_color=view.findViewById(R.id.tv_color);
        iv_color=view.findViewById(R.id.iv_color);
        fl_style=view.findViewById(R.id.fl_style);
        tv_style=view.findViewById(R.id.tv_style);
        fl_alignment=view.findViewById(R.id.fl_alignment);
        tv_alignment=view.findViewById(R.id.tv_alignment);
        iv_alignment=view.findViewById(R.id.iv_alignment);
        rvText=view.findViewById(R.id.add_text_recycler_view);
        ll_alignment=view.findViewById(R.id.ll_alignment);
        fl_style.setOnClickListener(this);
        fl_color.setOnClickListener(this);
        fl_alignment.setOnClickListener(this);
        iv_alignLeft=view.findViewById(R.id.iv_alignLeft);
        iv_alignCenter=view.findViewById(R.id.iv_alignCenter);
        iv_alignRight=view.findViewById(R.id.iv_alignRight);

        colorList=new ArrayList<>();

        ivTextStickerAddDone = view.findViewById(R.id.ivTextStickerAddDone);
        ivTextStickerAddDone.setOnClickListener(this);
        iv_alignLeft.setOnClickListener(this);
        iv_alignCenter.setOnClickListener(this);
        iv_alignRight.setOnClickListener(this);
        ivSaveTextSticker=view.findViewById(R.id.ivSaveTextSticker);
        ivBackTextSticker=view.findViewById(R.id.ivBackTextSticker);
        ivSaveTextSticker.setOnClickListener(this);
        ivBackTextSticker.setOnClickListener(this);

        // Screen size comes from the hosting activity's default display, so getActivity must be
        // non-null at this point.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels - dpToPx(view.getContext(),105);
        // The image is set first; the two setup calls after it only register pre-draw listeners,
        // which run once ivMain has been laid out with that image.
        mainImageSetup();
        stickerLayoutSetup();
        mainRelativeLayoutSetup();
        // Resets the shared adapter positions each time the dialog opens: color index 5, which in
        // getDefaultColors is black and so matches the initial tColor, and font index 0.
        AdapterPositionUtils.textColorPosition = 5;
        AdapterPositionUtils.textFontPosition = 0;

    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size, painting its background,
     * or white if it has none, before the view itself. A view that is not yet measured has a width
     * or height of 0, which Bitmap.createBitmap rejects, so the callers here only use it inside a
     * pre-draw listener.
     */
    public Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        }   else{
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }


    /**
     * Gives middle_ly, the layer captured on save, the rendered size of ivMain, so the saved image
     * has the same pixel size as the displayed background.
     */
    private void mainRelativeLayoutSetup() {
        // One-element arrays let the anonymous listener write its results into effectively final
        // locals.
        int finalHeight[] = new int[1];
        int finalWidth[] = new int[1];


        ViewTreeObserver observer = ivMain.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this run only once; returning true lets the
                // current draw continue.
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
     * Gives txt_stkr_rel the rendered size of ivMain, so that textAdd, which centers new stickers
     * from this layer's width and height, works in the image's space.
     */
    private void stickerLayoutSetup() {
        int finalHeight[] = new int[1];
        int finalWidth[] = new int[1];

        ViewTreeObserver observer = ivMain.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ivMain.getViewTreeObserver().removeOnPreDrawListener(this);
                finalHeight[0] = getBitmapFromView(ivMain).getHeight();
                finalWidth[0] = getBitmapFromView(ivMain).getWidth();

                txt_stkr_rel.getLayoutParams().height = finalHeight[0];
                txt_stkr_rel.getLayoutParams().width = finalWidth[0];
                return true;
            }
        });
    }

    /**
     * Reads this.view, so it must run after onCreateView has assigned it. If the stored file
     * cannot be decoded, decodeFile returns null and ivMain shows no image.
     */
    private void mainImageSetup() {
        StorageUtills storageUtills = new StorageUtills(view.getContext());
        File file = storageUtills.storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));
        mainPath = file.getAbsolutePath();
        mainBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        tempBitmap = mainBitmap;
        FilterPack.getRiseFilter(view.getContext());
        ivMain.setImageBitmap(mainBitmap);
    }

    /**
     * Uses the system display density rather than the passed context, and truncates toward zero;
     * for example 100 dp at density 2.75 gives 275 px.
     */
    public static int dpToPx(Context context, int i) {
        context.getResources();
        return (int) (((float) i) * Resources.getSystem().getDisplayMetrics().density);
    }




    /**
     * Builds a TextInfo for a 200 dp square whose top-left corner sits 100 dp left of and above
     * the layer's center. For a 1080 px wide layer at density 3, POS_X is 540 - 300 = 240. Line
     * breaks become spaces, so the sticker text is always one line. Empty input only shows a
     * toast.
     */
    public void textAdd(String textString) {
        if (textString.length() > 0) {
            TextInfo textInfo = new TextInfo();
            textInfo.setPOS_X((txt_stkr_rel.getWidth() / 2) - dpToPx(view.getContext(), 100));
            textInfo.setPOS_Y((txt_stkr_rel.getHeight() / 2) - dpToPx(view.getContext(), 100));
            textInfo.setWIDTH(dpToPx(view.getContext(), 200));
            textInfo.setHEIGHT(dpToPx(view.getContext(), 200));
            textInfo.setTEXT(textString.replace("\n", " "));
            textInfo.setFONT_NAME(fontName);
            textInfo.setTEXT_COLOR(tColor);
            textInfo.setTEXT_GRAVITY(txtGravity);
            // Edit path: the new text, font, color and gravity are applied to the last child,
            // which is cast to AutofitTextRel, so the last child of the layer must be a text
            // sticker here.
            if (editMode) {
                touchChange = false;
                // Keep the rotation of the last added text sticker
                textInfo.setXRotateProg(((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).getXRotateProg());
                textInfo.setYRotateProg(((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).getYRotateProg());
                textInfo.setZRotateProg(((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).getZRotateProg());
                textInfo.setCurveRotateProg(((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).getCurveRotateProg());
                try {
                    ((AutofitTextRel) focusedView).getCurveRotateProg();
                }catch (Exception e){
                    e.printStackTrace();
                }
                ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setTextInfo(textInfo,false);

                // Leaves the last child's border visible, which marks it as the selected sticker
                // that the font, color and alignment handlers act on.
                int count = txt_stkr_rel.getChildCount();
                if (count != 0) {
                    final View lastView = txt_stkr_rel.getChildAt(count - 1);
                    if (lastView instanceof AutofitTextRel) {
                        ((AutofitTextRel) lastView).setBorderVisibility(false);
                        if (!((AutofitTextRel) lastView).getBorderVisibility()) {
                            ((AutofitTextRel) lastView).setBorderVisibility(true);
                        }
                    }
                } else{
                    Toast.makeText(view.getContext(), "EMPTY", Toast.LENGTH_SHORT).show();
                }
                editMode = false;
            } else {
                // New path: every new sticker starts with rotations of 45, 45 and 180 and no
                // curve.
                touchChange = true;
                textInfo.setXRotateProg(45);
                textInfo.setYRotateProg(45);
                textInfo.setZRotateProg(180);
                textInfo.setCurveRotateProg(0);

                AutofitTextRel ar = new AutofitTextRel(view.getContext());
                // The view is attached before setTextInfo, then given a fresh id, the size of
                // main_rel and this fragment as its touch callback; its delete callback closes the
                // dialog through onDelete.
                txt_stkr_rel.addView(ar);
                ar.setTextInfo(textInfo,false);
                ar.setId(View.generateViewId());
                ar.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                ar.setOnTouchCallbackListener(TextStickerFragment.this);
                ar.setBorderVisibility(false);

            // Shows the border of the newly added sticker, selecting it so that later style
            // changes target it.
            int count = txt_stkr_rel.getChildCount();
            if (count != 0) {
                final View lastView = txt_stkr_rel.getChildAt(count - 1);
                if (lastView instanceof AutofitTextRel) {
                    if (!((AutofitTextRel) lastView).getBorderVisibility()) {
                        ((AutofitTextRel) lastView).setBorderVisibility(true);
                    }
                }
            }
            }

            // Puts the font list back into the shared RecyclerView after each add.
            fontAdapterSetup();


        } else {
            Toast.makeText(view.getContext(), "Please enter text.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        view = layoutInflater.inflate(R.layout.fragment_text_sticker, viewGroup, false);
        return view;
    }



    /**
     * Builds the font list from R.array.txtfont_array. The entry at position 0 is passed as-is and
     * the others get the "fonts/" prefix, so an entry x.ttf at position 3 becomes "fonts/x.ttf".
     * The new adapter replaces whatever rvText held and is laid out as a two-row horizontal grid.
     */
    private void fontAdapterSetup() {
        String[] fonts = getResources().getStringArray(R.array.txtfont_array);
        final ArrayList<String> value = new ArrayList<>();
        value.addAll(Arrays.asList(fonts));
        fontAdapter = new FontAdapter(view.getContext(), new FontInterface() {
            @Override
            public void fontclicked(String str, int position) {
                if (position == 0) {
                    setTextFonts(str);
                } else {
                    setTextFonts("fonts/" + str);
                }
            }
        }, defaultTypeface, value);
        rvText.setHasFixedSize(true);
        rvText.setLayoutManager(new GridLayoutManager(view.getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        rvText.setAdapter(fontAdapter);
    }


    // Applies the font to every selected text sticker
    private void setTextFonts(String fullTypePath) {
        // Stored even when nothing is selected, so the next new sticker uses this font.
        fontName=fullTypePath;
        int count = txt_stkr_rel.getChildCount();
        for(int i =0;i<count;i++){
            View view  = txt_stkr_rel.getChildAt(i);
            AutofitTextRel tv1;
            // The cast is assigned inside the condition, so tv1 is only used when the child is an
            // AutofitTextRel with its border shown.
            if(view instanceof AutofitTextRel && (tv1 = (AutofitTextRel)view).getBorderVisibility()){
                tv1.setTextFont(fullTypePath);
            }else{
                Toast.makeText(view.getContext(), "ELSE", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Borders are hidden before the snapshot so selection frames are not saved into the
            // image. A failed write keeps the dialog open.
            case (R.id.ivSaveTextSticker):
                removeImageViewControll();
                if (saveToInternalStorage() == null) {
                    break;
                }
                // Only reached when saveToInternalStorage returned a path.
                onTextStickerListener1.OnTextStickerAdd(true);
                dismiss();

                break;
            // Closes without writing anything, so the stickers are dropped with the dialog.
            case R.id.ivBackTextSticker:
                EditActivity.editActivity.deSelectBottomOption();
                dismiss();

                break;
            // Same capture and write as the save button, but the dialog stays open with the option
            // bar hidden; a failed write shows only the toast from saveToInternalStorage.
            case R.id.ivTextStickerAddDone:
                removeImageViewControll();
                lltext_option.setVisibility(View.GONE);
                saveToInternalStorage();
                EditActivity.editActivity.deSelectBottomOption();
                break;
            // Each tab shows its own indicator icon and hides the other two; alignment swaps the
            // shared list for the alignment buttons.
            case R.id.fl_alignment:

                iv_style.setVisibility(View.GONE);
                iv_color.setVisibility(View.GONE);
                iv_alignment.setVisibility(View.VISIBLE);
                ll_alignment.setVisibility(View.VISIBLE);
                rvText.setVisibility(View.GONE);

                break;
            // Rebuilds the color adapter each time, so a custom color chosen earlier at position 0
            // is replaced by the default again.
            case R.id.fl_color:
                iv_style.setVisibility(View.GONE);
                iv_color.setVisibility(View.VISIBLE);
                iv_alignment.setVisibility(View.GONE);
                colorAdapterSetup();
                ll_alignment.setVisibility(View.GONE);
                rvText.setVisibility(View.VISIBLE);
                break;
            // Rebuilds the font adapter in the shared list and hides the alignment buttons.
            case R.id.fl_style:
                iv_style.setVisibility(View.VISIBLE);
                iv_color.setVisibility(View.GONE);
                iv_alignment.setVisibility(View.GONE);
                fontAdapterSetup();
                ll_alignment.setVisibility(View.GONE);
                rvText.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_alignLeft:
                // The chosen alignment icon is tinted with the primary selector color and the
                // other two black; the tint changes even when no sticker is selected.
                setGravityText("L");

                iv_alignLeft.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.selector_item_primary_color), PorterDuff.Mode.SRC_IN);
                iv_alignCenter.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                iv_alignRight.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.iv_alignCenter:

                setGravityText("C");

                iv_alignLeft.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                iv_alignCenter.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.selector_item_primary_color), PorterDuff.Mode.SRC_IN);
                iv_alignRight.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                break;
            case R.id.iv_alignRight:
                setGravityText("R");

                iv_alignLeft.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                iv_alignCenter.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                iv_alignRight.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.selector_item_primary_color), PorterDuff.Mode.SRC_IN);
                break;


        }
    }

    /**
     * Copies middle_ly's drawing cache into a new bitmap, so the returned image stays valid after
     * destroyDrawingCache releases the cache.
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
     * Returns the absolute path on success, or null when opening, compressing or flushing throws;
     * try-with-resources closes the stream in both cases.
     */
    private String saveToInternalStorage() {

        Bitmap bitmap = getFrameBitmap();
        StorageUtills storageUtills = new StorageUtills(view.getContext());
        File file = storageUtills.storeToDirectory(getResources().getString(R.string.image), getResources().getString(R.string.bgname));

        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect; any failure is shown as
            // a toast, and null is returned instead of the path.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Hides the border of every ResizableStickerView and AutofitTextRel child. This also deselects
     * them all, so the font, color and alignment handlers have no target until one is shown again.
     */
    public void removeImageViewControll() {
        if (txt_stkr_rel != null) {
            int count = txt_stkr_rel.getChildCount();
            for (int i = 0; i < count; i++) {
                final View lastView = txt_stkr_rel.getChildAt(i);
                if (lastView instanceof ResizableStickerView) {
                    ((ResizableStickerView) lastView).setBorderVisibility(false);
                }
                if (lastView instanceof AutofitTextRel) {
                    ((AutofitTextRel) lastView).setBorderVisibility(false);
                }


            }
        }
    }

    /**
     * Applies the gravity to each selected text sticker. txtGravity changes only if at least one
     * is selected, so with nothing selected new stickers keep the old alignment.
     */
    private void setGravityText(String gravity) {
        int count = txt_stkr_rel.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel tv1 = (AutofitTextRel) view;

                boolean selectedTxt = tv1.getBorderVisibility();
                if (selectedTxt) {
                    tv1.setTextGravity(gravity);
                    txtGravity=gravity;
                }
            }
        }
    }

    /**
     * Returns twelve resolved color ints in a fixed order: index 0 is blue, which seeds the custom
     * picker, index 5 is black and index 9 is white. The raw list holds Integer values through
     * autoboxing.
     */
    public static ArrayList<Integer> getDefaultColors(Context context) {
        ArrayList colorPickerColors = new ArrayList<>();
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
     * Position 0 opens an AmbilWarna picker that starts at blue. On OK the chosen color replaces
     * entry 0, so that swatch shows it, and is applied to the selection. Any other position
     * applies its color directly, and cancel changes nothing.
     */
    private void colorAdapterSetup() {
        colorList = getDefaultColors(view.getContext());
        colorPickerAdapter = new ColorPickerAdapter(view.getContext(),
                getResources().getColor(R.color.black),
                0, colorList);
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int position, int colorCode, ColorPickerAdapter.ViewHolder viewholder) {
                if (position== 0) {
                    AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(
                            view.getContext(), getResources().getColor(R.color.blue_color_picker),
                            new AmbilWarnaDialog.OnAmbilWarnaListener() {
                                @Override
                                public void onOk(AmbilWarnaDialog dialog, int color) {
                                    colorList.remove(0);
                                    colorList.add(0, color);
                                    updateColor(color);
                                    colorPickerAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel(AmbilWarnaDialog dialog) {
                                }
                            });
                    ambilWarnaDialog.show();

                } else {
                    updateColor(colorCode);
                }
            }
        });
        rvText.setHasFixedSize(true);
        rvText.setLayoutManager(new GridLayoutManager(view.getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        rvText.setAdapter(colorPickerAdapter);
    }

    /**
     * Selected text stickers get the color and update tColor. Selected ResizableStickerView
     * children are switched to the "white" color type before the color is set. Children of neither
     * type are skipped.
     */
    private void updateColor(int color) {
        int count = txt_stkr_rel.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel tv1 = (AutofitTextRel) view;
                boolean selectedTxt = tv1.getBorderVisibility();
                if (selectedTxt) {
                    tv1.setTextColor(color);
                    tColor = color;
                }
            }
            if (view instanceof ResizableStickerView) {
                ResizableStickerView tv1 = (ResizableStickerView) view;
                boolean selectedTxt = tv1.getBorderVisbilty();
                if (selectedTxt) {
                    tv1.setColorType("white");
                    tv1.setColor(color);
                }
            }
        }
    }

    /**
     * The rotate, scale, touch, edit, center, tap and position callbacks from AutofitTextRel have
     * no effect in this dialog.
     */
    @Override
    public void onRotateMove(View view) {

    }

    @Override
    public void onRotateUp(View view) {

    }

    @Override
    public void onRotateDown(View view) {

    }

    @Override
    public void onScaleMove(View view) {

    }

    @Override
    public void onScaleUp(View view) {

    }

    @Override
    public void onScaleDown(View view) {

    }


    @Override
    public void onTouchMove(View view) {
    }

    @Override
    public void onEdit(View view, Uri uri) {

    }

    @Override
    public void onEditText() {
    }

    /**
     * Deleting a sticker closes the whole dialog without saving and clears the editor's bottom
     * option.
     */
    @Override
    public void onDelete() {
        EditActivity.editActivity.deSelectBottomOption();
        dismiss();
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
    public void onDoubleTap() {


    }

    @Override
    public void onTouchUp(View view) {
    }

    @Override
    public void onTouchDown(View view) {

    }


    @Override
    public void onOtherXY(View view) {

    }
}
