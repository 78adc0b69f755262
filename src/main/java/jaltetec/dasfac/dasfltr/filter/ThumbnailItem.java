package jaltetec.dasfac.dasfltr.filter;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/** One filter thumbnail: the image to show and the filter it previews. */
public class ThumbnailItem {
    /**
     * Replaced by its filtered copy when ThumbnailsManager.processThumbs runs.
     */
    public Bitmap image;
    public Filter filter;
}
