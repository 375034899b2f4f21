/*
 * Declares listing endpoints: a single listing, its entitlements, the listings under a root id,
 * and a batched entitlement lookup that posts a DeviceIndex body.
 */
package com.ralrevex.horizongo.core.webservice

import app.entitlement.DeviceIndex
import app.entitlement.EntitledInfo
import app.drm.status.Listing
import app.drm.status.ListingFeed
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ListingService {
    @GET("listings/{id}")
    fun getListing(@Path("id") id: String): Call<Listing>

    @GET("listings/{id}/entitlements")
    fun getListingEntitlements(@Path("id") id: String): Call<EntitledInfo>

    /**
     * Null time and location filters are left out of the URL, but range=1-250 and
     * sort=startTime|ASC are always sent unless the caller overrides them.
     */
    @GET("listings")
    fun getListingsByRootId(@Query(value = "byRootId") rootId: String,
                            @Query(value = "byStartTime") startTime: String? = null,
                            @Query(value = "byEndTime") endTime: String? = null,
                            @Query(value = "byLocationId") locationId: String? = null,
                            @Query(value = "range") range: String = "1-250",
                            @Query(value = "sort") sort: String = "startTime|ASC"): Call<ListingFeed?>

    @POST("listings/entitlements")
    fun getMultipleListingEntitlements(@Body request: DeviceIndex): Call<List<EntitledInfo>>
}
