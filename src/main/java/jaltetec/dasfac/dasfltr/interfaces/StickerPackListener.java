package jaltetec.dasfac.dasfltr.interfaces;

/**
 * Switches the sticker grid to another pack.
 */
public interface StickerPackListener {
    /**
     * Receives the zero-based pack index, one less than the number of the tapped pack tab.
     */
    void SelectStickerPack(int pid);
}
