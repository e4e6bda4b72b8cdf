/*
 * Runs the launcher once under Robolectric against the local BackendServer and prints the backend
 * address, the screen the launcher opens and the texts that screen shows. start() resets state,
 * builds SplashActivity and then builds whichever Activity class its started intent names. It
 * settles pending calls and walks the window's view tree with show().
 */
package com.zaltalio.bazarkb_;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test; run it with `mvn -B test -Dtest=StartApp`): the stub backend on
 * 127.0.0.1 and the launcher under Robolectric, then the screen that is up and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.reset();
        System.out.println("Backend stand-in at " + System.getProperty("bazarkb.api.url"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        TestSupport.settle();
        System.out.println("Screen up: " + type.getSimpleName());
        show(screen.getWindow().getDecorView());
    }

    private static void show(View view) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // EditText is also a TextView, so it is told apart here and printed by its hint; blank
            // texts are left out.
            String shown = view instanceof EditText ? "field: " + text.getHint() : text.getText().toString();
            if (!shown.trim().isEmpty()) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
