package jaltetec.dasfac.dasfltr;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a second tap coming in quick succession after the first. */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 600;
    private long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // 0 means no tap yet. Taps within 600 ms of the last accepted tap are dropped, and a
        // dropped tap does not restart the interval. elapsedRealtime does not change when the wall
        // clock is set.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }
}
