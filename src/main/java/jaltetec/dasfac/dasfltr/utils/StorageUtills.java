package jaltetec.dasfac.dasfltr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Every folder the app writes (the working image, the camera and cache files and the saved
 * pictures) lies under one root, the app's external files directory, which the FileProvider's
 * provider_paths covers.
 */
public class StorageUtills {
    private final Context context;

    public StorageUtills(Context context) {
        this.context = context;
    }

    /** Returns the file {@code name} in the folder {@code folder}, creating the folder if needed. */
    public File storeToDirectory(String folder, String name) {
        File dir = new File(context.getExternalFilesDir(null), folder);
        // The result of mkdirs is ignored, and it is false when the folder already exists, so a
        // folder that cannot be made only shows up as a failure once the file is written.
        dir.mkdirs();
        return new File(dir, name);
    }

    public void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG keeps no alpha channel. Quality 100 is the highest setting, but the output is
            // still lossy.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /**
     * Asks the media scanner to register the file so that gallery apps list it (the media store
     * refuses a _data column from apps since Android 10).
     */
    public void addImageGallery(File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
