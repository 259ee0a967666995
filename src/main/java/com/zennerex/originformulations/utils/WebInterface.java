/*
 * Holds two small screen helpers: a brief fade-in that marks a tapped view, and a check of whether
 * the device has a connected active network.
 */
package com.zennerex.originformulations.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class WebInterface {

    // A short fade that shows the tap on the pressed view.
    public static void animationButton(View view) {
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, as when the tests set it to
        // null, so the null check comes first; a network that exists but is not connected also
        // counts as offline.
        return info != null && info.isConnected();
    }
}
