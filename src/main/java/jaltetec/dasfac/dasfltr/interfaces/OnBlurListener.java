package jaltetec.dasfac.dasfltr.interfaces;

/**
 * Told by BlurFragment when the blur tool closes with a save: true once the result is written
 * over the working image.
 */
public interface OnBlurListener {
    /**
     * A boxed Boolean, so unboxing a null argument would throw.
     */
    void onBlur(Boolean check);
}
