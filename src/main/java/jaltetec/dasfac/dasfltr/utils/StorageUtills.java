package jaltetec.dasfac.dasfltr.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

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
        dir.mkdirs();
        return new File(dir, name);
    }

    public void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Registers the file with the media store so that gallery apps list it. */
    public void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
