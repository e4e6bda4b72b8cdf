/*
 * Robolectric tests of how the app starts. They check where the launcher sends a user, how the PIN
 * screen treats a wrong and the right PIN, which screen each drawer item opens, and how
 * MainActivity reacts to checkLogin for an unknown user or with maintenance on. Each test logs a
 * user in by writing preferences through TestSupport. It then builds each activity from the intent
 * the previous one started, calling settle() wherever backend answers must be on screen before the
 * asserts.
 */
package com.zaltalio.bazarkb_;

import static com.zaltalio.bazarkb_.TestSupport.server;
import static com.zaltalio.bazarkb_.TestSupport.settle;
import static com.zaltalio.bazarkb_.TestSupport.shown;
import static com.zaltalio.bazarkb_.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;


import com.google.android.material.navigation.NavigationView;
import com.zaltalio.bazarkb_.activty.ForgetPasswordActivity;
import com.zaltalio.bazarkb_.activty.LoginActivity;
import com.zaltalio.bazarkb_.activty.MainTaincwActivity;
import com.zaltalio.bazarkb_.activty.NewPinActivity;
import com.zaltalio.bazarkb_.activty.ViewTransactionActivity;
import com.zaltalio.bazarkb_.fgrgment.ProfileFragment;
import com.zaltalio.bazarkb_.fgrgment.WalletFragment;
import com.zaltalio.bazarkb_.fgrgment.hOmeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private Intent launch() {
        // setup() takes the splash through create, start and resume, and by then it must have
        // finished itself. A new splash is built on every call, so the intent it starts reflects
        // the preferences as they are at that moment.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherSendsNewInstallToLoginAndLoggedInUserToPin() {
        // With nothing stored, the launcher goes to login. Once login() has stored User_ID, M_PIN
        // and the rest, the same launcher goes to the PIN screen instead.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        TestSupport.login("9000000001");
        assertEquals(NewPinActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void rightPinOpensHomeWithBalanceAndWrongPinStays() {
        TestSupport.login("9000000002");
        NewPinActivity pin = Robolectric.buildActivity(NewPinActivity.class, launch()).setup().get();
        // These keys differ from the accepted entry (tvOne, tvTwo, tvThree, tvFour, matching the
        // M-PIN 1234 that login() stored) only in the last key, so the screen must toast and start
        // nothing.
        for (int id : new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFive}) {
            pin.findViewById(id).performClick();
        }
        assertEquals("Incoreect Pin ..", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(pin).getNextStartedActivity());
        // The retry begins with tvClear, so the four presses after it are the whole entry.
        pin.findViewById(R.id.tvClear).performClick();
        for (int id : new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour}) {
            pin.findViewById(id).performClick();
        }
        Intent next = shadowOf(pin).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // MainActivity's start-up calls must be answered before the balance is read. "1000" is the
        // balance login() gave the user, which checkLogin returns as balanceAvailable.
        settle();
        assertTrue(shown(main) instanceof hOmeFragment);
        assertEquals("1000", ((TextView) main.findViewById(R.id.tvrs)).getText().toString());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        TestSupport.login("9000000003");
        MainActivity main = start(MainActivity.class, null);
        NavigationView nav = main.findViewById(R.id.navigations);
        nav.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        settle();
        assertTrue(shown(main) instanceof ProfileFragment);
        nav.getMenu().performIdentifierAction(R.id.nav_wallet, 0);
        settle();
        assertTrue(shown(main) instanceof WalletFragment);
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        settle();
        assertTrue(shown(main) instanceof hOmeFragment);
        // The transactions and change-password items start an activity rather than swapping the
        // fragment, so their intents are read without settle().
        nav.getMenu().performIdentifierAction(R.id.nav_transactions, 0);
        assertEquals(ViewTransactionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_change_password, 0);
        Intent change = shadowOf(main).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("change_password", change.getStringExtra("mAction"));
    }

    @Test
    public void checkloginSendsUnknownUserToLoginAndShowsMaintenance() {
        TestSupport.login("9000000004");
        // The backend issues user ids from a counter, so it never issued this one and checkLogin
        // answers "User not found" with status false. The screen is then expected to finish and
        // open login.
        RuntimeEnvironment.getApplication().getSharedPreferences("myprefs", 0).edit().putString("User_ID", "no-such-user").commit();
        MainActivity main = start(MainActivity.class, null);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login("9000000005");
        // These keys only reach the app if the seed's settings already hold them. checkLogin
        // copies just the seed's settings keys, taking each value from the overrides when one is
        // set.
        server().set("maintainence_status", "1");
        server().set("app_maintainence_msg", "Back at noon");
        main = start(MainActivity.class, null);
        Intent maintenance = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTaincwActivity.class.getName(), maintenance.getComponent().getClassName());
        MainTaincwActivity screen = Robolectric.buildActivity(MainTaincwActivity.class, maintenance).setup().get();
        assertEquals("Back at noon", ((TextView) screen.findViewById(R.id.tvmains)).getText().toString());
    }
}
