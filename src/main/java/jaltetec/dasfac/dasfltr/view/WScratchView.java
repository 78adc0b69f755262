package jaltetec.dasfac.dasfltr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scratch layer of the custom blur: draws its scratch bitmap over the view with every stroke in
 * mPathList wiped out, so the view below shows through. A finger stroke adds a path. While
 * running (run() until release()) the view redraws every frame, so paths that others move in and
 * out of mPathList show at once.
 */
public class WScratchView extends View {
    /**
     * Hardness runs to this value; at 100 the brush edge is hard.
     */
    private static final int MAX_HARDNESS = 100;
    /** The wiped strokes, in view coordinates. */
    public List<Path> mPathList = new ArrayList<>();
    /** Brush radius in view pixels. */
    public int mRevealSize = 20;
    private int mHardness = MAX_HARDNESS;
    private int mRadius;
    private boolean mScratchAll;
    private boolean mRunning;
    private Bitmap mScratchBitmap;
    private Path mPath;
    private final Rect mFrame = new Rect();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPreviewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WScratchView(Context context) {
        this(context, null);
    }

    public WScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPreviewPaint.setStyle(Paint.Style.STROKE);
        mPreviewPaint.setStrokeWidth(3);
        mPreviewPaint.setColor(Color.WHITE);
        updateBrush();
    }

    public void setScratchBitmap(Bitmap bitmap) {
        mScratchBitmap = bitmap;
        invalidate();
    }

    /** When true the whole scratch layer counts as wiped and nothing is drawn. */
    public void setScratchAll(boolean scratchAll) {
        mScratchAll = scratchAll;
        invalidate();
    }

    /** Forgets every stroke. */
    public void resetView() {
        mPathList.clear();
        invalidate();
    }

    public void setRevealSize(int size) {
        mRevealSize = size;
        updateBrush();
    }

    /** Hardness 1 to 100: the brush edge fades over (100 - hardness)% of the brush radius. */
    public void setHardness(int hardness) {
        mHardness = hardness;
        updateBrush();
    }

    /** Shows a brush preview circle of this radius in the centre; 0 hides it. */
    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    /** Starts redrawing every frame. */
    public void run() {
        mRunning = true;
        invalidate();
    }

    /** Stops the redrawing that run() started. */
    public void release() {
        mRunning = false;
    }

    /** The scratch layer as it now shows, at the view's size, without the brush preview. */
    public Bitmap getBitmap() {
        // createBitmap throws when the width or height is 0, so this needs a laid-out view.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawLayer(new Canvas(bitmap));
        return bitmap;
    }

    private void updateBrush() {
        // Stroke width is twice the reveal size, so the brush radius equals mRevealSize.
        mErasePaint.setStrokeWidth(2 * mRevealSize);
        // Example: reveal 20 at hardness 75 gives a 5 px fade. Hardness 100 gives 0, and then no
        // mask filter is set.
        float fade = mRevealSize * (MAX_HARDNESS - mHardness) / (float) MAX_HARDNESS;
        mErasePaint.setMaskFilter(fade > 0 ? new BlurMaskFilter(fade, BlurMaskFilter.Blur.NORMAL) : null);
    }

    private void drawLayer(Canvas canvas) {
        // With no bitmap, or everything scratched, nothing is drawn and the view below shows
        // whole.
        if (mScratchBitmap == null || mScratchAll) {
            return;
        }
        // The offscreen layer makes CLEAR erase only the scratch bitmap. On the view's canvas it
        // would also erase what lies beneath.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        mFrame.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(mScratchBitmap, null, mFrame, mBitmapPaint);
        for (Path path : mPathList) {
            canvas.drawPath(path, mErasePaint);
        }
        canvas.restoreToCount(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLayer(canvas);
        if (mRadius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mRadius, mPreviewPaint);
        }
        if (mRunning) {
            // Each frame posts the next one. release() ends the chain at the next draw.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke gets its own path, added at down, so moves extend a path already in
                // the list. A move needs a down before it.
                mPath = new Path();
                mPath.moveTo(event.getX(), event.getY());
                mPathList.add(mPath);
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                break;
        }
        // Redraws on every action, up included.
        invalidate();
        return true;
    }
}
