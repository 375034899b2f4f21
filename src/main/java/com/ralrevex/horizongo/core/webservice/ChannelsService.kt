/*
 * Declares a channel lookup by id and a filtered channel list returned as a ChannelGuide.
 */
package com.ralrevex.horizongo.core.webservice

import app.guide.model.Channel
import app.guide.model.ChannelGuide
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ChannelsService {
    @GET("channels/{channelId}")
    fun getChannel(@Path("channelId") channelId: String?): Call<Channel>

    /**
     * Retrofit leaves out any query or header whose value is null, so a bare getChannels() call
     * requests channels?personalised=true, and passing personalised = null drops that filter too.
     * A non-null ifModifiedSince makes the request conditional, so callers must handle a 304
     * reply, which Retrofit does not count as successful because only 2xx codes are.
     */
    @GET("channels")
    fun getChannels(@Query(value = "byLocationId") locationId: Boolean? = null,
                    @Query(value = "byStationId") stationId: Boolean? = null,
                    @Query(value = "personalised") personalised: Boolean? = true,
                    @Query(value = "includeInvisible") includeInvisible: Boolean? = null,
                    @Query(value = "byAssetTypes") assetTypes: String? = null,
                    @Query(value = "suppressNonStreamableVideos") suppressNonStreamableVideos: Boolean? = null,
                    @Query("sort") sort: String? = null,
                    @Query("range") range: String? = null,
                    @Query("startIndex") startIndex: Long? = null,
                    @Query("endIndex") endIndex: Long? = null,
                    @Header("If-Modified-Since") ifModifiedSince: String? = null): Call<ChannelGuide>

}
