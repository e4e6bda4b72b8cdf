/*
 * Home screen fragment that shows a banner slider and pager, a list of games, and buttons for
 * adding funds, withdrawing, WhatsApp and an external link. onCreateView binds the views and
 * starts the contact, banner and game requests; their Retrofit callbacks fill fields (whats,
 * dpBossurl, gameList, banner_list) and update the views. checklogin runs on resume, refresh and
 * first display, and stores the account limits and withdrawal window in the "myprefs" preferences,
 * which checkWithdrawalTime reads later. Taps on list rows come back through itemclick and
 * chartclick, which both look up gameList by position.
 */
package com.zaltalio.bazarkb_.fgrgment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zaltalio.bazarkb_.AlertUtils;
import com.zaltalio.bazarkb_.MainActivity;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.SummaryActivity;
import com.zaltalio.bazarkb_.activty.AddFundsActivity;
import com.zaltalio.bazarkb_.activty.LoginActivity;
import com.zaltalio.bazarkb_.adapter.AdapterSlidingImage;
import com.zaltalio.bazarkb_.adapter.HomeAdpter;
import com.zaltalio.bazarkb_.adapter.RecyclerViewClickListener;
import com.zaltalio.bazarkb_.adapter.SliderAdapterExample;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.checklog.CheclolgResponse;
import com.zaltalio.bazarkb_.model.constact.ContacatResponse;
import com.zaltalio.bazarkb_.model.game.GameListItem;
import com.zaltalio.bazarkb_.model.game.GameResponse;
import com.zaltalio.bazarkb_.model.slide.SlideResponse;
import com.zaltalio.bazarkb_.model.slide.SliderlistItem;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the HomeAdpter rows (registered in clicks) and as the
 * swipe-to-refresh listener (registered in onCreateView).
 */
public class hOmeFragment extends BaseFragment implements RecyclerViewClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ArrayList<SliderlistItem> sliderlist = new ArrayList<>();
    ConstraintLayout constraintLayoutId;
    RecyclerView recyclerViewrowitem;
    /**
     * Holds whatever list the latest successful loadGames response carried; each success replaces
     * the reference with a new list, so row positions always refer to the most recent adapter's
     * data.
     */
    ArrayList<GameListItem> gameList = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    HomeAdpter homeAdpter;
    private Handler handler;
    ArrayList<String> arrayList = new ArrayList<>();
    ViewPager mpager;
    private int currentPage = 0;
    private int delay = 5000;
    AdapterSlidingImage adapterSlidingImage;
    SwipeRefreshLayout mSwipeRefreshLayoutId;
    LinearLayout linearLayout4;
    LinearLayout llAddFundId;
    LinearLayout dpBossId;
    LinearLayout llWithdrawId;
    LinearLayout llWhatsappId;
    SliderAdapterExample adapter;
    SliderView image_Slider;
    String tvNumberShow;
    LinearLayout llCallId;
    RecyclerView recycler;
    /**
     * WhatsApp number from the contact response; the WhatsApp button inserts it as-is into the
     * wa.me path.
     */
    String whats;
    LinearLayout lincall;
    LinearLayout linwhats;
    /**
     * Target of the dpBoss button, taken from the getInstagram field of the contact response.
     */
    String dpBossurl;
    TextView tv_Empty, tvrs;
    /**
     * Copy of the last non-empty banner list; renewItems reads it to rebuild the slider items.
     */
    ArrayList<SliderlistItem> banner_list = new ArrayList<>();
    SharedPreferences preferences;

    public hOmeFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into a Bundle, so they survive the fragment being recreated; onCreate reads
     * them back under the same keys.
     */
    public static hOmeFragment newInstance(String param1, String param2) {
        hOmeFragment fragment = new hOmeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor rather than
        // newInstance, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_h_ome, container, false);
        recyclerViewrowitem = view.findViewById(R.id.recyclerViewrowitem);
        tv_Empty = view.findViewById(R.id.tv_Empty);
        linearLayout4 = view.findViewById(R.id.linearLayout4);
        llAddFundId = view.findViewById(R.id.llAddFundId);
        dpBossId = view.findViewById(R.id.dpBossId);
        llWithdrawId = view.findViewById(R.id.llWithdrawId);
        llWhatsappId = view.findViewById(R.id.llWhatsappId);
        constraintLayoutId = view.findViewById(R.id.constraintLayoutId);
        // tvrs is looked up in the activity's layout, not the fragment's, so it exists only while
        // the host activity contains that view; checklogin writes the balance into it.
        tvrs = getActivity().findViewById(R.id.tvrs);
        // The contacts callback only sets fields and preferences, so starting it before the
        // remaining views are bound does no harm.
        contacts();
        recycler = view.findViewById(R.id.recycler);
        image_Slider = view.findViewById(R.id.image_Slider);
        mpager = view.findViewById(R.id.mpager);
        // rel2 also belongs to the activity's layout; it is made visible whenever this home view
        // is created.
        LinearLayout linearLayout = getActivity().findViewById(R.id.rel2);
        linearLayout.setVisibility(View.VISIBLE);

        mSwipeRefreshLayoutId = view.findViewById(R.id.mSwipeRefreshLayoutId);
        recycler = view.findViewById(R.id.recycler);
        // The slider starts with an empty adapter and begins cycling at once; renewItems fills it
        // when the banner response arrives.
        adapter = new SliderAdapterExample(getContext());
        SliderView sliderView = view.findViewById(R.id.image_Slider);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(3);
        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();
        bannerapi();

        llWhatsappId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whats == null) {
                    return;
                }
                // An empty text parameter opens the chat with no pre-filled message; the app that
                // handles the VIEW intent for this URI opens it.
                String url = "https://wa.me/" + whats + "/?text=";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        dpBossId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dpBossurl == null) {
                    return;
                }
                Uri uri = Uri.parse(dpBossurl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Withdrawal is gated by the time window saved in preferences by checklogin, so a tap
        // before any login check has stored it ends in the parse-failure toast.
        llWithdrawId.setOnClickListener(v -> {
            checkWithdrawalTime();
        });

        llAddFundId.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddFundsActivity.class);
            startActivity(intent);
        });
        // The posted runnable below calls loadGames again, so on first display two game requests
        // run and whichever answers last sets gameList and the adapter.
        loadGames();
        mSwipeRefreshLayoutId.setOnRefreshListener(this);
        mSwipeRefreshLayoutId.setColorSchemeResources(R.color.yello,R.color.btncolor,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting waits until the layout is attached, so the refresh spinner actually shows on
        // first display. Only the loadGames() callback turns the spinner off.
        mSwipeRefreshLayoutId.post(() -> {
            mSwipeRefreshLayoutId.setRefreshing(true);
            checklogin();
            loadGames();
        });
        return view;
    }
    /**
     * A swipe reloads the login state and games only; banners and contact details are not fetched
     * again.
     */
    @Override
    public void onRefresh() {
        checklogin();
        loadGames();
    }

    /**
     * Running the login check on every resume refreshes the balance and limits after returning
     * from screens such as AddFundsActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        checklogin();
    }

    private void addFundSpannableString() {
        String avail = "Withdrawals are available now ";
        String now = "Withdraw Now";
        SpannableString spText = new SpannableString(avail + now);

        spText.setSpan(new StyleSpan(Typeface.BOLD), 0, avail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spText.setSpan(new RelativeSizeSpan(1.2f), avail.length(), spText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spText.setSpan(new RelativeSizeSpan(0.9f), 0, avail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Only called from bannerapi with a non-empty list; the pager receives the response list
     * itself, while the slider gets copies via renewItems.
     */
    private void init(ArrayList<SliderlistItem> resdata) {
        Log.d("1111", "initR: " + resdata);
        adapterSlidingImage = new AdapterSlidingImage(getActivity(), resdata);
        mpager.setAdapter(adapterSlidingImage);
    }


    /**
     * The position indexes gameList, so it must match the adapter built from that same list. The
     * chosen game opens in the activity's fragment_container and is added to the back stack, so
     * Back returns here.
     */
    @Override
    public void itemclick(String type, int position, int child_position) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        GamesFragment someFragment = new GamesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameid", gameList.get(position).getGameId());
        bundle.putString("gamesession", type);
        bundle.putString("gamename", gameList.get(position).getName());
        bundle.putString("From", "searchflag");
        someFragment.setArguments(bundle);
        transaction.replace(R.id.fragment_container, someFragment, "GamesFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Uses the same gameList position rule as itemclick and passes only the game id, under the key
     * "ids".
     */
    @Override
    public void chartclick(String type, int position, int child_position) {
        Intent i = new Intent(getActivity(), SummaryActivity.class);
        i.putExtra("ids", gameList.get(position).getGameId());
        startActivity(i);
    }


    /**
     * Loads the game list and rebuilds the adapter on each success. gameList is replaced by the
     * new list, and itemclick positions index into it.
     */
    public void loadGames() {
        APIInterface apiService;
        APIClient apiClient = new APIClient();
        apiService = apiClient.getClient().create(APIInterface.class);
        Call<GameResponse> call = apiService.gameList("");
        call.enqueue(new Callback<GameResponse>() {
            @Override
            public void onResponse(Call<GameResponse> call, Response<GameResponse> response) {
                // A null body or a false status shows the empty message but leaves the previous
                // list and adapter in place.
                if (response.body() != null && response.body().isStatus()) {
                    tv_Empty.setVisibility(View.GONE);
                    gameList = response.body().getGameList(); //ArrayList<GameListItem>
                    // A fresh adapter is built on every success instead of updating the old one,
                    // which is why clicks() must run again each time.
                    homeAdpter = new HomeAdpter(getActivity(), gameList, constraintLayoutId);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recyclerViewrowitem.setLayoutManager(linearLayoutManager2);
                    recyclerViewrowitem.setAdapter(homeAdpter);
                    // The listener is set on the adapter just created; calling clicks() before the
                    // first success would find homeAdpter still null.
                    clicks();

                } else {
                    tv_Empty.setVisibility(View.VISIBLE);

                }
                // Runs on both the success and empty branches so the spinner never stays on after
                // a response.
                mSwipeRefreshLayoutId.setRefreshing(false);

            }

            @Override
            public void onFailure(Call<GameResponse> call, Throwable t) {
                // Failure shows a toast, stops the spinner and shows the empty message; any
                // previously loaded rows stay visible.
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                mSwipeRefreshLayoutId.setRefreshing(false);
                tv_Empty.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Must run after each new HomeAdpter is created, because the listener belongs to that adapter
     * instance.
     */
    public void clicks() {
        homeAdpter.setClickListener(this);

    }

    public void bannerapi() {
        APIInterface apiService;
        APIClient apiClient = new APIClient();
        apiService = apiClient.getClient().create(APIInterface.class);
        Call<SlideResponse> call = apiService.sliderList("");
        call.enqueue(new Callback<SlideResponse>() {
            @Override
            public void onResponse(Call<SlideResponse> call, Response<SlideResponse> response) {
                if (response.body() != null) {
                    boolean status = response.body().isStatus();

                    if (status) { // succes
                        ArrayList<SliderlistItem> list = response.body().getSliderlist();
                        // An empty list keeps the previous banners instead of clearing the slider
                        // and pager.
                        if (list.size() > 0) {
                            banner_list.clear();
                            banner_list.addAll(list);
                            // Both displays are refreshed from the same response: the slider from
                            // the banner_list copy, the pager from the list directly.
                            renewItems();
                            init(list);
                        }
                    }
                }


            }


            @Override
            public void onFailure(Call<SlideResponse> call, Throwable t) {
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Builds new SliderlistItem objects that carry only the image, so the slider adapter never
     * shares objects with banner_list; three banners give three items with the same images in the
     * same order.
     */
    public void renewItems() {
        List<SliderlistItem> sliderItemList = new ArrayList<>();
        for (int i = 0; i < banner_list.size(); i++) {
            SliderlistItem sliderItem = new SliderlistItem();
            sliderItem.setImage(banner_list.get(i).getImage());

            sliderItemList.add(sliderItem);
        }
        adapter.renewItems(sliderItemList);
    }

    @Override
    public void checklogin() {
        // The same "myprefs" file is read by checkWithdrawalTime and written by contacts.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // With no stored User_ID the empty string is sent, and the server's answer decides whether
        // the login screen opens.
        userid = sharedPreferences.getString("User_ID", "");
        APIInterface apiService;
        APIClient apiClient = new APIClient();
        apiService = apiClient.getClient().create(APIInterface.class);
        Call<CheclolgResponse> call = apiService.checkLogin(userid);
        call.enqueue(new Callback<CheclolgResponse>() {
            @Override
            public void onResponse(Call<CheclolgResponse> call, Response<CheclolgResponse> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // Only the exact value "0" (case ignored) hides linearLayout4; any other
                        // status shows it.
                        if (response.body().getBettingStatus().equalsIgnoreCase("0")) {
                            linearLayout4.setVisibility(View.GONE);
                        } else {
                            linearLayout4.setVisibility(View.VISIBLE);
                        }
                        // Numeric values are stored as strings through String.valueOf, so readers
                        // of these keys must parse them back.
                        editor.putString("maxWithdrawal", String.valueOf(response.body().getMaxWithdrawal()));
                        editor.putString("minWithdrawal", String.valueOf(response.body().getMinWithdrawal()));
                        editor.putString("bettingStatus", response.body().getBettingStatus());
                        editor.putString("BalanceAvailable", String.valueOf(response.body().getBalanceAvailable()));
                        editor.putString("maxBidAmount", response.body().getMaxBidAmount());
                        editor.putString("MinBidAmount", response.body().getMinBidAmount());
                        editor.putString("maxDeposite", response.body().getMaxDeposite());
                        editor.putString("minDeposite", response.body().getMinDeposite());
                        editor.putString("maxTransfer", response.body().getMaxTransfer());
                        editor.putString("transferStatus", response.body().getTransferStatus());
                        editor.putString("withdrawCloseTime",response.body().getWithdrawCloseTime());
                        editor.putString("withdrawOpenTime",response.body().getWithdrawOpenTime());

                        tvrs.setText(String.valueOf(response.body().getBalanceAvailable()));

                        // The host must be a MainActivity for this cast; the null check skips it
                        // when the fragment has already been detached by the time the response
                        // arrives.
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).checklogin();
                        }
                        // apply writes all the puts above in one asynchronous commit; the editor
                        // is only applied on this path, so a false status or failure leaves the
                        // stored values unchanged.
                        editor.apply();
                    } else if (getActivity() != null) {
                        Intent i = new Intent(getActivity(), LoginActivity.class);
                        startActivity(i);
                        getActivity().finish();
                    }
                }
            }

            // Failures are silent: the balance text and stored limits keep their previous values.
            @Override
            public void onFailure(Call<CheclolgResponse> call, Throwable t) {

            }
        });
    }

    private void checkWithdrawalTime(String withdrawOpenTime, String withdrawCloseTime) {
        try{
            String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String s=currentDate+" "+withdrawOpenTime;
            String s1=currentDate+" "+withdrawCloseTime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date date_open = sdf.parse(s);
            Date date_close = sdf.parse(s1);
            Calendar cal_current=Calendar.getInstance();

            if (date_open.getTime()<cal_current.getTimeInMillis() && date_close.getTime()>cal_current.getTimeInMillis()) {
                llWithdrawId.setVisibility(View.VISIBLE);
            } else {
                llWithdrawId.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins today's date with each stored time and parses both with "dd/MM/yyyy HH:mm:ss"; the
     * withdrawal screen opens only when now lies strictly between them. Example: open "10:00:00",
     * close "18:00:00", tap at 12:30 opens WithdrwalPointFragment, tap at 19:00 shows the alert. A
     * close time earlier than the open time leaves no moment inside the window, so the alert
     * always shows.
     */
    private void checkWithdrawalTime() {
        try{
            String OpenTime, CloseTime,wopentime, wclosetime;
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                    "myprefs", Context.MODE_PRIVATE);
            OpenTime = sharedPreferences.getString("withdrawOpenTime","");
            CloseTime = sharedPreferences.getString("withdrawCloseTime","");
            String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            OpenTime=currentDate+" "+OpenTime;
            CloseTime=currentDate+" "+CloseTime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date date_open = sdf.parse(OpenTime);
            Date date_close = sdf.parse(CloseTime);
            Calendar cal_current=Calendar.getInstance();

            if (date_open.getTime()<cal_current.getTimeInMillis() && date_close.getTime()>cal_current.getTimeInMillis()) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                WithdrwalPointFragment someFragment = new WithdrwalPointFragment();
                transaction.replace(R.id.fragment_container, someFragment, "WithdrwalPointFragment");
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                try {

                        wopentime=sharedPreferences.getString("withdrawOpenTime","");
                        wclosetime=sharedPreferences.getString("withdrawCloseTime","");
                        // DateFormat.parse reads from the start and ignores trailing text, so a
                        // stored "18:30:00" parses as 18:30 and the "h:mm a" format below turns it
                        // into "6:30 PM".
                        SimpleDateFormat sdf1 = new SimpleDateFormat("H:mm");
                        Date dateObj = sdf1.parse(wopentime);
                        Date dateOb2 = sdf1.parse(wclosetime);
                        System.out.println(dateObj);
                        System.out.println(new SimpleDateFormat("K:mm").format(dateObj));
                        // The AM/PM marker and digits come from the default locale because these
                        // formats are built without one.
                        String msg="Withdraw open time is " +new SimpleDateFormat("h:mm a").format(dateObj)+ "\nWithdraw close time is "+new SimpleDateFormat("h:mm a").format(dateOb2);
                        AlertUtils.showAlert(getActivity(), R.string.info, msg, getString(R.string.ok), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                        });
                    }
             catch (ParseException e) {
                e.printStackTrace();
            }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the contact details used by the WhatsApp and dpBoss buttons. Until this response
     * arrives, whats and dpBossurl stay null and those buttons do nothing.
     */
    public void contacts() {
        // This local preferences object shadows the field of the same name; only the local one is
        // written.
        SharedPreferences preferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        APIInterface apiService;
        APIClient apiClient = new APIClient();
        apiService = apiClient.getClient().create(APIInterface.class);
        Call<ContacatResponse> call = apiService.contactDetail("");
        call.enqueue(new Callback<ContacatResponse>() {
            @Override
            public void onResponse(Call<ContacatResponse> call, Response<ContacatResponse> response) {
                if (response.body() != null && response.body().isStatus()) {
                    tvNumberShow = response.body().getMobile1();
                    whats = response.body().getWhatsappMobile();
                    dpBossurl = response.body().getInstagram();
                    // Concatenating with "" stores the text "null" when the response carries no
                    // value.
                    editor.putString("WHATS_APP_NUMBER", "" + whats);
                    editor.putString("MOBILE_NUMBER", "" + response.body().getMobile1());
                    editor.apply();

                }

            }

            // Failures are silent, so the WhatsApp and dpBoss buttons keep doing nothing until a
            // later contact request succeeds.
            @Override
            public void onFailure(Call<ContacatResponse> call, Throwable t) {

            }
        });
    }
}
