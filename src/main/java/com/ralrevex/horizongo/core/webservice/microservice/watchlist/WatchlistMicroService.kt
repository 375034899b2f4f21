/*
 * Declares Retrofit endpoints for adding, listing and removing watchlist entries, each sending the
 * fixed microservice header. Reading looks a list up by profile id, while adding and deleting
 * address it by watchlist id.
 */
package com.ralrevex.horizongo.core.webservice.microservice.watchlist

import app.watchlist.model.MicroServiceAddToWatchListRequestBody
import app.watchlist.model.MicroServiceWatchlistResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WatchlistMicroService {
    /**
     * sharedProfile is a required query flag here and in getWatchlist, with no default value.
     */
    @Headers("xx-microservice-xx: 1")
    @POST("v1/watchlists/{watchlistId}/entries")
    fun addToWatchlist(@Path("watchlistId") watchlistId: String,
                       @Query("sharedProfile") sharedProfile: Boolean,
                       @Body body: MicroServiceAddToWatchListRequestBody): Call<Unit>

    /**
     * Kotlin callers that omit order and sort get entries sorted by added in DESC order; language
     * and sharedProfile must always be given.
     */
    @Headers("xx-microservice-xx: 1")
    @GET("v1/watchlists/profile/{profileId}")
    fun getWatchlist(@Path("profileId") profileId: String,
                     @Query("language") language: String,
                     @Query("order") order: String = "DESC",
                     @Query("sharedProfile") sharedProfile: Boolean,
                     @Query("sort") sort: String = "added"): Call<MicroServiceWatchlistResult>

    /**
     * Both the watchlist id and the entry id go into the path, and no body is sent.
     */
    @Headers("xx-microservice-xx: 1")
    @DELETE("v1/watchlists/{watchlistId}/entries/{id}")
    fun deleteFromWatchlist(@Path("watchlistId") watchlistId: String,
                            @Path("id") entry: String): Call<Unit>
}
