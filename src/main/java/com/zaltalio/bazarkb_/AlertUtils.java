/*
 * Static helpers the screens share: a connectivity check, a one-button alert dialog, a Snackbar
 * moved to the top and a tinted toast. None of them keeps state, and each call builds and shows
 * its own view.
 */
package com.zaltalio.bazarkb_;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

public class AlertUtils {

    /**
     * Returns false when the system reports no active network, since getActiveNetworkInfo then
     * gives null. It returns true only when that network says it is connected, which does not tell
     * whether any server can be reached.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The title is a string resource id, while the message and button text are plain strings. The
     * dialog is shown at once and the caller gets no handle to it.
     */
    public static void showAlert(Context context, int title, String message, String positive, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .show();
    }

    /** A Snackbar at the top of the screen, as the screens show a refused entry. */
    public static void showSnack(View parent, String msg) {
        Snackbar snack = Snackbar.make(parent, msg, Snackbar.LENGTH_LONG);
        View view = snack.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Top gravity moves the bar from its default place at the bottom. The 30 margin is set on
        // the layout params, so it is in pixels, not dp.
        params.gravity = Gravity.TOP;
        params.topMargin = 30;
        view.setLayoutParams(params);
        snack.show();
    }

    /** A toast in white text on the given colour: green for a success, red for a refusal. */
    public static void showMessage(Context context, String msg, int color) {
        // The spaces give the text a little padding inside the tinted background.
        Toast toast = Toast.makeText(context, " " + msg + " ", Toast.LENGTH_SHORT);
        TextView text = toast.getView().findViewById(android.R.id.message);
        // SRC_ATOP tints the toast's own background drawable with the colour resource and keeps
        // its shape.
        toast.getView().getBackground().setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_ATOP);
        text.setTextAppearance(R.style.toastTextStyle);
        text.setTextColor(context.getColor(R.color.white));
        toast.show();
    }
}
