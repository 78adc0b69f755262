package jaltetec.dasfac.dasfltr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import jaltetec.dasfac.dasfltr.view.MyShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BiConsumer;

import static org.junit.Assert.assertEquals;

/**
 * Checks where each shape fills by sampling single pixels, not by comparing whole images.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShapeTest {
    private final MyShape shape = new MyShape();

    /** Draws in red on a clear 400 x 400 bitmap; {@code in} and {@code out} are x, y pairs. */
    private void check(String name, BiConsumer<Canvas, Paint> draw, int[] in, int[] out) {
        // A new ARGB_8888 bitmap is all zero, so every untouched pixel reads 0.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        draw.accept(new Canvas(bitmap), paint);
        for (int i = 0; i < in.length; i += 2) {
            // This is an exact match, so the in-points sit a few pixels inside the edges, where no
            // blending reaches.
            assertEquals(name + " in " + in[i] + "," + in[i + 1], Color.RED, bitmap.getPixel(in[i], in[i + 1]));
        }
        for (int i = 0; i < out.length; i += 2) {
            assertEquals(name + " out " + out[i] + "," + out[i + 1], 0, bitmap.getPixel(out[i], out[i + 1]));
        }
    }

    /**
     * Each in/out pair brackets an edge. The square's right and bottom edges are exclusive, so
     * (179, 119) fills and (180, 119) does not.
     */
    @Test
    public void shapesFillWhereTheCommentsPlaceThem() {
        // Width 90 at (0, 0): near the tips A, C, E, G, I, above F, the centre; outside below F
        // (45, 68), between the tips beside A, and beside the legs.
        check("star", (c, p) -> shape.drawStar(0, 0, 90, c, p),
                new int[]{45, 8, 85, 24, 70, 82, 19, 82, 4, 24, 45, 64, 45, 45},
                new int[]{45, 72, 60, 15, 30, 15, 5, 60, 85, 60});
        // Centre (200, 100), width 50: vertices (200, 125), (175, 100), (200, 75), (225, 100).
        check("rhombus", (c, p) -> shape.drawRhombus(c, p, 200, 100, 50),
                new int[]{200, 100, 200, 122, 178, 100, 200, 78, 222, 100},
                new int[]{200, 127, 173, 100, 200, 73, 227, 100, 180, 80, 220, 120});
        // 200 x 200 at the origin: notch (100, 40), tip (100, 200).
        check("heart", (c, p) -> shape.drawHeart(c, p, 200, 200),
                new int[]{100, 45, 50, 40, 150, 40, 100, 150, 100, 190},
                new int[]{100, 30, 5, 190, 195, 195});
        // The ints are left, top, right, bottom.
        check("square", (c, p) -> shape.drawSquare(c, p, 20, 40, 180, 120),
                new int[]{20, 40, 179, 119}, new int[]{19, 40, 180, 119, 20, 120, 20, 39});
        // The corner points lie inside the bounding box but outside the ellipse.
        check("oval", (c, p) -> shape.drawOval(c, p, 20, 40, 180, 120),
                new int[]{100, 80, 22, 80, 100, 42}, new int[]{22, 42, 178, 118});
        // Centred on the canvas with the width as radius.
        check("circle", (c, p) -> shape.drawCircle(c, p, 50),
                new int[]{200, 200, 200, 152, 247, 200}, new int[]{200, 148, 252, 200, 160, 160});
        // Fixed shapes around (185, 185).
        check("hexagon", (c, p) -> shape.drawHexagon(c, p),
                new int[]{185, 185, 82, 185, 287, 185}, new int[]{78, 185, 292, 185, 100, 100});
        // The samples at y 140 and 245 fill while 125 and 258 stay clear, which brackets the body
        // on the centre line.
        check("butterfly", (c, p) -> shape.drawButterfly(c, p),
                new int[]{185, 140, 185, 245, 100, 110, 270, 110}, new int[]{185, 125, 185, 258});
        check("cloud", (c, p) -> shape.drawCloud(c, p),
                new int[]{185, 185, 80, 265}, new int[]{100, 110, 300, 110});
    }
}
