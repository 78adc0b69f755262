package jaltetec.dasfac.dasfltr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import jaltetec.dasfac.dasfltr.fragment.BlurFragment;

/**
 * Radial blur overlay: draws BlurFragment.foregroundbitmap over the whole view except a centred
 * circle, through which the sharp photo below shows.
 */
public class CircleOverlayView extends View {
    /** Radius of the clear circle in view pixels, set by the radius slider. */
    public static int roundradiusSize;
    private final Path circle = new Path();
    private final Rect frame = new Rect();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CircleOverlayView(Context context) {
        super(context);
    }

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw until the fragment has decoded the photo.
        if (BlurFragment.foregroundbitmap == null) {
            return;
        }
        circle.reset();
        // The circle is always centred, and its static radius is shared by every instance.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, roundradiusSize, Path.Direction.CW);
        frame.set(0, 0, getWidth(), getHeight());
        canvas.save();
        // Everything outside the circle is drawn; the clip is undone by restore.
        canvas.clipPath(circle, Region.Op.DIFFERENCE);
        // A null source rect stretches the bitmap to fill the view.
        canvas.drawBitmap(BlurFragment.foregroundbitmap, null, frame, paint);
        canvas.restore();
    }
}
