/*
 * Robolectric tests of the logged-in home screen, the game tiles, the bid screens and the starline
 * slots, run against the TestSupport server. setUp logs in one mobile and keeps its userId, so
 * tests can check the server balance and wallet history after bidding. The helpers follow the
 * order a user would take: home() sets the server clock and opens MainActivity, play() picks a
 * market, tile() opens a game, add() and submit() fill and send a StarBidActivity cart. history()
 * reads the wallet remarks back through the app's own Retrofit client.
 */
package com.zaltalio.bazarkb_;

import static com.zaltalio.bazarkb_.TestSupport.server;
import static com.zaltalio.bazarkb_.TestSupport.settle;
import static com.zaltalio.bazarkb_.TestSupport.shown;
import static com.zaltalio.bazarkb_.TestSupport.start;
import static com.zaltalio.bazarkb_.TestSupport.text;
import static com.zaltalio.bazarkb_.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;
import com.zaltalio.bazarkb_.activty.HalfSangamActivity;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.fgrgment.GamesFragment;
import com.zaltalio.bazarkb_.fgrgment.StarGamesFragment;
import com.zaltalio.bazarkb_.model.wallethis.WalletListItem;
import com.zaltalio.bazarkb_.starline.StarBidActivity;
import com.zaltalio.bazarkb_.starline.StarDoubleActivity;
import com.zaltalio.bazarkb_.starline.StarSingleGameActivity;
import com.zaltalio.bazarkb_.starline.StarSinglePannaActivity;
import com.zaltalio.bazarkb_.starline.StarTripalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The tall h1200dp screen lets every list row be laid out. findViewHolderForAdapterPosition
 * returns null for rows that are not laid out, and row() would then throw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GamesTest {
    String userId;

    @Before
    public void setUp() {
        TestSupport.reset();
        // This userId is what balanceOf and walletHistory are queried with later.
        userId = TestSupport.login("9100000001");
    }

    private MainActivity home(String clock) {
        // The server clock decides whether a market is open. KALYAN MORNING runs 10:00:00 -
        // 11:00:00, so at "09:00" it shows "Betting open", and at "12:00" Play answers "Betting is
        // closed for today".
        server().set("clock", clock);
        return start(MainActivity.class, null);
    }

    private View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Throws a NullPointerException if the position has no laid-out view holder, for example
        // when the list has fewer rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps Play on the market at that position of the home list. */
    private void play(MainActivity main, int position) {
        row(main, R.id.recyclerViewrowitem, position).findViewById(R.id.tvPlay).performClick();
        settle();
    }

    /** Taps a game tile and opens the screen it starts. */
    private <T extends Activity> T tile(MainActivity main, int position, Class<T> type) {
        // Tile positions used below: 0 single digit, 1 single panna, 2 double, 3 triple, 4 half
        // sangam. The starline menu has only the first four.
        row(main, R.id.recgames, position).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private void add(StarBidActivity bid, String entry, String panna, String points) {
        ((TextView) bid.findViewById(R.id.etDigit)).setText(entry);
        ((TextView) bid.findViewById(R.id.etPanna)).setText(panna);
        ((TextView) bid.findViewById(R.id.etPoints)).setText(points);
        // setText bypasses typing; etPanna is left empty except for half sangam, where it holds
        // the second number.
        bid.findViewById(R.id.btnAdd).performClick();
    }

    private int rows(StarBidActivity bid) {
        // Counts entries in the cart, which only grows when btnAdd's checks pass.
        return ((RecyclerView) bid.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** Submits, confirms in the dialog and waits for the answer. */
    private void submit(StarBidActivity bid) {
        bid.findViewById(R.id.btnSubmit).performClick();
        // btnSubmit only opens a confirm dialog; the request is sent once the positive button is
        // pressed, and settle() waits for the answer.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void bidOnce(StarBidActivity bid, String entry, String panna) {
        add(bid, entry, panna, "10");
        submit(bid);
        assertEquals("Bid placed successfully", toast());
        // A successful bid closes the bid screen.
        assertTrue(bid.isFinishing());
    }

    private List<String> history() throws Exception {
        List<String> remarks = new ArrayList<>();
        // execute() runs synchronously. Remarks come back in the server's order, so single-bid
        // tests can compare the whole list as a string.
        for (WalletListItem item : APIClient.getClient().create(APIInterface.class)
                .walletHistory(userId).execute().body().getWalletList()) {
            remarks.add(item.getRemark());
        }
        return remarks;
    }

    @Test
    public void homeShowsMarketsBannersAndContactLinks() {
        // With bettingStatus "0", linearLayout4 is hidden, as the GONE check below confirms.
        server().set("bettingStatus", "0");
        MainActivity main = home("09:00");
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recyclerViewrowitem)).getAdapter().getItemCount());
        View first = row(main, R.id.recyclerViewrowitem, 0);
        assertEquals("KALYAN MORNING", text(first, R.id.tvName));
        assertEquals("10:00:00 - 11:00:00", text(first, R.id.tvTime));
        assertEquals("189-83-256", text(first, R.id.tvResult));
        assertEquals("Betting open", text(first, R.id.tvMsg));
        // The mpager pager and the image slider's inner pager each show two pages.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mpager)).getAdapter().getCount());
        SliderView slider = main.findViewById(R.id.image_Slider);
        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout4).getVisibility());

        main.findViewById(R.id.llWhatsappId).performClick();
        Intent whatsapp = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        // The home WhatsApp link ends in an empty "/?text=" parameter.
        assertEquals("https://wa.me/9000000002/?text=", whatsapp.getDataString());
        main.findViewById(R.id.dpBossId).performClick();
        Intent dpBoss = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dpBoss.getAction());
        assertEquals("https://dpboss.example.com/", dpBoss.getDataString());
    }

    @Test
    public void homeSurvivesServerErrorsAndEarlyTaps() {
        TestSupport.httpErrors();
        MainActivity main = start(MainActivity.class, null);
        // tv_Empty stays visible after a failed list load. A dpBoss tap before its link has loaded
        // opens nothing instead of crashing.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_Empty).getVisibility());
        main.findViewById(R.id.dpBossId).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void playOpensGamesOrSaysClosedAndChartOpensSummary() {
        MainActivity main = home("12:00");
        play(main, 0);
        assertEquals("Betting is closed for today", TestSupport.snackbar(main));

        row(main, R.id.recyclerViewrowitem, 0).findViewById(R.id.imgChart).performClick();
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), chart.getComponent().getClassName());
        // The chart intent passes the market id as a string extra, "1" for the first row.
        assertEquals("1", chart.getStringExtra("ids"));
        // setup() runs the full lifecycle, so the summary screen fetches its chart, and settle()
        // waits for it.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, chart).setup().get();
        settle();
        assertEquals(3, ((RecyclerView) summary.findViewById(R.id.recyclerChart)).getAdapter().getItemCount());
        View cells = row(summary, R.id.recyclerChart, 0);
        // Each chart row has three cells, read left, middle and right.
        assertEquals("127 04 112", text(cells, R.id.tvleft) + " " + text(cells, R.id.tvmid) + " " + text(cells, R.id.tvright));

        play(main, 1);
        assertTrue(shown(main) instanceof GamesFragment);
        assertEquals("MILAN DAY", ((TextView) main.findViewById(R.id.tv1)).getText().toString());
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.recgames)).getAdapter().getItemCount());
        // From market 1, the half sangam tile passes gameid "2" and session "open".
        HalfSangamActivity half = tile(main, 4, HalfSangamActivity.class);
        assertEquals("2", half.getIntent().getStringExtra("gameid"));
        assertEquals("open", half.getIntent().getStringExtra("gamesession"));
    }

    @Test
    public void singleDigitBidChecksRowsLimitsAndBalance() throws Exception {
        MainActivity main = home("09:00");
        play(main, 0);
        StarBidActivity bid = tile(main, 0, StarSingleGameActivity.class);
        // 9 and 10001 are just outside the 10..10000 range, and "55" is refused as a single digit;
        // none of these adds a row.
        add(bid, "5", "", "9");
        assertEquals("Points must be between 10 and 10000", toast());
        add(bid, "5", "", "10001");
        assertEquals("Points must be between 10 and 10000", toast());
        add(bid, "55", "", "10");
        assertEquals("Enter a valid number", toast());
        assertEquals(0, rows(bid));

        add(bid, "5", "", "10");
        add(bid, "7", "", "20");
        // 10 + 20 + 1000 = 1030 points is more than the balance (1000, since the 20-point bid
        // below leaves 980), so submit refuses before any dialog appears.
        add(bid, "3", "", "1000");
        assertEquals(3, rows(bid));
        bid.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Insufficient balance", toast());
        settle();
        // Removes row 2 before row 0 so the earlier row keeps its position; only 7 for 20 points
        // remains.
        row(bid, R.id.recycler, 2).findViewById(R.id.ivClose).performClick();
        settle();
        row(bid, R.id.recycler, 0).findViewById(R.id.ivClose).performClick();
        settle();
        assertEquals(1, rows(bid));
        View left = row(bid, R.id.recycler, 0);
        assertEquals("7 20", text(left, R.id.tvDigitValue) + " " + text(left, R.id.tvPointValue));

        submit(bid);
        assertEquals("Bid placed successfully", toast());
        assertTrue(bid.isFinishing());
        assertEquals(980, server().balanceOf(userId));
        // Remarks read "<market> <game> (<session>) <entry>".
        assertEquals("[KALYAN MORNING Single Digit (open) 7]", history().toString());
    }

    @Test
    public void otherTypesAndHalfSangamInBothSessionsSubmit() throws Exception {
        // At 15:00, market 2 bids in the open session and MILAN DAY (market 1) in the close
        // session, as the remarks below show.
        MainActivity main = home("15:00");
        play(main, 2);
        bidOnce(tile(main, 1, StarSinglePannaActivity.class), "123", "");
        bidOnce(tile(main, 2, StarDoubleActivity.class), "112", "");
        bidOnce(tile(main, 3, StarTripalActivity.class), "111", "");
        // Half sangam joins its two entries with a dash in the remark, e.g. "5-123".
        bidOnce(tile(main, 4, HalfSangamActivity.class), "5", "123");
        // Goes back from the games list to the home list, so another market can be played.
        main.getSupportFragmentManager().popBackStack();
        settle();
        play(main, 1);
        HalfSangamActivity close = tile(main, 4, HalfSangamActivity.class);
        add(close, "4", "321", "10");
        // "321" is refused with this second number, while "550" is accepted below.
        assertEquals("Enter a valid number", toast());
        bidOnce(close, "4", "550");
        // Five bids of 10 points from 1000 leave 950.
        assertEquals(950, server().balanceOf(userId));
        List<String> remarks = history();
        for (String remark : new String[]{"KALYAN Single Panna (open) 123", "KALYAN Double Panna (open) 112",
                "KALYAN Triple Panna (open) 111", "KALYAN Half Sangam (open) 5-123", "MILAN DAY Half Sangam (close) 4-550"}) {
            // Only membership is checked, so the order of history entries does not matter here.
            assertTrue(remark + " in " + remarks, remarks.contains(remark));
        }
    }

    @Test
    public void drawerStarlineSlotOpensItsGamesAndTakesABid() throws Exception {
        MainActivity main = home("09:00");
        ((NavigationView) main.findViewById(R.id.navigations)).getMenu().performIdentifierAction(R.id.nav_starline, 0);
        // The starline item opens a dialog listing time slots; item 0 is the "10:00 AM" slot.
        settle();
        AlertDialog slots = (AlertDialog) ShadowDialog.getLatestDialog();
        slots.getListView().performItemClick(null, 0, 0);
        settle();
        assertEquals(StarGamesFragment.class, shown(main).getClass());
        assertEquals("10:00 AM", ((TextView) main.findViewById(R.id.tv1)).getText().toString());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recgames)).getAdapter().getItemCount());
        StarBidActivity bid = tile(main, 0, StarSingleGameActivity.class);
        // Starline games carry their own game ids, "101" for this slot's single digit.
        assertEquals("101", bid.getIntent().getStringExtra("gameid"));
        bidOnce(bid, "5", "");
        // The starline remark uses the slot time in place of a market name.
        assertEquals("[10:00 AM Single Digit (open) 5]", history().toString());
    }
}
