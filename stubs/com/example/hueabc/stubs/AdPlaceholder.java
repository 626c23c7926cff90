// Stand-in helper shared by the ad network stand-ins in stubs/ (Google Mobile Ads, AppLovin MAX):
// the plain placeholder their ad views show (a coloured box with the word "Ad") and the hand-off
// to the main thread that their callbacks use, as the real SDKs report on the main thread.
package com.example.hueabc.stubs;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdPlaceholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {
    }

    /** A box in the network's colour reading "Ad" (dark text on light colours, white on dark). */
    public static TextView view(Context context, int color, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        boolean light = Color.luminance(color) > 0.5f;
        view.setTextColor(light ? Color.BLACK : Color.WHITE);
        view.setContentDescription(label);
        return view;
    }

    /** Runs r on the main thread after the current turn, like an SDK answering a request. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
