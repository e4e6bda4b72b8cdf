/*
 * Declares the app's HTTP API for Retrofit: each method maps to one POST to a relative PHP
 * endpoint path and returns a Call, which the caller runs with execute or enqueue. Requests are
 * sent in three encodings. Multipart methods take a map of part names to RequestBody values,
 * form-urlencoded methods send named fields (mostly a single userId), and the "-v2" bid methods
 * post a JSONObject body with an explicit JSON content-type header. Several endpoints share one
 * response type, so the same model class parses replies from different paths.
 */
package com.zaltalio.bazarkb_.apiclient;

import com.zaltalio.bazarkb_.model.AddfindResponse;
import com.zaltalio.bazarkb_.model.CheckTranferResponse;
import com.zaltalio.bazarkb_.model.FetchNameModel;
import com.zaltalio.bazarkb_.model.ForgetPass;
import com.zaltalio.bazarkb_.model.LoginResponse;
import com.zaltalio.bazarkb_.model.OtpResponse;
import com.zaltalio.bazarkb_.model.ResponseSignup;
import com.zaltalio.bazarkb_.model.SaveMethosResponse;
import com.zaltalio.bazarkb_.model.TransferResponse;
import com.zaltalio.bazarkb_.model.UpdateResponse;
import com.zaltalio.bazarkb_.model.VersionResponse;
import com.zaltalio.bazarkb_.model.banks.BankResponse;
import com.zaltalio.bazarkb_.model.bidhis.BidHistoryResponse;
import com.zaltalio.bazarkb_.model.callback.CallbResponse;
import com.zaltalio.bazarkb_.model.checklog.CheclolgResponse;
import com.zaltalio.bazarkb_.model.constact.ContacatResponse;
import com.zaltalio.bazarkb_.model.game.GameResponse;
import com.zaltalio.bazarkb_.model.gamerate.GameratResponse;
import com.zaltalio.bazarkb_.model.howto.HowResponse;
import com.zaltalio.bazarkb_.model.mehos.MeythosResponse;
import com.zaltalio.bazarkb_.model.panas.PananResponse;
import com.zaltalio.bazarkb_.model.singledigit.SignelDigitResponse;
import com.zaltalio.bazarkb_.model.singledigit.SinglePanna;
import com.zaltalio.bazarkb_.model.singledigit.SinglelistResponse;
import com.zaltalio.bazarkb_.model.slide.SlideResponse;
import com.zaltalio.bazarkb_.model.starrlinec.StarlineChartResponse;
import com.zaltalio.bazarkb_.model.startline.StarlineResponse;
import com.zaltalio.bazarkb_.model.sumarrychart.ChartResponse;
import com.zaltalio.bazarkb_.model.upilist.Response;
import com.zaltalio.bazarkb_.model.wallethis.WalletHistoryResponse;
import com.zaltalio.bazarkb_.model.withpois.WithdraqwpointResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL the Retrofit
 * instance is built with.
 */
public interface APIInterface {
    /**
     * The keys of the part map become the multipart part names, so they must match the names the
     * server reads.
     */
    @Multipart
    @POST("signupAccount-kb.php")
    Call<ResponseSignup> signupAccount(
            @PartMap HashMap<String, RequestBody> partMap);
    /**
     * Same path as accountDetail. The two methods differ only in the type the response body is parsed
     * into.
     */
    @Multipart
    @POST("accountDetail-kb.php")
    Call<BankResponse> bankdetails(
            @PartMap HashMap<String, RequestBody> partMap);
    /**
     * Sends userId as a single urlencoded form field named "userId".
     */
    @FormUrlEncoded
    @POST("checkVersion-kb.php")
    Call<VersionResponse>checkVersion(
            @Field("userId") String userId);
    @Multipart
    @POST("accountDetail-kb.php")
    Call<MeythosResponse> accountDetail(
            @PartMap HashMap<String, RequestBody> partMap);
    /**
     * Login is a separate request from checkLoginOtp; each takes its own part map, and nothing in
     * this interface ties the two calls together.
     */
    @Multipart
    @POST("loginAccount-kb.php")
    Call<LoginResponse> loginapi(
            @PartMap HashMap<String, RequestBody> partMap);
    @Multipart
    @POST("checkLoginOtp-kb.php")
    Call<OtpResponse> checkLoginOtp(
            @PartMap HashMap<String, RequestBody> partMap);
    @Multipart
    @POST("forgotPassword-kb.php")
    Call<ForgetPass> forgotPassword(
            @PartMap HashMap<String, RequestBody> partMap);

   @FormUrlEncoded
    @POST("addFundPoint-kb.php")
   Call<AddfindResponse> addFundApi( @Field("userId") String userId,@Field("amount") String amount,@Field("orderId") String orderId, @Field("getwayType")String getwayType,@Field("txn_id") String txn_id);

    /**
     * Combines the text parts from the map with an array of file parts, so one request can carry
     * several files next to the form values.
     */
    @Multipart
    @POST("addFunrsoint-kb.php")
    Call<AddfindResponse>  addfund(
            @PartMap HashMap<String, RequestBody> partMap,
            @Part MultipartBody.Part[] file);
     @FormUrlEncoded
    @POST("checkLogin-kb.php")
    Call<CheclolgResponse> checkLogin(
            @Field("userId") String userId);
     /**
      * This and the next three update endpoints all parse their replies into SaveMethosResponse,
      * so that class must fit every one of their response bodies.
      */
     @Multipart
    @POST("updateGooglePayNo-kb.php")
    Call<SaveMethosResponse> savegoogledetails(
            @PartMap HashMap<String, RequestBody> partMap);
     @Multipart
    @POST("updatePaytmNo-kb.php")
    Call<SaveMethosResponse> savepaytmdetails(
            @PartMap HashMap<String, RequestBody> partMap);
     @Multipart
    @POST("updateAccountDetail-kb.php")
    Call<SaveMethosResponse> savedetails(
            @PartMap HashMap<String, RequestBody> partMap);
     @Multipart
    @POST("updatephonePayNo-kb.php")
    Call<SaveMethosResponse> savephonepaydetails(
            @PartMap HashMap<String, RequestBody> partMap);

     @FormUrlEncoded
    @POST("howToPlay-kb.php")
    Call<HowResponse> howToPlay(
            @Field("userId") String userId);

     @Multipart
    @POST("updateProfile-kb.php")
    Call<UpdateResponse> updateprofile(
             @PartMap HashMap<String, RequestBody> partMap
    );

     /**
      * Parses its reply with ResponseSignup, the same type signupAccount uses.
      */
     @Multipart
    @POST("changePassword-kb.php")
    Call<ResponseSignup> changePassword(
             @PartMap HashMap<String, RequestBody> partMap
    );

    /**
     * Response here is the model class imported from the upilist package, not Retrofit's own
     * Response type.
     */
    @FormUrlEncoded
    @POST("UPIList-kb.php")
    Call<Response> upilist(
            @Field("userId") String userId
    );
    @FormUrlEncoded
    @POST("contactDetail-kb.php")
    Call<ContacatResponse> contactDetail(
            @Field("userId") String userId
    );
    /**
     * The panna, jodi and triple list endpoints all return PananResponse, while the single-digit
     * list uses its own SinglelistResponse.
     */
    @FormUrlEncoded
    @POST("allPannaList-kb.php")
    Call<PananResponse> pannaslistapi(
            @Field("userId") String userId
    );
    @FormUrlEncoded
    @POST("gameList-kb.php")
    Call<GameResponse> gameList(
            @Field("userId") String userId
    );
    @FormUrlEncoded
    @POST("sliderList-kb.php")
    Call<SlideResponse> sliderList(
            @Field("userId") String userId
    );

    @FormUrlEncoded
    @POST("singlePannaList-kb.php")
    Call<PananResponse> singlePannaList(
            @Field("userId") String userId
    );
    @FormUrlEncoded
    @POST("singleDigitList-kb.php")
    Call<SinglelistResponse> singlelistapi(
            @Field("userId") String userId
    );
    @FormUrlEncoded
    @POST("jodiDigitList-kb.php")
    Call<PananResponse> jodiDigitList(
            @Field("userId") String userId
    );

    @FormUrlEncoded
    @POST("doublePannaList-kb.php")
    Call<PananResponse> doublePannaList(
            @Field("userId") String userId
    );

    @FormUrlEncoded
    @POST("triplePannaList-kb.php")
    Call<PananResponse> triplePannaList(
            @Field("userId") String userId
    );

    /**
     * Multipart form of the single-digit bid; its JSON-body counterpart below posts to the "-v2"
     * path.
     */
    @Multipart
    @POST("singleDigitBid-kb.php")
    Call<SignelDigitResponse> singledigitgame(
            @PartMap HashMap<String, RequestBody> partMap
    );

    //singleDigitBid_v2
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("singleDigitBid-v2-kb.php")
    Call<SignelDigitResponse>singleDigitBid_v2(
            @Body JSONObject model
    );//singlePannaBid
    /**
     * Each bid type has a multipart method on the plain path and a JSON method on the "-v2" path.
     */
    @Multipart
    @POST("singlePannaBid-kb.php")
    Call<SignelDigitResponse> singlePannaBid(@PartMap HashMap<String, RequestBody> partMap);

    /**
     * Unlike the other "-v2" bid methods, this one parses its reply into SinglePanna rather than
     * SignelDigitResponse.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("singlePannaBid-v2-kb.php")
    Call<SinglePanna> singlePannaBid_v2(@Body JSONObject model);

    //jodiDigitBid_v2
    @Multipart
    @POST("jodiDigitBid-kb.php")
    Call<SignelDigitResponse> jodiDigitBid(@PartMap HashMap<String, RequestBody> partMap);

    /**
     * The explicit JSON content-type header applies only to this method; the body itself is
     * produced from the JSONObject by the converter configured on Retrofit.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("jodiDigitBid-v2-kb.php")
    Call<SignelDigitResponse> jodiDigitBid_v2(@Body JSONObject model);

    //doublePannaBid_v2
    @Multipart
    @POST("doublePannaBid-kb.php")
    Call<SignelDigitResponse> doublePannaBid(@PartMap HashMap<String, RequestBody> partMap);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("doublePannaBid-v2-kb.php")
    Call<SignelDigitResponse> doublePannaBid_v2(@Body JSONObject model);

    //triplePannaBid_v2
    @Multipart
    @POST("triplePannaBid-kb.php")
    Call<SignelDigitResponse> triplePannaBid(@PartMap HashMap<String, RequestBody> partMap);

    /**
     * Overloads the method below, so the parameter type passed picks between multipart and JSON
     * encoding, although both post to the same "-v2" path.
     */
    @Multipart
    @POST("triplePannaBid-v2-kb.php")
    Call<SignelDigitResponse> triplePannaBid_v2(@PartMap HashMap<String, RequestBody> partMap);

    /**
     * JSON-body variant of the method above; it differs only in the parameter type and in the
     * Content-Type header it sends.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("triplePannaBid-v2-kb.php")
    Call<SignelDigitResponse> triplePannaBid_v2(@Body JSONObject model);

    //halfSangamBid_v2
    @Multipart
    @POST("halfSangamBid-kb.php")
    Call<SignelDigitResponse> halfSangamBid(@PartMap HashMap<String, RequestBody> partMap);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("halfSangamBid-v2-kb.php")
    Call<SignelDigitResponse> halfSangamBid_v2(@Body JSONObject model);

    //fullSangamBid_v2
    @Multipart
    @POST("fullSangamBid-kb.php")
    Call<SignelDigitResponse> fullSangamBid(@PartMap HashMap<String, RequestBody> partMap);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("fullSangamBid-v2-kb.php")
    Call<SignelDigitResponse> fullSangamBid_v2(@Body JSONObject model);

    /**
     * The regular and starline bid and win history endpoints all return BidHistoryResponse and
     * take a part map, so their filter keys travel as multipart parts.
     */
    @Multipart
    @POST("bidHistory-kb.php")
    Call<BidHistoryResponse> bidHistoryapi(
            @PartMap HashMap<String, RequestBody> partMap
            );
     @Multipart
    @POST("winHistory-kb.php")
    Call<BidHistoryResponse> winhistoryapi(
            @PartMap HashMap<String, RequestBody> partMap
             );
    //starlineinfo
    @FormUrlEncoded
    @POST("starlineGameList-kb.php")
    Call<StarlineResponse> starlineGameList(
            @Field("userId") String userId
    );
     /**
      * Keyed by gameId rather than userId, so the chart is selected per game.
      */
     @FormUrlEncoded
    @POST("pannaChart-kb.php")
    Call<ChartResponse> chartapi(
            @Field("gameId") String gameId
    );
    @FormUrlEncoded
    @POST("gameRateList-kb.php")
    Call<GameratResponse> gamerateapi(
            @Field("userId") String userId
    );
    /**
     * Shares GameratResponse with gamerateapi; only the path differs.
     */
    @FormUrlEncoded
    @POST("starLinegameRateList-kb.php")
    Call<GameratResponse> stargamerateapi(
            @Field("userId") String userId
    );
    @Multipart
    @POST("starLineBidHistory-kb.php")
    Call<BidHistoryResponse> starLineBidHistory(
            @PartMap HashMap<String, RequestBody> partMap
             );

    @Multipart
    @POST("starLineWinHistory-kb.php")
    Call<BidHistoryResponse> starLineWinHistory(
            @PartMap HashMap<String, RequestBody> partMap
            );

    /**
     * Starline counterpart of chartapi, also keyed by gameId, with its own StarlineChartResponse
     * model.
     */
    @FormUrlEncoded
    @POST("startlinePannaChart-kb.php")
    Call<StarlineChartResponse>starlinePannaChart(
            @Field("gameId") String gameId
            );
      /**
       * The path includes a subdirectory, so it resolves one folder below the other endpoints
       * relative to the base URL.
       */
      @FormUrlEncoded
    @POST("PaytmKit/generateChecksum-kb.php")
     Call<CallbResponse>generateChecksum(
        @Field("userId") String userId,
        @Field("amount") String amount
    );
    @FormUrlEncoded
    @POST("walletHistory-kb.php")
    Call<WalletHistoryResponse>walletHistory(
            @Field("userId") String userId
            );
      /**
       * Multipart request whose reply is parsed into FetchNameModel.
       */
      @Multipart
    @POST("getName-kb.php")
    Call<FetchNameModel>fetchName(
              @PartMap HashMap<String, RequestBody> partMap
      );

    @Multipart
    @POST("withdrawPoint-kb.php")
    Call<WithdraqwpointResponse>withdrawPoint(
            @PartMap HashMap<String, RequestBody> partMap
    );
      /**
       * Paired with checkTransferPoint below; both take a part map, and the interface itself
       * places no order on the two calls.
       */
      @Multipart
    @POST("transferPoint-kb.php")
    Call<TransferResponse>transferPoint(
              @PartMap HashMap<String, RequestBody> partMap
      );

      /**
       * Parses its reply into CheckTranferResponse, a type separate from the TransferResponse that
       * transferPoint returns.
       */
      @Multipart
    @POST("checkTransferPoint-kb.php")
    Call<CheckTranferResponse>checkTransferPoint(
              @PartMap HashMap<String, RequestBody> partMap
      );

}
