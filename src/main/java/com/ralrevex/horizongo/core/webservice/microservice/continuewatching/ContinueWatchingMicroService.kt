/*
 * Declares the Retrofit endpoints for a profile's continue-watching list, one GET that reads it
 * and one POST that deletes entries. Both send the fixed microservice header and put the profile
 * id in the path.
 */
package com.ralrevex.horizongo.core.webservice.microservice.continuewatching

import app.bookmark.model.ContinueWatchingItem
import app.bookmark.model.DeleteContinueWatchingRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContinueWatchingMicroService {

    /**
     * Only profileId and language are required; Kotlin callers that omit the rest get watched but
     * not completed items, full mode, the lastUpdated|DESC sort and endIndex 30. The parameter
     * named skip is sent as endIndex.
     */
    @Headers("xx-microservice-xx: 1")
    @GET("profiles/{profileId}/continue-watching")
    fun getContinueWatching(@Path("profileId") profileId: String,
                            @Query("byWatched") byWatched: Boolean = true,
                            @Query("byCompleted") byCompleted: Boolean = false,
                            @Query("mode") mode: String = "full",
                            @Query("sort") sort: String = "lastUpdated|DESC",
                            @Query("language") language: String,
                            @Query("endIndex") skip: Int = 30): Call<MutableList<ContinueWatchingItem>>

    /**
     * Deletion is a POST with a body, not a DELETE, so the entries to remove travel in the
     * DeleteContinueWatchingRequest.
     */
    @Headers("xx-microservice-xx: 1")
    @POST("profiles/{profileId}/continue-watching/delete")
    fun deleteContinueWatching(@Path("profileId") profileId: String,
                               @Body body: DeleteContinueWatchingRequest): Call<Unit>
}
