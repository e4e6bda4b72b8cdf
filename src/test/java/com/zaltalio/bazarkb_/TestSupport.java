package com.zaltalio.bazarkb_;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.squareup.picasso.PicassoProvider;
import com.zaltalio.bazarkb_.apiclient.APIClient;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What every job test shares: the stub backend, waiting for its answers, a logged-in user. */
public final class TestSupport {

    public static BackendServer server() {
        return BackendServer.startLocal();
    }

    /**
     * Before each test: the seed state, and Picasso's provider, which a device creates at the app's
     * start and Robolectric only on first use.
     */
    public static void reset() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zaltalio.bazarkb_.com.squareup.picasso");
        server().reset();
    }

    /** Waits until no call is in flight and the main looper has run all that the answers posted. */
    public static void settle() {
        OkHttpClient client = (OkHttpClient) APIClient.getClient().callFactory();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        do {
            while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            main.idle();
        } while ((client.dispatcher().runningCallsCount() > 0 || !main.isIdle()) && System.currentTimeMillis() < end);
    }

    /** A verified user with 1000 points and M-PIN 1234, logged in as the app stores it. */
    public static String login(String mobile) {
        String userId = server().addUser("Test User", mobile, "secret1", "1234", 1000);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("myprefs", 0).edit()
                .putString("User_ID", userId).putString("MOBILE", mobile).putString("FIRSTNAME", "Test User")
                .putString("M_PIN", "1234").putString("", "login").commit();
        return userId;
    }

    /** The text of the Snackbar shown in the activity, or null. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
