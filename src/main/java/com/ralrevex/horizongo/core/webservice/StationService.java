/*
 * A Retrofit endpoint that reads the entitlements of one station, identified by its id in the
 * path.
 */
package com.ralrevex.horizongo.core.webservice;

import app.entitlement.EntitledInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StationService {
    @GET("stations/{stationId}/entitlements")
    Call<EntitledInfo> getStationEntitlements(@Path("stationId") String stationId);
}
