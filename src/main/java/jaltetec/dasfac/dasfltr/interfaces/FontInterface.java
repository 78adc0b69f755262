package jaltetec.dasfac.dasfltr.interfaces;

/** Told which entry of the font list was picked: its name in R.array.txtfont_array and its position. */
public interface FontInterface {
    /**
     * name and pos refer to the same entry of that array.
     */
    void fontclicked(String name, int pos);
}
