package jaltetec.dasfac.dasfltr.interfaces;

/**
 * Told by the crop tool when it closes after saving; true means the working image now holds the
 * cropped picture.
 */
public interface onCropListener {
    /**
     * check is a boxed Boolean; a null value throws when unboxed.
     */
    void onCrop(Boolean check);
}
