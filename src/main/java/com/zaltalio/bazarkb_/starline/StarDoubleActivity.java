/*
 * Supplies StarBidActivity with its two server requests: listCall asks doublePannaList for the
 * inherited userid, and bidCall sends the bid's form-part map to doublePannaBid.
 */
package com.zaltalio.bazarkb_.starline;

import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.singledigit.SignelDigitResponse;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;

public class StarDoubleActivity extends StarBidActivity {
    @Override
    protected Call<?> listCall(APIInterface apiService) {
        return apiService.doublePannaList(userid);
    }

    @Override
    protected Call<SignelDigitResponse> bidCall(APIInterface apiService, HashMap<String, RequestBody> map) {
        return apiService.doublePannaBid(map);
    }
}
