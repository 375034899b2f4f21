/*
 * A Retrofit endpoint that reads time information for a location id.
 */
package com.ralrevex.horizongo.core.webservice;

import app.timeinfo.TimeInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TimeService {
    @GET("time/{locationId}")
    Call<TimeInfo> getTime(@Path("locationId") String locationId);
}
