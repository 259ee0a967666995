/*
 * Shows a titled message dialog whose single Ok button only dismisses it, since its listener is
 * null.
 */
package com.zennerex.originformulations.utils;

import android.app.AlertDialog;
import android.content.Context;

public class Utils {

    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .show();
    }
}
