package jaltetec.dasfac.dasfltr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Loads an image file scaled down to fit within given bounds, keeping its aspect ratio. */
public class ImageCompress {
    private static ImageCompress instance;

    /**
     * Created lazily on the first call and shared after that.
     */
    public static ImageCompress getInstant() {
        if (instance == null) {
            instance = new ImageCompress();
        }
        return instance;
    }

    /**
     * Returns the image at {@code path} no larger than maxWidth x maxHeight. It is decoded with the
     * largest power-of-two sample size that keeps it at least that large, then scaled to fit.
     * Returns null when the file cannot be decoded.
     */
    public Bitmap getCompressedBitmap(String path, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Capped at 1, so a small image is never enlarged. For example, 4000x3000 within 1000x1000
        // gives ratio 0.25.
        float ratio = Math.min(1f, Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight));
        options.inSampleSize = 1;
        // Doubles while twice the sample still fits the target (ratio * size * 2 <= 1). With ratio
        // 0.25 it goes 1, 2, 4 and stops, so it decodes at 1000x750.
        while (options.outWidth * ratio * options.inSampleSize * 2 <= options.outWidth
                && options.outHeight * ratio * options.inSampleSize * 2 <= options.outHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap sampled = BitmapFactory.decodeFile(path, options);
        if (sampled == null) {
            return null;
        }
        int width = Math.max(1, Math.round(options.outWidth * ratio));
        int height = Math.max(1, Math.round(options.outHeight * ratio));
        if (sampled.getWidth() == width && sampled.getHeight() == height) {
            return sampled;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(sampled, width, height, true);
        // Done only when a new bitmap was made; a sampled bitmap that already has the target size
        // is returned above instead.
        sampled.recycle();
        return scaled;
    }
}
