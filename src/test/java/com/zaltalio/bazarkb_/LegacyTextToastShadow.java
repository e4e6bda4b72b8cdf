package com.zaltalio.bazarkb_;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's ShadowToast.makeText() never creates a view, whatever the targetSdkVersion,
 * so Toast.getView() is always null. This shadow restores what a device does for apps with
 * targetSdkVersion <= 29: a text toast gets the framework transient_notification view
 * (which contains android.R.id.message). Registered in robolectric.properties (shadows=...).
 */
@Implements(Toast.class)
public class LegacyTextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, int resId, int duration) {
        // Resolves the string and delegates, so both overloads get a view.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        // Attaches the framework text view so getView() and android.R.id.message lookups behave as
        // on a device.
        toast.setView(ToastPresenter.getTextToastView(context, text));
        return toast;
    }
}
