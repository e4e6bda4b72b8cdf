/*
 * Robolectric tests that drive the account screens as a user would, through login, signup with
 * OTP, forgotten password, logged-in password change, profile edit, logout, server failures and
 * the contact links. Each test types into real views, clicks, lets the TestSupport server answer
 * through settle(), and then reads the next started intent to see which screen opened. A null
 * intent is how a test proves a refusal. Results are checked in three places: the "myprefs"
 * SharedPreferences, the latest toast, snackbar or dialog, and the server's own state.
 */
package com.zaltalio.bazarkb_;

import static com.zaltalio.bazarkb_.TestSupport.server;
import static com.zaltalio.bazarkb_.TestSupport.settle;
import static com.zaltalio.bazarkb_.TestSupport.snackbar;
import static com.zaltalio.bazarkb_.TestSupport.start;
import static com.zaltalio.bazarkb_.TestSupport.toast;
import static com.zaltalio.bazarkb_.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.zaltalio.bazarkb_.activty.ChangePasswordActivity;
import com.zaltalio.bazarkb_.activty.ForgetPasswordActivity;
import com.zaltalio.bazarkb_.activty.LoginActivity;
import com.zaltalio.bazarkb_.activty.SignupActivity;
import com.zaltalio.bazarkb_.activty.VerigfyOTpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Every test assumes a fresh start. For example, loginChecksMobileAndPassword asserts that
        // User_ID is still null after a failed login, which would not hold if an earlier test's
        // session were left behind.
        TestSupport.reset();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. The screens keep the session keys in this file, and the
        // tests read User_ID, FIRSTNAME, MOBILE, M_PIN and EMAIL from it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myprefs", 0);
    }

    /** Clicks the view, waits for the server, and gives the screen the activity then opened (or null). */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
        // getNextStartedActivity removes the intent it returns, so each click sees only what that
        // click started. A null result means no screen opened.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        // Only the target class name is compared; extras are not, so tests that need them read
        // them separately (e.g. "otp", "gameid").
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static Intent login(String mobile, String password) {
        // A fresh LoginActivity per call, so a second login() does not see text left in the fields
        // by the first.
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.tv_Mobileid, mobile);
        type(login, R.id.tv_Passwordid, password);
        return click(login, R.id.btn_Loginid);
    }

    @Test
    public void signUpThenOtpLogsIn() {
        Intent signupIntent = click(start(LoginActivity.class, null), R.id.tv_Regterid);
        assertOpens(SignupActivity.class, signupIntent);
        SignupActivity signup = start(SignupActivity.class, signupIntent);
        type(signup, R.id.et_Name, "Asha");
        type(signup, R.id.et_Mobile, "9800000001");
        type(signup, R.id.et_Password, "secret1");
        type(signup, R.id.et_Mpin, "4321");
        Intent otpIntent = click(signup, R.id.btn_Signup);
        assertOpens(VerigfyOTpActivity.class, otpIntent);

        VerigfyOTpActivity otp = start(VerigfyOTpActivity.class, otpIntent);
        // Remembers the dialog on screen before pressing verify with an empty OTP. The assertSame
        // below shows the empty check returns before any new progress dialog is shown.
        Dialog signupProgress = ShadowDialog.getLatestDialog();
        assertNull(click(otp, R.id.btn_Otp));
        assertEquals("Please Enter OTP ", snackbar(otp));
        assertSame(signupProgress, ShadowDialog.getLatestDialog());
        // A wrong code opens nothing and leaves the OTP screen open, so the user can retry on the
        // same screen.
        type(otp, R.id.tv_Otpid, "0000");
        assertNull(click(otp, R.id.btn_Otp));
        assertFalse(otp.isFinishing());
        // otpOf reads the code the server issued to this mobile, so the test does not depend on
        // how codes are generated.
        type(otp, R.id.tv_Otpid, server().otpOf("9800000001"));
        assertOpens(MainActivity.class, click(otp, R.id.btn_Otp));
        assertEquals("Asha", prefs().getString("FIRSTNAME", ""));
        assertEquals("9800000001", prefs().getString("MOBILE", ""));
        assertEquals("4321", prefs().getString("M_PIN", ""));
        // The user id is assigned by the server, so only its presence is checked.
        assertFalse(prefs().getString("User_ID", "").isEmpty());
    }

    @Test
    public void loginChecksMobileAndPassword() {
        String userId = server().addUser("Ravi", "9800000002", "secret1", "1234", 0);
        LoginActivity login = start(LoginActivity.class, null);
        // Nine digits is rejected on the device. No dialog is ever created, which shows the check
        // runs before any request is sent.
        type(login, R.id.tv_Mobileid, "980000000");
        type(login, R.id.tv_Passwordid, "secret1");
        assertNull(click(login, R.id.btn_Loginid));
        assertEquals("Please Enter Valid Mobile Number", snackbar(login));
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong password opens nothing and must not store a session.
        assertNull(login("9800000002", "wrong1"));
        assertNull(prefs().getString("User_ID", null));
        assertOpens(MainActivity.class, login("9800000002", "secret1"));
        assertEquals(userId, prefs().getString("User_ID", ""));
        assertEquals("Ravi", prefs().getString("FIRSTNAME", ""));

        // Only onCreate runs here, without onStart or onResume, so the login button has to work on
        // an activity that was never resumed.
        LoginActivity beforeToken = Robolectric.buildActivity(LoginActivity.class).create().get();
        type(beforeToken, R.id.tv_Mobileid, "9800000002");
        type(beforeToken, R.id.tv_Passwordid, "secret1");
        assertOpens(MainActivity.class, click(beforeToken, R.id.btn_Loginid));
    }

    @Test
    public void forgottenPasswordIsResetThroughOtp() {
        server().addUser("Mina", "9800000003", "secret1", "1234", 0);
        Intent forgot = click(start(LoginActivity.class, null), R.id.bs_Forgortid);
        ForgetPasswordActivity phone = start(ForgetPasswordActivity.class, forgot);
        type(phone, R.id.tv_Phoneid, "9800000003");
        Intent otpIntent = click(phone, R.id.btn_Verify);
        // The forgotten-password path passes no "otp" extra, so the code is checked by the server
        // and not on the device.
        assertNull(otpIntent.getStringExtra("otp"));
        VerigfyOTpActivity otp = start(VerigfyOTpActivity.class, otpIntent);
        type(otp, R.id.tv_Otpid, "0000");
        // A wrong code still lets ChangePasswordActivity open. The rejection only comes when the
        // update is sent, and it is shown as the "Invalid OTP" toast.
        ChangePasswordActivity guessed = start(ChangePasswordActivity.class, click(otp, R.id.btn_Otp));
        type(guessed, R.id.et_NewPassid, "newpass1");
        type(guessed, R.id.et_ConfirmPassid, "newpass1");
        assertNull(click(guessed, R.id.btn_Update));
        assertEquals("Invalid OTP", toast());
        type(otp, R.id.tv_Otpid, server().otpOf("9800000003"));
        Intent change = click(otp, R.id.btn_Otp);
        assertOpens(ChangePasswordActivity.class, change);

        ChangePasswordActivity password = start(ChangePasswordActivity.class, change);
        type(password, R.id.et_NewPassid, "newpass1");
        // Mismatched confirmation is refused with a toast and no screen change; matching values
        // then send the user back to login.
        type(password, R.id.et_ConfirmPassid, "newpass2");
        assertNull(click(password, R.id.btn_Update));
        assertEquals("Passwords mismatched", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_ConfirmPassid, "newpass1");
        assertOpens(LoginActivity.class, click(password, R.id.btn_Update));
        // After the reset the old password no longer works, and the new one does.
        assertNull(login("9800000003", "secret1"));
        assertOpens(MainActivity.class, login("9800000003", "newpass1"));
    }

    @Test
    public void loggedInChangePasswordRefusesAnotherMobile() {
        // Creates a logged-in session for 9800000004. With mAction "change_password", the phone
        // screen refuses any other number.
        TestSupport.login("9800000004");
        Intent intent = new Intent().putExtra("mAction", "change_password");
        ForgetPasswordActivity phone = start(ForgetPasswordActivity.class, intent);
        type(phone, R.id.tv_Phoneid, "9800000005");
        assertNull(click(phone, R.id.btn_Verify));
        assertEquals("Mobile Number is not valid.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileSavesAndLogsOut() {
        TestSupport.login("9800000006");
        MainActivity main = start(MainActivity.class, null);
        NavigationView nav = main.findViewById(R.id.navigations);
        // Opens the profile through the drawer menu; settle() lets the profile load before fields
        // are edited.
        nav.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        settle();
        click(main, R.id.btn_save);
        type(main, R.id.etnme, "Neha");
        // "neha@mail" has no dotted domain and is refused; "neha@Mail-2.co.in" (capital, hyphen,
        // two-part suffix) is accepted. The double space in the expected message matches the app's
        // text exactly.
        type(main, R.id.etemails, "neha@mail");
        click(main, R.id.btn_save);
        assertEquals("Please Enter Valid  Email Address", snackbar(main));
        type(main, R.id.etemails, "neha@Mail-2.co.in");
        click(main, R.id.btn_save);
        assertEquals("Neha", prefs().getString("FIRSTNAME", ""));
        assertEquals("neha@Mail-2.co.in", prefs().getString("EMAIL", ""));
        // Saving also refreshes the drawer header name, not just the stored FIRSTNAME.
        TextView header = nav.getHeaderView(0).findViewById(R.id.hearusername);
        assertEquals("Neha", header.getText().toString());

        main.findViewById(R.id.imglogout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // yess is the confirm button of the logout dialog; confirming clears User_ID and returns
        // to LoginActivity.
        dialog.findViewById(R.id.yess).performClick();
        assertNull(prefs().getString("User_ID", null));
        assertOpens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void serverErrorsAreToldAndCloseTheProgress() {
        TestSupport.login("9800000007");
        // From here on, server calls fail; each screen must both hide its progress dialog and
        // report the failure.
        TestSupport.httpErrors();
        assertNull(login("9800000007", "secret1"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something Went Wrong", toast());

        VerigfyOTpActivity otp = start(VerigfyOTpActivity.class, new Intent().putExtra("mobile", "9800000007"));
        type(otp, R.id.tv_Otpid, "1234");
        // Verify and resend are both checked, because each shows its own progress dialog that has
        // to be closed when the request fails.
        for (int button : new int[]{R.id.btn_Otp, R.id.btn_Resend}) {
            assertNull(click(otp, button));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        MainActivity main = start(MainActivity.class, null);
        ((NavigationView) main.findViewById(R.id.navigations)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        settle();
        click(main, R.id.btn_save);
        type(main, R.id.etemails, "ravi@mail.com");
        click(main, R.id.btn_save);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored name stays as it was before the failed save, so a failed save does not
        // overwrite the stored profile.
        assertEquals("Test User", prefs().getString("FIRSTNAME", ""));
    }

    @Test
    public void callAndWhatsappUseTheContactNumbers() {
        LoginActivity login = start(LoginActivity.class, null);
        // The dial intent only pre-fills the number; it does not place a call.
        Intent dial = click(login, R.id.img_Callid);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000001", dial.getDataString());
        Intent chat = click(login, R.id.img_Whatsid);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // On this screen the WhatsApp link carries no "/?text=" suffix, unlike the home screen's
        // link in GamesTest.
        assertEquals("https://wa.me/9000000002", chat.getDataString());
    }
}
