package jaltetec.dasfac.dasfltr.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class Utils {
    /** The blur tool's last PNG-encoded composite and its last blurred bitmap. */
    public static byte[] bytearray;
    public static Bitmap tempbitmap;

    public static int dpToPx(Context context, int dp) {
        // Example: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
