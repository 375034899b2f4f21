/*
 * A Retrofit interface that posts an action request to a URL chosen by the caller and returns the
 * raw response body unparsed.
 */
package com.ralrevex.horizongo.core.webservice;

import app.cache.action.ActionRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AnalyticsService {
    @POST
    Call<ResponseBody> submitAction(@Url String url, @Body ActionRequest actionRequest);
}
