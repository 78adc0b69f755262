package jaltetec.dasfac.dasfltr.interfaces;

/**
 * Told by StickerAdapter which sticker of the grid was tapped.
 */
public interface SetStickerListener {
    /**
     * Receives the tapped sticker's asset path, for example "face/1.png".
     */
    void SelectSticker(String path);
}
