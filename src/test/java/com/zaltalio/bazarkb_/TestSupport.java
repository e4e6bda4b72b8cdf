package com.zaltalio.bazarkb_;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.squareup.picasso.PicassoProvider;
import com.zaltalio.bazarkb_.apiclient.APIClient;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: the stub backend, waiting for its answers, a logged-in user. */
public final class TestSupport {

    /**
     * The first call starts the server. Every call points bazarkb.api.url at it again, which is
     * how httpErrors() is undone.
     */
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

    /** Points the app at a path where the stub backend answers every call with HTTP 404; server() points it back. */
    public static void httpErrors() {
        // With "none/" in front, the name cut from each -kb.php path matches no route, so every
        // call gets 404. Calling this twice stacks the segment.
        System.setProperty("bazarkb.api.url", System.getProperty("bazarkb.api.url") + "none/");
    }

    /** Waits until no call is in flight and the main looper has run all that the answers posted. */
    public static void settle() {
        // The cast holds only while APIClient builds on a plain OkHttpClient. Its dispatcher is
        // the only view of the calls in flight.
        OkHttpClient client = (OkHttpClient) APIClient.getClient().callFactory();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The limit is 15 s in all. After that this returns quietly, and the test's own assertions
        // fail instead.
        long end = System.currentTimeMillis() + 15000;
        // This loops because running posted work can start new calls, and those need waiting for
        // too.
        do {
            while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // Answers posted to the main looper queue up while calls run and are executed only
            // here.
            main.idle();
        } while ((client.dispatcher().runningCallsCount() > 0 || !main.isIdle()) && System.currentTimeMillis() < end);
    }

    /** A verified user with 1000 points and M-PIN 1234, logged in as the app stores it. */
    public static String login(String mobile) {
        // addUser updates an existing user with this mobile, so repeating a number keeps one
        // account.
        String userId = server().addUser("Test User", mobile, "secret1", "1234", 1000);
        Context context = RuntimeEnvironment.getApplication();
        // These are the prefs the launcher reads to treat the user as logged in. M_PIN must match
        // the 1234 given to the server.
        context.getSharedPreferences("myprefs", 0).edit()
                .putString("User_ID", userId).putString("MOBILE", mobile).putString("FIRSTNAME", "Test User")
                .putString("M_PIN", "1234").putString("", "login").commit();
        return userId;
    }

    /** Starts the screen and waits for the calls it makes at its start. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The fragment MainActivity shows in fragment_container. */
    public static Fragment shown(MainActivity main) {
        // Null while nothing has been added to fragment_container.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The latest toast's text, without the padding the coloured toasts add. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast().trim();
    }

    /** The text of the Snackbar shown in the activity, or null. */
    public static String snackbar(Activity activity) {
        // Pending main-looper work runs first, so a Snackbar shown from a posted task is already
        // in the view tree.
        shadowOf(Looper.getMainLooper()).idle();
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no Snackbar has been shown in this activity.
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
