/*
 * Declares the Retrofit endpoints for a video and channel service: content lookups, search, user
 * favorites, activity reporting and authentication. Retrofit builds an implementation of the
 * interface, and each method returns a Call that does nothing until the caller executes or
 * enqueues it. Methods taking an @Url argument request whatever address the caller passes in place
 * of a fixed path, while the others resolve a fixed relative path against the Retrofit base URL.
 * Login and refresh both return a FrequencySession, and refresh is the only call that sets request
 * headers through its parameters.
 */
package com.ralrevex.horizongo.core.webservice.frequency

import app.frequency.model.FrequencyCategoryFeed
import app.frequency.model.FrequencyChannel
import app.frequency.model.FrequencyChannelFeed
import app.frequency.model.FrequencyChannelId
import app.frequency.model.FrequencyChannelMetadata
import app.frequency.model.FrequencyConfig
import app.frequency.model.FrequencyLoginBody
import app.frequency.model.FrequencyOptInSettings
import app.frequency.model.FrequencyPagingVideoFeed
import app.frequency.model.FrequencyRefreshBody
import app.frequency.model.FrequencySession
import app.frequency.model.FrequencyVideo
import app.frequency.model.FrequencyVideoFeed
import app.frequency.model.FrequencyVideoId
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface FrequencyService {
    /**
     * The caller supplies the request address: a relative value is resolved against the base URL,
     * and an absolute one replaces it.
     */
    @GET
    fun getConfig(@Url url: String): Call<FrequencyConfig>

    @GET
    fun getChannelList(@Url url: String): Call<List<FrequencyChannel>>

    @GET
    fun getChannelFeed(@Url url: String): Call<FrequencyChannelFeed>

    @GET
    fun getChannelVideos(@Url url: String): Call<FrequencyPagingVideoFeed>

    @GET
    fun getVideoList(@Url url: String): Call<List<FrequencyVideo>>

    /**
     * Decodes the body as a list of videos, the same as getVideoList, so a caller wanting one
     * video takes it from the returned list.
     */
    @GET
    fun getVideo(@Url url: String): Call<List<FrequencyVideo>>

    @GET
    fun getVideoFeed(@Url url: String): Call<FrequencyPagingVideoFeed>

    /**
     * Retrofit substitutes channelId into the path and URL-encodes it.
     */
    @GET("channels/{channelId}/metadata")
    fun getChannelMetadata(@Path("channelId") channelId: String): Call<FrequencyChannelMetadata>

    @GET
    fun getCategoryFeed(@Url url: String): Call<FrequencyCategoryFeed>

    /**
     * POST and GET share the activities/policy path, and both decode their response as
     * FrequencyOptInSettings.
     */
    @POST("activities/policy")
    fun setOptInSettings(@Body settings: FrequencyOptInSettings): Call<FrequencyOptInSettings>

    @GET("activities/policy")
    fun getOptInSettings(): Call<FrequencyOptInSettings>

    /**
     * Only query is required; Kotlin callers that leave out the other arguments send these default
     * image, sort and page size values, a page size of 4.
     */
    @GET("search/channel")
    fun searchChannels(
        @Query("query") query: String,
        @Query("channel_image") channelImage: String = "234w132h,dark_transparent,rectangle",
        @Query("sort") sort: String = "relevance",
        @Query("page_size") pageSize: Int = 4
    ): Call<FrequencyChannelFeed>

    /**
     * Uses the same defaults as searchChannels plus a video image and media type, and decodes
     * results as a FrequencyVideoFeed rather than a channel feed.
     */
    @GET("search/video")
    fun searchVideos(
        @Query("query") query: String,
        @Query("channel_image") channelImage: String = "234w132h,dark_transparent,rectangle",
        @Query("sort") sort: String = "relevance",
        @Query("video_image") videoImage: String = "480w270h,solid,rectangle",
        @Query("media_type") mediaType: String = "h264",
        @Query("page_size") pageSize: Int = 4
    ): Call<FrequencyVideoFeed>

    @GET("programs/videos")
    fun getExternalRecommendations(@Query("external_identifier_source") externalIdentifierSource: String,
                                   @Query("external_identifier") externalIdentifier: String): Call<FrequencyVideoFeed>

    @GET("users/save/videos")
    fun getFavoriteVideos(): Call<List<FrequencyVideo>>

    @GET("users/channels")
    fun getFavoriteChannels(): Call<List<FrequencyChannel>>

    /**
     * Favorites use one path per item, POST to add and DELETE to remove; Call<Unit> gives the
     * caller success or failure but no decoded data.
     */
    @POST("users/channels/{channelId}")
    fun createFavoriteChannel(@Path("channelId") channelId: String): Call<Unit>

    @POST("users/save/videos/{videoId}")
    fun addFavoriteVideo(@Path("videoId") videoId: String): Call<Unit>

    @DELETE("users/channels/{channelId}")
    fun removeFavoriteChannel(@Path("channelId") channelId: String): Call<Unit>

    @DELETE("users/save/videos/{videoId}")
    fun removeFavoriteVideo(@Path("videoId") videoId: String): Call<Unit>

    /**
     * Each activity event posts only the channel or video id wrapper as the request body.
     */
    @POST("activities/channel/selected")
    fun onChannelSelected(@Body item: FrequencyChannelId): Call<Unit>

    @POST("activities/video/selected")
    fun onVideoSelected(@Body item: FrequencyVideoId): Call<Unit>

    @POST("activities/video/start")
    fun onVideoStart(@Body item: FrequencyVideoId): Call<Unit>

    @POST("activities/video/watch10")
    fun onVideoWatchFor10Seconds(@Body item: FrequencyVideoId): Call<Unit>

    @POST("activities/video/complete")
    fun onVideoCompleted(@Body item: FrequencyVideoId): Call<Unit>

    @POST("auth/login/secret")
    fun login(@Body frequencyLoginBody: FrequencyLoginBody): Call<FrequencySession>

    /**
     * Unlike login, refresh passes the current auth token and device id as request headers
     * alongside the body.
     */
    @POST("auth/refresh")
    fun refreshAccessToken(
        @Header("X-Frequency-Auth") authToken: String,
        @Header("X-Frequency-DeviceId") deviceId: String,
        @Body frequencyRefreshBody: FrequencyRefreshBody
    ): Call<FrequencySession>

}
