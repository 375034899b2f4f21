/*
 * Declares media group endpoints: a filtered catalogue feed, one group's details and entitlements,
 * a feed's collate characters, and feed pages. The two getFeedItems overloads share the
 * feeds/{feedId} path, and Kotlin picks the map version when the second argument is a Map and the
 * typed version when it is a String range.
 */
package com.ralrevex.horizongo.core.webservice

import app.entitlement.EntitledInfo
import app.media.detail.CollateCharacterFeed
import app.media.detail.DetailMedia
import app.media.detail.MediaGroupFeed
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MediaGroupService {
    /**
     * range has no default but follows two defaulted parameters, so callers must pass it by name.
     * For example, getMediaGroupFeed(range = "1-20") sends range=1-20, byHasCurrentVod=true and
     * sort=sortTitle, and the null filters are left out.
     */
    @GET("mediagroups")
    fun getMediaGroupFeed(@Query(value = "byProviderId") providerId: String? = null,
                          @Query(value = "byStationId") stationId: String? = null,
                          @Query(value = "range") range: String,
                          @Query(value = "byHasCurrentVod") byHasCurrentVod: String = "true",
                          @Query(value = "byCategoryIds") byCategoryIds: String? = null,
                          @Query(value = "sort") sort: String = "sortTitle"): Call<MediaGroupFeed>

    @GET("mediagroups/{mediaGroupId}")
    fun getMediaGroup(@Path(value = "mediaGroupId") mediaGroupId: String): Call<DetailMedia>

    @GET("mediagroups/{mediaGroupId}/entitlements")
    fun getMediaGroupEntitlements(@Path(value = "mediaGroupId") mediaGroupId: String): Call<List<EntitledInfo>>

    /**
     * Takes the same filters as the typed getFeedItems below, which also accepts a byCollateChar
     * value.
     */
    @GET("mediagroups/feeds/{feedId}/collatecharacters")
    fun getFeedCollageChars(@Path("feedId") feedId: String,
                            @Query(value = "byHasCurrentVod") byHasCurrentVod: String = "true",
                            @Query(value = "byCategoryIds") byCategoryIds: String? = null,
                            @Query(value = "byProviderId") byProviderId: String? = null,
                            @Query(value = "sort") sort: String = "sortTitle"): Call<CollateCharacterFeed>

    @GET("mediagroups/feeds/{feedId}")
    fun getFeedItems(@Path("feedId") feedId: String,
                     @QueryMap queryMap: Map<String, String>): Call<MediaGroupFeed?>

    /**
     * Unlike getMediaGroupFeed, sort defaults to null here, so it is omitted unless the caller
     * supplies one, as are the other null filters.
     */
    @GET("mediagroups/feeds/{feedId}")
    fun getFeedItems(@Path("feedId") feedId: String,
                     @Query(value = "range") range: String,
                     @Query(value = "byHasCurrentVod") byHasCurrentVod: String = "true",
                     @Query(value = "byCategoryIds") byCategoryIds: String? = null,
                     @Query(value = "byProviderId") byProviderId: String? = null,
                     @Query(value = "sort") sort: String? = null,
                     @Query(value = "byCollateChar") char: String? = null): Call<MediaGroupFeed?>
}
