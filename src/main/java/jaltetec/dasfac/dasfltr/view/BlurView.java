package jaltetec.dasfac.dasfltr.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The blur maths of the blur tool, computed in Java: a stack blur, in which each pixel becomes
 * the average of the pixels up to radius away on its row and then on its column, weighted
 * radius + 1 - distance. Pixels past the edges repeat the edge pixel.
 */
public class BlurView {

    /**
     * Blurs the bitmap with the given radius. With canReuseInBitmap the (mutable) bitmap itself is
     * blurred and returned, otherwise a blurred copy. A radius below 1 returns null.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return null;
        }
        // setPixels below needs a mutable bitmap, so with canReuseInBitmap the caller must pass a
        // mutable one.
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        blurLines(pix, w, h, 1, w, radius);
        blurLines(pix, h, w, w, 1, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Returns a blurred copy of the bitmap; radius 0 gives an unblurred copy. Named after the
     * RenderScript intrinsic it stands in for; the context is not needed by the Java blur.
     */
    public static Bitmap createBitmap_ScriptIntrinsicBlur(Context context, Bitmap src, int radius) {
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        if (radius > 0) {
            doBlur(bitmap, radius, true);
        }
        return bitmap;
    }

    /**
     * Blurs count lines of n pixels each, every channel on its own: a pixel lies step apart from
     * the next on its line and lines start stride apart. The weighted sum is two running sums:
     * the first adds the radius + 1 pixels up to each pixel, the second adds radius + 1 of those
     * from each pixel on.
     */
    private static void blurLines(int[] pix, int n, int count, int step, int stride, int radius) {
        int[] line = new int[n];
        int[] out = new int[n];
        // The second running sum at x reads sums[x + radius], so for x up to n - 1 this array
        // needs n + radius entries.
        int[] sums = new int[n + radius];
        // Total weight: radius 2 weighs 1+2+3+2+1 = 9 = 3 * 3.
        int div = (radius + 1) * (radius + 1);
        for (int l = 0; l < count; l++) {
            for (int x = 0; x < n; x++) {
                line[x] = pix[l * stride + x * step];
                // Cleared for every line because each channel is ORed into place below.
                out[x] = 0;
            }
            // Four 8-bit channels, alpha included. The >>> shift keeps the top byte from going
            // negative.
            for (int shift = 0; shift < 32; shift += 8) {
                // Pixels before 0 repeat line[0], so it counts radius + 1 times at the start.
                int sum = (radius + 1) * ((line[0] >>> shift) & 0xff);
                sums[0] = sum;
                for (int x = 1; x < n + radius; x++) {
                    // The clamped indices make pixels past either end repeat the edge pixel.
                    sum += ((line[Math.min(x, n - 1)] >>> shift) & 0xff)
                            - ((line[Math.max(x - radius - 1, 0)] >>> shift) & 0xff);
                    sums[x] = sum;
                }
                sum = 0;
                for (int x = 0; x <= radius; x++) {
                    sum += sums[x];
                }
                for (int x = 0; x < n; x++) {
                    if (x > 0) {
                        sum += sums[x + radius] - sums[x - 1];
                    }
                    // The sum is at most 255 * div, so each quotient fits in 8 bits and channels
                    // never overlap.
                    out[x] |= (sum / div) << shift;
                }
            }
            for (int x = 0; x < n; x++) {
                pix[l * stride + x * step] = out[x];
            }
        }
    }
}
