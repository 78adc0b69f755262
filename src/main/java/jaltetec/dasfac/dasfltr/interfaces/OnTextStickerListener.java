package jaltetec.dasfac.dasfltr.interfaces;

/** Told when the text sticker dialog has written its picture (true) over the working image. */
public interface OnTextStickerListener {
    /**
     * Takes a boxed Boolean; unboxing a null value would throw.
     */
    void OnTextStickerAdd(Boolean check);
}
