/*
 * Stand-in for the SimpleCropView library (com.isseiaoki.simplecropview), which no registry here
 * serves. Only the members the app calls: an ImageView that draws its bitmap fitted in the view
 * with a crop frame over it, lets the frame be moved (drag inside) and resized (drag a corner,
 * keeping the ratio), and cuts the frame's region out of the bitmap in image pixels.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** Frame shapes: FREE starts on the whole image, the others keep their width:height. */
    public enum CropMode {
        /**
         * The library has more modes than these five, such as SQUARE, CUSTOM and the circle modes.
         */
        FREE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int w, h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    /** Whether the thirds guide lines are drawn inside the frame. */
    public enum ShowMode {SHOW_ALWAYS, NOT_SHOW}

    private static final int NONE = -1, MOVE = 4;

    private Bitmap bitmap;
    /** Frame ratio width:height; 0 for a free frame. */
    private float ratioW, ratioH;
    /** The crop frame in image pixels. */
    private final RectF frame = new RectF();
    /** Where the image is drawn in the view. */
    private final RectF imageRect = new RectF();
    private float scale = 1;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    /** Corner being dragged (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left), MOVE or NONE. */
    private int dragging = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
        overlayPaint.setColor(0xAA000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        resetFrame();
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(mode.w, mode.h);
    }

    /** Sets a frame of w:h (for example 5, 7: 5 wide for 7 high), the largest centred on the image. */
    public void setCustomRatio(int w, int h) {
        ratioW = w;
        ratioH = h;
        resetFrame();
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void setGuideStrokeWeightInDp(int weightDp) {
        guidePaint.setStrokeWidth(weightDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setHandleColor(int color) {
        handlePaint.setColor(color);
        invalidate();
    }

    /** Returns the part of the bitmap inside the frame, or null when there is no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Puts the largest frame of the current ratio in the middle of the image (free: all of it). */
    private void resetFrame() {
        if (bitmap == null) {
            return;
        }
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float w = bw, h = bh;
        if (ratioW > 0 && ratioH > 0) {
            if (bw * ratioH > bh * ratioW) {
                w = bh * ratioW / ratioH;
            } else {
                h = bw * ratioH / ratioW;
            }
        }
        frame.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
    }

    /** Fits the image in the view, centred, and keeps its scale for drawing and touch. */
    private void layoutImage() {
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        scale = Math.min(vw / bitmap.getWidth(), vh / bitmap.getHeight());
        float left = getPaddingLeft() + (vw - bitmap.getWidth() * scale) / 2;
        float top = getPaddingTop() + (vh - bitmap.getHeight() * scale) / 2;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        layoutImage();
        canvas.drawBitmap(bitmap, null, imageRect, null);
        RectF f = new RectF(imageRect.left + frame.left * scale, imageRect.top + frame.top * scale,
                imageRect.left + frame.right * scale, imageRect.top + frame.bottom * scale);
        // Dims the image outside the frame.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, f.top, overlayPaint);
        canvas.drawRect(imageRect.left, f.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, f.top, f.left, f.bottom, overlayPaint);
        canvas.drawRect(f.right, f.top, imageRect.right, f.bottom, overlayPaint);
        if (guideShowMode == ShowMode.SHOW_ALWAYS) {
            for (int i = 1; i < 3; i++) {
                float x = f.left + f.width() * i / 3, y = f.top + f.height() * i / 3;
                canvas.drawLine(x, f.top, x, f.bottom, guidePaint);
                canvas.drawLine(f.left, y, f.right, y, guidePaint);
            }
        }
        canvas.drawRect(f, framePaint);
        float r = 7 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(f.left, f.top, r, handlePaint);
        canvas.drawCircle(f.right, f.top, r, handlePaint);
        canvas.drawCircle(f.right, f.bottom, r, handlePaint);
        canvas.drawCircle(f.left, f.bottom, r, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        layoutImage();
        // The touch point in image pixels.
        float x = (event.getX() - imageRect.left) / scale;
        float y = (event.getY() - imageRect.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * getResources().getDisplayMetrics().density / scale;
                float[] cx = {frame.left, frame.right, frame.right, frame.left};
                float[] cy = {frame.top, frame.top, frame.bottom, frame.bottom};
                dragging = frame.contains(x, y) ? MOVE : NONE;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - cx[i]) <= reach && Math.abs(y - cy[i]) <= reach) {
                        dragging = i;
                    }
                }
                lastX = x;
                lastY = y;
                return dragging != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragging == MOVE) {
                    float dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, x - lastX));
                    float dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (dragging != NONE) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                return true;
        }
        return false;
    }

    /** Moves the dragged corner towards (x, y) with the opposite corner fixed, inside the image. */
    private void resizeTo(float x, float y) {
        boolean right = dragging == 1 || dragging == 2, bottom = dragging >= 2;
        float ax = right ? frame.left : frame.right, ay = bottom ? frame.top : frame.bottom;
        float maxW = right ? bitmap.getWidth() - ax : ax, maxH = bottom ? bitmap.getHeight() - ay : ay;
        float min = 32 * getResources().getDisplayMetrics().density / scale;
        float w = Math.max(min, right ? x - ax : ax - x), h = Math.max(min, bottom ? y - ay : ay - y);
        if (ratioW > 0 && ratioH > 0) {
            float r = ratioW / ratioH;
            w = Math.max(w, h * r);
            if (w > maxW) {
                w = maxW;
            }
            if (w / r > maxH) {
                w = maxH * r;
            }
            h = w / r;
        } else {
            w = Math.min(w, maxW);
            h = Math.min(h, maxH);
        }
        frame.set(right ? ax : ax - w, bottom ? ay : ay - h, right ? ax + w : ax, bottom ? ay + h : ay);
    }
}
