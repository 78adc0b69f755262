package jaltetec.dasfac.dasfltr.filter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** Collects the thumbnails to build and applies each one's filter. */
public class ThumbnailsManager {
    /**
     * Shared static list: call clearThumbs before adding a new set, or old items stay in it and
     * processThumbs filters their already filtered images again.
     */
    private static final List<ThumbnailItem> thumbs = new ArrayList<>();

    public static void clearThumbs() {
        thumbs.clear();
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        thumbs.add(thumbnailItem);
    }

    /**
     * Applies each item's filter to a copy of its image, so items sharing one image do not filter
     * it twice, and returns the items in the order they were added.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        for (ThumbnailItem thumb : thumbs) {
            thumb.image = thumb.filter.processFilter(thumb.image.copy(Bitmap.Config.ARGB_8888, true));
        }
        // A copy, so later clearThumbs or addThumb calls leave the returned list as it is.
        return new ArrayList<>(thumbs);
    }
}
