/*
 * Declares Retrofit endpoints for network DVR recordings: listing and filtering them, planning new
 * ones, reading status, summary and quota, and deleting single entries or whole planned series.
 * Each method only builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.ralrevex.horizongo.core.webservice

import app.model.recording.ImageUrls
import app.model.recording.RecordingSettings
import app.model.recording.RecordingStateList
import app.model.recording.RecordingsResponse
import app.model.recording.StorageQuota
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RecordingsService {

    /**
     * Every argument defaults to null, and Retrofit drops null query values. Calling this with no
     * arguments therefore requests the collection with no filters.
     */
    @GET("networkdvrrecordings")
    fun getNetworkRecordings(@Query("plannedOnly") plannedOnly: Boolean? = null,
                             @Query("byRecordingId") recordingId: String? = null,
                             @Query("range") range: String? = null): Call<RecordingsResponse>

    /**
     * Unlike the first overload, isAdult, plannedOnly and range are non-null here, so they are
     * always sent. Only sort can be left out.
     */
    @GET("networkdvrrecordings")
    fun getNetworkRecordings(@Query("isAdult") isAdult: Boolean,
                             @Query("plannedOnly") plannedOnly: Boolean,
                             @Query("range") range: String,
                             @Query("sort") sort: String? = null): Call<RecordingsResponse>

    /**
     * Each map entry becomes one query parameter. This covers filter combinations that the typed
     * overloads don't model.
     */
    @GET("networkdvrrecordings")
    fun getNetworkRecordings(@QueryMap queryParams: Map<String, String>): Call<RecordingsResponse>

    @GET("networkdvrrecordings")
    fun getNetworkRecordingsByListingId(@Query("byListingId") listingId: String): Call<RecordingsResponse>

    /**
     * range and the show id are always sent, while plannedOnly is left out when it is null.
     */
    @GET("networkdvrrecordings")
    fun getNetworkRecordingsByMediaGroupIdForShow(@Query("plannedOnly") plannedOnly: Boolean? = null,
                                                  @Query("range") range: String,
                                                  @Query("byMediaGroupIdForShow") mediaGroupIdForShow: String): Call<RecordingsResponse>

    @POST("networkdvrrecordings")
    fun planRecording(@Body recording: RecordingSettings): Call<Unit>

    @GET("networkdvrrecordings/status")
    fun getNetworkRecordingStateForListing(@Query("byListingId") listingId: String): Call<ImageUrls>

    @GET("networkdvrrecordings/state")
    fun getRecordingsSummary(@Query("startTime") timestamp: String): Call<RecordingStateList>

    @GET("networkdvrrecordings")
    fun getRecordingsForSeason(@Query("byMediaGroupIdForSeason") mediaGroupIdForSeason: String,
                               @Query("range") range: String,
                               @Query("channelId") channelId: String,
                               @Query("plannedOnly") plannedOnly: Boolean? = null,
                               @Query("sort") sort: String? = null): Call<RecordingsResponse>

    @GET("networkdvrrecordings/quota")
    fun getQuota(): Call<StorageQuota>

    /**
     * entryId is URL-encoded into the path, and the recorded flag is always sent.
     */
    @DELETE("networkdvrrecordings/{entryId}")
    fun deleteRecording(@Path("entryId") entryId: String,
                        @Query("recorded") saveRecording: Boolean): Call<Unit>

    /**
     * Either id may be null and is then left out of the query. cancelBookedRecordings and
     * channelId are always sent.
     */
    @DELETE("networkdvrrecordings/")
    fun deletePlannedSerie(@Query("byMediaGroupIdForShow") showId: String? = null,
                            @Query("byMediaGroupIdForSeason") seasonId: String? = null,
                            @Query("cancelBookedRecordings") cancelScheduled: Boolean,
                            @Query("channelId") channelId: String): Call<Unit>
}
