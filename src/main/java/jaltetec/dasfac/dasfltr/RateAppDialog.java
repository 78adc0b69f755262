package jaltetec.dasfac.dasfltr;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import jaltetec.dasfac.dasfltr.activity.ExitActivity;

/**
 * The "rate this app" prompt. Its state lives in the "app_rater" preferences: the first and last
 * time it was shown, the number of times it was asked for, the "never" and "rate now" tap counts
 * and the "do not show again" flag.
 */
public class RateAppDialog {
    /** The stored "never" and "rate now" tap counts, as last loaded by AppLaunch (missing: 1). */
    public static int never_count = 1;
    public static int rate_count = 1;

    /**
     * Counts this call and shows the rating dialog built from the given layout and button ids,
     * unless the user asked not to see it again. Called from "main" when nothing is shown, the
     * exit screen opens instead.
     */
    public static void AppLaunch(final Activity activity, int layoutId, int neverId, int remindId,
                                 int rateId, String from) {
        // Mode 0 is private to this app.
        SharedPreferences prefs = activity.getSharedPreferences("app_rater", 0);
        never_count = prefs.getInt("never_count", 1);
        rate_count = prefs.getInt("rate_count", 1);
        // Once the user has opted out, only a call from "main" does anything: it opens the exit
        // screen. The launch counters are not updated.
        if (prefs.getBoolean("do_not_show_again", false)) {
            if ("main".equals(from)) {
                activity.startActivity(new Intent(activity, ExitActivity.class));
            }
            return;
        }
        final SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        // A stored 0 means "not recorded yet", so the first launch time is written once.
        if (prefs.getLong("first_launch_date_time", 0) == 0) {
            editor.putLong("first_launch_date_time", now);
        }
        editor.putLong("launch_date_time", now);
        // A missing count reads as 1, so the first stored value is 2.
        editor.putInt("total_launch_count", prefs.getInt("total_launch_count", 1) + 1);
        editor.commit();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        // Back dismisses the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layoutId);
        dialog.findViewById(neverId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // never_count is loaded from the preferences, so this carries across launches.
                // Starting at 1, the first two taps store 2 and 3, and the third sets
                // do_not_show_again.
                if (never_count <= 2) {
                    editor.putInt("never_count", ++never_count);
                } else {
                    editor.putBoolean("do_not_show_again", true);
                }
                editor.commit();
                dialog.dismiss();
            }
        });
        // Stores nothing, so the dialog shows again on the next call.
        dialog.findViewById(remindId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(rateId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with "never": the first two taps count and open the store. The third only
                // sets the flag and does not open the store.
                if (rate_count <= 2) {
                    editor.putInt("rate_count", ++rate_count);
                    editor.commit();
                    openStore(activity);
                } else {
                    editor.putBoolean("do_not_show_again", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Opens the app's store page in a market app, or on the web when no market app is there. */
    private static void openStore(Activity activity) {
        // A market: Uri throws ActivityNotFoundException when no app handles it, and the web page
        // is opened instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
