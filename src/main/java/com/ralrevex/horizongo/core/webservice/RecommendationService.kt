/*
 * Requests recommendations either from a caller-built query map or with typed parameters for a
 * media group or a listing, and all three methods hit the same path.
 */
package com.ralrevex.horizongo.core.webservice

import app.recommendation.model.RecommendationFeed
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RecommendationService {

    @GET("recommendations")
    fun getRecommendations(@QueryMap queryMap: Map<String, String>): Call<RecommendationFeed>

    /**
     * personalised has no default but follows range, so it must be passed by name unless range is
     * given as well. For example, passing personalised = true by name keeps range=1-18.
     */
    @GET("recommendations")
    fun getRecommendationsForVod(@Query("byMediaGroupId") byMediaGroupId: String,
                                 @Query("byTypes") byTypes: String,
                                 @Query("byVodSubtypes") byVodSubTypes: String,
                                 @Query("origin") origin: String,
                                 @Query("range") range: String = "1-18",
                                 @Query("personalised") personalised: Boolean): Call<RecommendationFeed>

    /**
     * Unlike the VOD variant, this pages with startIndex and endIndex, which default to 1 and 18,
     * and it leaves out byTime when that value is null.
     */
    @GET("recommendations")
    fun getRecommendationsForListing(@Query("byListingId") byListingId: String,
                                     @Query("byTypes") byTypes: String,
                                     @Query("origin") origin: String,
                                     @Query("startIndex") startIndex: String = "1",
                                     @Query("endIndex") endIndex: String = "18",
                                     @Query("personalised") personalised: Boolean,
                                     @Query("byTime") byTime: String? = null): Call<RecommendationFeed>
}
