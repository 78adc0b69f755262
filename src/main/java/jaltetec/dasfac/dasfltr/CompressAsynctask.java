/*
 * Saves the given bitmap into the given file through StorageUtills on a background thread. When
 * the save ends without an IOException, it starts CropActivity on the main thread with that file's
 * URI. When the save fails, the stack trace is printed and no screen opens.
 */
package jaltetec.dasfac.dasfltr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import jaltetec.dasfac.dasfltr.activity.CropActivity;
import jaltetec.dasfac.dasfltr.utils.StorageUtills;

import java.io.File;
import java.io.IOException;

/** Writes a downscaled image to a file off the main thread, then opens the crop screen on it. */
public class CompressAsynctask extends AsyncTask<Void, Void, Boolean> {
    private final Bitmap bitmap;
    private final File file;
    private final Activity activity;

    public CompressAsynctask(Bitmap bitmap, File file, Activity activity) {
        this.bitmap = bitmap;
        this.file = file;
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            new StorageUtills(activity).saveBitmap(bitmap, file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (saved) {
            Intent intent = new Intent(activity, CropActivity.class);
            // CropActivity has to read the URI back under this same "ImageUri" key.
            intent.putExtra("ImageUri", Uri.fromFile(file));
            activity.startActivity(intent);
        }
    }
}
