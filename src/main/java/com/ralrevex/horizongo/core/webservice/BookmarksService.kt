/*
 * Describes the bookmark endpoints as a Retrofit interface, and each method returns an unexecuted
 * Call, so nothing is sent until the caller runs execute or enqueue. The three GET methods hit the
 * same path and differ only in how the query is built: a caller-built map, fixed defaults, or a
 * media group and root filter.
 */
package com.ralrevex.horizongo.core.webservice

import app.bookmark.Bookmark
import app.bookmark.BookmarkFeed
import app.bookmark.DeleteBookmarkRequest
import kotlin.Unit
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BookmarksService {

    @GET("bookmarks")
    fun getContinueWatching(@QueryMap queryMap: Map<String, String>): Call<BookmarkFeed>

    /**
     * With no arguments this sends byWatched=true, byViewingState=partiallyViewed,
     * byCompleted=false, range=1-3, mode=full and sort=lastUpdated|DESC.
     */
    @GET("bookmarks")
    fun getWatchNextBookmarks(@Query(value = "byWatched") watched: Boolean = true,
                              @Query(value = "byViewingState") viewingState: String = "partiallyViewed",
                              @Query(value = "byCompleted") completed: Boolean = false,
                              @Query(value = "range") range: String = "1-3",
                              @Query(value = "mode") mode: String = "full",
                              @Query(value = "sort") sort: String = "lastUpdated|DESC"): Call<BookmarkFeed>

    @GET("bookmarks")
    fun getBookmarks(@Query(value = "byMediaGroupId") mediaGroupId: String,
                     @Query(value = "byRootId") rootId: String,
                     @Query(value = "mode") mode: String = "full",
                     @Query(value = "byWatched") watched: Boolean = true,
                     @Query(value = "sort") sort: String = "lastUpdated|DESC"): Call<BookmarkFeed>

    @GET("bookmarks/{contentId}")
    fun getBookmark(@Path("contentId") mediaItemId: String): Call<Bookmark>

    @HTTP(method = "DELETE", path = "bookmarks", hasBody = true)
    fun deleteBookmarks(@Body deleteBookmarkRequest: DeleteBookmarkRequest): Call<Unit>

    @PUT("bookmarks")
    fun updateBookmark(@Body bookmark: Bookmark): Call<Unit>
}
