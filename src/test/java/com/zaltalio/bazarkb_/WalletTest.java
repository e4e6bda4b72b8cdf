/*
 * Robolectric tests of the wallet: adding funds through a UPI payment app, withdrawals and their
 * time window, and point transfers. They also cover saving payment numbers, behaviour when every
 * backend call fails, and how WalletAdpter draws each kind of history row. Most tests open the
 * wallet from MainActivity's drawer, click views, settle, and check toasts, snackbars, started
 * intents and balances read back from BackendServer. Withdrawals and transfers go through
 * NewPinActivity, which pin() and enterPin() run with the PIN login() stored, so balances are
 * checked only after it.
 */
package com.zaltalio.bazarkb_;

import static com.zaltalio.bazarkb_.TestSupport.login;
import static com.zaltalio.bazarkb_.TestSupport.server;
import static com.zaltalio.bazarkb_.TestSupport.settle;
import static com.zaltalio.bazarkb_.TestSupport.shown;
import static com.zaltalio.bazarkb_.TestSupport.snackbar;
import static com.zaltalio.bazarkb_.TestSupport.start;
import static com.zaltalio.bazarkb_.TestSupport.text;
import static com.zaltalio.bazarkb_.TestSupport.toast;
import static com.zaltalio.bazarkb_.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.material.navigation.NavigationView;
import com.zaltalio.bazarkb_.activty.AddFundsActivity;
import com.zaltalio.bazarkb_.activty.NewPinActivity;
import com.zaltalio.bazarkb_.activty.ViewTransactionActivity;
import com.zaltalio.bazarkb_.adapter.WalletAdpter;
import com.zaltalio.bazarkb_.fgrgment.AddupiFragment;
import com.zaltalio.bazarkb_.fgrgment.TransferpointFragment;
import com.zaltalio.bazarkb_.fgrgment.WalletFragment;
import com.zaltalio.bazarkb_.fgrgment.WithdrwalPointFragment;
import com.zaltalio.bazarkb_.model.wallethis.WalletListItem;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** MainActivity with the wallet opened from the drawer. */
    private MainActivity wallet() {
        // A new MainActivity is built on every call, which the tests use to pick up settings
        // changed on the backend since the previous one.
        MainActivity main = start(MainActivity.class, null);
        ((NavigationView) main.findViewById(R.id.navigations)).getMenu().performIdentifierAction(R.id.nav_wallet, 0);
        settle();
        assertTrue(shown(main) instanceof WalletFragment);
        return main;
    }

    private void click(Activity a, int id) {
        // settle() follows every click, so any call the click sets off is answered before the
        // caller checks anything.
        a.findViewById(id).performClick();
        settle();
    }

    /** Runs the PIN screen the started intent asks for with the right PIN. */
    private void pin(Activity from) {
        // This consumes the intent the last action started. The PIN screen must finish after the
        // right PIN, and the test checks the effects only after that.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(NewPinActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(enterPin(next).isFinishing());
    }

    /** Opens the PIN screen with that intent and enters the right PIN. */
    private NewPinActivity enterPin(Intent intent) {
        // settle() lets any call made after the PIN entry be answered before the caller checks
        // toasts or whether the screen finished.
        NewPinActivity pin = Robolectric.buildActivity(NewPinActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour}) {
            pin.findViewById(id).performClick();
        }
        settle();
        return pin;
    }

    /** A row of the list as the screen's own adapter draws it. */
    private View row(RecyclerView list, int position) {
        // This makes a holder of view type 0 and binds it at the position, so a row can be read
        // without the list laying itself out. It only fits an adapter with a single view type.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private void saveNumber(MainActivity main, int tile, String number) {
        click(main, tile);
        assertTrue(shown(main) instanceof AddupiFragment);
        type(main, R.id.etNumber, number);
        click(main, R.id.btnSave);
    }

    @Test
    public void addFundsCreditsOnlyASuccessfulUpiPayment() {
        String me = login("9100000001");
        MainActivity main = wallet();
        click(main, R.id.llAddFund);
        Intent start = shadowOf(main).getNextStartedActivity();
        AddFundsActivity add = Robolectric.buildActivity(AddFundsActivity.class, start).setup().get();
        settle();

        // 50 is below the expected minimum of 100, so the screen must refuse with a snackbar and
        // start no payment app.
        type(add, R.id.etAmount, "50");
        click(add, R.id.btnPay);
        assertEquals("Minimum deposit is 100 Pts", snackbar(add));
        assertNull(shadowOf(add).getNextStartedActivity());

        type(add, R.id.etAmount, "500");
        // There are three returns from the payment app: cancelled with no data, OK with
        // Status=FAILURE, and OK with Status=SUCCESS and txnId T42. Only the last may add points.
        String[] results = {null, "txnId=T1&responseCode=ZM&Status=FAILURE&txnRef=x", "txnId=T42&responseCode=00&Status=SUCCESS&txnRef=x"};
        for (int i = 0; i < results.length; i++) {
            // Each click builds a fresh UPI intent. Every one must carry the payee, the name,
            // amount 500, the currency and a non-empty transaction reference in tr.
            click(add, R.id.btnPay);
            Intent pay = shadowOf(add).getNextStartedActivity();
            Uri uri = pay.getData();
            assertEquals(Intent.ACTION_VIEW, pay.getAction());
            assertEquals("upi", uri.getScheme());
            assertEquals("bazarkb@upi", uri.getQueryParameter("pa"));
            assertEquals("Bazar KB Merchant", uri.getQueryParameter("pn"));
            assertEquals("500", uri.getQueryParameter("am"));
            assertEquals("INR", uri.getQueryParameter("cu"));
            assertTrue(uri.getQueryParameter("tr").length() > 0);
            // receiveResult hands the result to the activity as if the payment app had returned
            // it; the first case gets RESULT_CANCELED and no data.
            shadowOf(add).receiveResult(pay, i == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    i == 0 ? null : new Intent().putExtra("response", results[i]));
            settle();
            if (i < 2) {
                assertEquals("Transaction Failed", toast());
                assertEquals(1000, server().balanceOf(me));
            }
        }
        assertEquals("Points added successfully", toast());
        assertTrue(add.isFinishing());
        // 1000 + 500 = 1500. The backend's addFund adds the amount once it lies within the
        // minDeposite and maxDeposite settings.
        assertEquals(1500, server().balanceOf(me));

        ViewTransactionActivity history = Robolectric.buildActivity(ViewTransactionActivity.class).setup().get();
        settle();
        // Row 0 is the newest entry, since the backend adds each entry at the front of the
        // history. Its remark shows the app sent getwayType "upi" and txn_id "T42", taken from the
        // successful response.
        View first = row(history.findViewById(R.id.recwall), 0);
        assertEquals("Points added via upi (txn T42)", text(first, R.id.t28));
        assertEquals("+500", text(first, R.id.t27));
    }

    @Test
    public void withdrawInsideTheWindowPendsAndOutsideShowsTheHours() {
        String me = login("9100000002");
        MainActivity main = wallet();
        // The backend refuses a withdrawal to a method with no saved number, so the PhonePe number
        // is saved first.
        saveNumber(main, R.id.cvPhonePay, "9800000002");

        click(main, R.id.llWithdrawal);
        assertTrue(shown(main) instanceof WithdrwalPointFragment);
        // 1500 is more than the 1000 points held, so the screen must refuse with a snackbar.
        type(main, R.id.etPoints, "1500");
        click(main, R.id.rbPhonePe);
        click(main, R.id.btnWithdraw);
        assertEquals("Insufficient Balance", snackbar(main));
        type(main, R.id.etPoints, "600");
        click(main, R.id.btnWithdraw);
        pin(main);
        assertEquals("Withdraw request submitted", toast());
        // 1000 − 600 = 400. Since reset() leaves the clock unset, the backend takes the points
        // only while the real time of day falls inside the seed's withdraw window.
        assertEquals(400, server().balanceOf(me));

        // Popping the back stack returns to the wallet fragment, whose list must show the new
        // request at the top with stage Pending.
        main.getSupportFragmentManager().popBackStackImmediate();
        settle();
        View first = row(main.findViewById(R.id.recwall), 0);
        assertEquals("Withdraw to PhonePe 9800000002", text(first, R.id.t28));
        assertEquals("-600", text(first, R.id.t27));
        assertEquals("Pending", text(first, R.id.tvReasonStatus));

        // An open time after the close time leaves no time of day inside the window: by the
        // backend's check, every moment is either before 21:00 or after 12:15. The screen must
        // show both times in 12-hour form and answer the withdrawal tile with a dialog instead of
        // opening the fragment.
        server().set("withdrawOpenTime", "21:00:00");
        server().set("withdrawCloseTime", "12:15:00");
        main = wallet();
        assertEquals("Withdraw open time is 9:00 PM", text(main, R.id.t21));
        assertEquals("Withdraw close time is 12:15 PM", text(main, R.id.t22));
        click(main, R.id.llWithdrawal);
        assertTrue(shown(main) instanceof WalletFragment);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Withdraw open time is 9:00 PM\nWithdraw close time is 12:15 PM",
                text(dialog.getWindow().getDecorView(), android.R.id.message));
    }

    @Test
    public void transferMovesPointsAfterPinAndRefusesUnknownOrSuspended() {
        String me = login("9100000003");
        String friend = server().addUser("Friend", "9100000004", "secret1", "4321", 50);
        MainActivity main = wallet();
        click(main, R.id.llTransfer);
        assertTrue(shown(main) instanceof TransferpointFragment);
        // No user has this number, so the check call fails with the backend's "No user with this
        // mobile number" and no PIN screen starts.
        type(main, R.id.etMobile, "9199999999");
        type(main, R.id.etPoints, "100");
        click(main, R.id.btnTransfer);
        assertEquals("No user with this mobile number", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        type(main, R.id.etMobile, "9100000004");
        click(main, R.id.btnTransfer);
        assertEquals("Transfer to Friend", text(main, R.id.tvName));
        // peek leaves the intent queued so pin() can still consume it. The intent must carry
        // Friend's userId as tid and the points as ppoints.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(friend, next.getStringExtra("tid"));
        assertEquals("100", next.getStringExtra("ppoints"));
        pin(main);
        assertEquals("Points transferred to Friend", toast());
        assertEquals(900, server().balanceOf(me));
        // The sender goes from 1000 − 100 to 900, and Friend from 50 + 100 to 150.
        assertEquals(150, server().balanceOf(friend));

        // After a new start-up reads transferStatus "0", the tile must refuse to open the transfer
        // fragment.
        server().set("transferStatus", "0");
        main = wallet();
        click(main, R.id.llTransfer);
        assertTrue(shown(main) instanceof WalletFragment);
        assertEquals("Suspended By Admin", snackbar(main));
    }

    @Test
    public void eachPaymentNumberGoesToItsOwnCall() {
        login("9100000005");
        MainActivity main = wallet();
        int[] tiles = {R.id.cvGPay, R.id.cvPhonePay, R.id.cvPayTm};
        // Each toast is the backend's own text of the method name plus " number saved", so it
        // proves which of the three update calls the tile reached.
        String[] saved = {"Google Pay number saved", "PhonePe number saved", "Paytm number saved"};
        for (int i = 0; i < 3; i++) {
            saveNumber(main, tiles[i], "980000000" + i);
            assertEquals(saved[i], toast());
            assertTrue(shown(main) instanceof WalletFragment);
        }
    }

    @Test
    public void serverErrorsLeaveTheWalletUsable() {
        login("9100000007");
        // The base URL gets "none/" appended, so walletHistory, for example, reaches the path
        // "none/walletHistory-kb.php". The backend does not route that path and answers with HTTP
        // 404.
        TestSupport.httpErrors();
        MainActivity main = wallet();
        assertEquals("History Not Found", toast());
        // Clearing the toasts makes the next check prove that the history screen shows its own
        // "History Not Found".
        ShadowToast.reset();
        Robolectric.buildActivity(ViewTransactionActivity.class).setup();
        settle();
        assertEquals("History Not Found", toast());
        // These are a withdrawal request and a transfer request, given as PIN screen extras. The
        // transfer uses the same tid and ppoints keys as the intent checked in the transfer test.
        Intent[] asks = {new Intent().putExtra("pay_money", "withdraw_money").putExtra("ppoints", "600").putExtra("types", "phonepe"),
                new Intent().putExtra("tid", "1").putExtra("ppoints", "100")};
        for (Intent ask : asks) {
            NewPinActivity pin = enterPin(ask);
            assertEquals("Something Went Wrong", toast());
            // On a failed call the PIN screen must stay open and show no dialog.
            assertFalse(pin.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        }

        // server() sets bazarkb.api.url back to the working address. The refresh after it is
        // expected to reach the backend, so the withdrawal tile then opens its fragment.
        server();
        ((WalletFragment) shown(main)).onRefresh();
        settle();
        click(main, R.id.llWithdrawal);
        assertTrue(shown(main) instanceof WithdrwalPointFragment);
    }

    @Test
    public void walletAdapterDrawsEachKindOfRow() {
        login("9100000006");
        ViewTransactionActivity screen = Robolectric.buildActivity(ViewTransactionActivity.class).setup().get();
        settle();
        RecyclerView list = screen.findViewById(R.id.recwall);
        // There are five rows: a plain credit, a plain debit, and three withdrawal requests with
        // stage Pending, Approved and Rejected, the last carrying a remark.
        ArrayList<WalletListItem> items = new Gson().fromJson("["
                + "{remark:'in',date:'d',balanceType:'plus',amount:'5',requestStatus:'0',requestStage:'',requestRemark:''},"
                + "{remark:'out',date:'d',balanceType:'minus',amount:'6',requestStatus:'0',requestStage:'',requestRemark:''},"
                + "{remark:'w',date:'d',balanceType:'minus',amount:'7',requestStatus:'1',requestStage:'Pending',requestRemark:''},"
                + "{remark:'w',date:'d',balanceType:'plus',amount:'8',requestStatus:'1',requestStage:'Approved',requestRemark:''},"
                + "{remark:'w',date:'d',balanceType:'minus',amount:'9',requestStatus:'1',requestStage:'Rejected',requestRemark:'bad number'}]",
                new TypeToken<ArrayList<WalletListItem>>() { }.getType());
        list.setAdapter(new WalletAdpter(screen, items));
        int[][] expected = {
                // t27 colour, icon, icon background, status shown, status colour, info shown
                {R.color.green, R.drawable.ic_plus, R.drawable.bg_circle_green, View.GONE, 0, View.GONE},
                {R.color.red, R.drawable.ic_minus, R.drawable.bg_circle_red, View.GONE, 0, View.GONE},
                {R.color.red, R.drawable.ic_minus, R.drawable.ic_pending, View.VISIBLE, R.color.btncolor, View.GONE},
                {R.color.green, R.drawable.ic_minus, R.drawable.bg_circle_red, View.VISIBLE, R.color.green, View.GONE},
                {R.color.red, R.drawable.ic_minus, R.drawable.bg_circle_red, View.VISIBLE, R.color.red, View.VISIBLE}};
        String[] amounts = {"+5", "-6", "-7", "+8", "-9"};
        for (int i = 0; i < expected.length; i++) {
            View r = row(list, i);
            TextView t27 = r.findViewById(R.id.t27), status = r.findViewById(R.id.tvReasonStatus);
            ImageView icon = r.findViewById(R.id.inMinusPlus);
            assertEquals(amounts[i], t27.getText().toString());
            assertEquals(screen.getColor(expected[i][0]), t27.getCurrentTextColor());
            assertEquals(expected[i][1], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(expected[i][2], shadowOf(icon.getBackground()).getCreatedFromResId());
            assertEquals(expected[i][3], status.getVisibility());
            // A status colour of 0 marks rows whose status is hidden, so their status text and
            // colour go unchecked.
            if (expected[i][4] != 0) {
                assertEquals(items.get(i).getRequestStage(), status.getText().toString());
                assertEquals(screen.getColor(expected[i][4]), status.getCurrentTextColor());
            }
            assertEquals(expected[i][5], r.findViewById(R.id.ivInfo).getVisibility());
            assertEquals(expected[i][5], r.findViewById(R.id.tvReasonToolTip).getVisibility());
        }
        assertEquals("bad number", text(row(list, 4), R.id.tvReasonToolTip));
    }
}
