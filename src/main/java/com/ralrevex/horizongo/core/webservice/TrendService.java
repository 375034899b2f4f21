/*
 * A Retrofit endpoint for live and popular trend listings.
 */
package com.ralrevex.horizongo.core.webservice;

import app.drm.status.ListingFeed;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TrendService {
    /**
     * Each map entry is sent as one query parameter.
     */
    @GET("trends/listings")
    Call<ListingFeed> getLiveAndPopular(@QueryMap Map<String, String> parameters);
}
