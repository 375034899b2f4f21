/*
 * Declares media item endpoints: items of a media group or of a parent, a single item, and that
 * item's entitlements.
 */
package com.ralrevex.horizongo.core.webservice

import app.entitlement.EntitledInfo
import app.image.MediaItem
import app.image.MediaItemFeed
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaItemService {

    /**
     * Both sort parameters map to the same query name, so Retrofit sends it twice, as
     * sort=seriesNumber&sort=seriesEpisodeNumber, and a null range is left out.
     */
    @GET("mediaitems")
    fun getMediaItems(@Query(value = "byMediaGroupId") mediaGroupId: String,
                      @Query(value = "sort") sort1: String = "seriesNumber",
                      @Query(value = "sort") sort2: String = "seriesEpisodeNumber",
                      @Query(value = "range") range: String? = null): Call<MediaItemFeed>

    /**
     * Sorts by seriesEpisodeNumber only and sends no range parameter.
     */
    @GET("mediaitems")
    fun getMediaItemsSeason(@Query(value = "byParentId") parentId: String,
                            @Query(value = "sort") sort: String = "seriesEpisodeNumber"): Call<MediaItemFeed>

    @GET("mediaitems/{mediaItemId}")
    fun getMediaItem(@Path("mediaItemId") mediaItemId: String): Call<MediaItem>

    @GET("mediaitems/{mediaItemId}/entitlements")
    fun getMediaItemEntitlements(@Path(value = "mediaItemId") mediaItemId: String): Call<EntitledInfo>

}
