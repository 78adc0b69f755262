package jaltetec.dasfac.dasfltr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import jaltetec.dasfac.dasfltr.fragment.BlurFragment;

/**
 * Focal blur overlay: draws BlurFragment.foregroundbitmap1 over the whole view except a circle,
 * through which the sharp photo below shows. The circle starts in the centre; when touchable, a
 * touch or drag moves it under the finger.
 */
public class CircleOverlayBlurView extends View {
    /** Radius of the clear circle in view pixels. */
    public static int roundradiusSize;
    private float centreX;
    private float centreY;
    private boolean touchable;
    private final Path circle = new Path();
    private final Rect frame = new Rect();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CircleOverlayBlurView(Context context) {
        super(context);
    }

    public CircleOverlayBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change puts the circle back in the centre and drops where the finger moved
        // it.
        centreX = w / 2f;
        centreY = h / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return super.onTouchEvent(event);
        }
        // Every action, down and up included, moves the centre. Returning true keeps the rest of
        // the gesture coming here.
        centreX = event.getX();
        centreY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw until the fragment has decoded the photo.
        if (BlurFragment.foregroundbitmap1 == null) {
            return;
        }
        circle.reset();
        // roundradiusSize is static, so every instance shares one radius.
        circle.addCircle(centreX, centreY, roundradiusSize, Path.Direction.CW);
        frame.set(0, 0, getWidth(), getHeight());
        // The save and restore keep the clip from reaching drawing done after this view.
        canvas.save();
        // DIFFERENCE keeps everything outside the circle.
        canvas.clipPath(circle, Region.Op.DIFFERENCE);
        // A null source rect stretches the whole bitmap to the view, whatever its aspect ratio.
        canvas.drawBitmap(BlurFragment.foregroundbitmap1, null, frame, paint);
        canvas.restore();
    }
}
