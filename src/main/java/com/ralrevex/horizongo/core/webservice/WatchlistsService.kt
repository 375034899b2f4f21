/*
 * Declares Retrofit endpoints to read a named watchlist and to add or delete its entries. Every
 * method defaults the list name to later, so callers usually pass only the query map, the entry or
 * the entry id.
 */
package com.ralrevex.horizongo.core.webservice

import app.watchlist.model.CondensedWatchlistEntry
import app.watchlist.model.Watchlist
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal interface WatchlistsService {

    /**
     * Query map entries are appended as parameters, and name is URL-encoded into the path.
     */
    @GET("watchlists/{name}")
    fun getWatchlist(@Path("name") name: String = "later",
                     @QueryMap queryParams: Map<String, String>): Call<Watchlist>

    @POST("watchlists/{name}/entries")
    fun addWatchlistItem(@Path("name") name: String = "later",
                         @Body entry: CondensedWatchlistEntry): Call<Unit>

    @DELETE("watchlists/{name}/entries/{entryId}")
    fun deleteWatchlistItem(@Path("name") name: String = "later",
                            @Path("entryId") entryId: String): Call<Unit>
}
