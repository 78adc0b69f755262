package jaltetec.dasfac.dasfltr.utils;

/** The picked position of each edit-screen list, set by the screens and marked by the adapters. */
public class AdapterPositionUtils {
    /**
     * Static, so these picks are shared by every screen and kept until the process ends.
     */
    public static int beautyPosition = 0;
    /** -1: no overlay picked. */
    public static int effectPosition = -1;
    public static int textColorPosition = 5;
    public static int textFontPosition = 0;
}
