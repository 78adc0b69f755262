package jaltetec.dasfac.dasfltr.filter;

import com.zomato.photofilters.imageprocessors.Filter;

/** Told which filter thumbnail was tapped and at which list position. */
public interface ThumbnailCallback {
    /**
     * pos is the value just stored in AdapterPositionUtils.beautyPosition.
     */
    void onThumbnailClick(Filter filter, int pos);
}
