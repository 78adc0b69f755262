package jaltetec.dasfac.dasfltr.interfaces;

/**
 * Told by StickerFragment when its picture has been saved over the working image.
 */
public interface OnStickerListener {
    /**
     * Called with true after the photo with its stickers was written to the working file.
     */
    void OnStickerAdd(Boolean check);
}
