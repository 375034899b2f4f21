/*
 * Declares Retrofit endpoints for content search and popular searches in two shapes. The legacy
 * endpoints take catalog and time-range strings. The universal endpoints put the query in the path
 * and filter by a numeric time window and content source ids. Map variants let callers pass query
 * parameters that aren't modelled as arguments.
 */
package com.ralrevex.horizongo.core.webservice

import app.content.PopularSearchesResponse
import app.content.SearchResult
import app.content.SearchResults
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchService {

    /**
     * When called from Kotlin without the optional arguments, this asks for 30 items, personalised
     * and entitled-only. Passing null for byEntitled omits that parameter.
     */
    @GET("search/content")
    fun searchLegacy(@Query("q") query: String,
                     @Query("byBroadcastStartTimeRange") startTimeRange: String,
                     @Query("byCatalog") catalog: String,
                     @Query("numItems") numItems: Int = 30,
                     @Query("personalised") personalised: Boolean = true,
                     @Query("byEntitled") byEntitled: Boolean? = true): Call<SearchResults>

    /**
     * With no arguments this asks for five popular items across the three listed catalogs over a
     * PT24H window, which is an ISO 8601 duration string.
     */
    @GET("search/popular")
    fun getPopularSearchesLegacy(@Query("byCatalog") catalog: String = "providers,tvPrograms,moviesAndSeries",
                                 @Query("byTimeDelta") timeDelta: String = "PT24H",
                                 @Query("numItems") numItems: Int = 5): Call<PopularSearchesResponse>

    @GET("search/popular")
    fun getPopularSearchesLegacyMap(@QueryMap queryParams: Map<String, String>): Call<PopularSearchesResponse>

    /**
     * Retrofit repeats contentSourceId once per array element, so arrayOf(1, 2) adds
     * contentSourceId=1&contentSourceId=2. The query text is URL-encoded into the path.
     */
    @GET("search-contents/{query}")
    fun searchUniversal(@Path("query") query: String,
                        @Query("clientType") clientType: String,
                        @Query("filterTimeWindowEnd") filterTimeWindowEnd: Long,
                        @Query("filterTimeWindowStart") filterTimeWindowStart: Long,
                        @Query("filterVodAvailableNow") filterVodAvailableNow: Boolean = true,
                        @Query("includeNotEntitled") includeNotEntitled: Boolean = false,
                        @Query("maxResults") maxResults: Int = 100,
                        @Query("startResults") startResults: Int = 0,
                        @Query("contentSourceId") contentSourceIds: Array<Int>): Call<List<SearchResult>>

    /**
     * The two contentSourceId values are fixed in the relative URL, and the annotated parameters
     * are appended after them.
     */
    @GET("top-search-list?contentSourceId=1&contentSourceId=2")
    fun getPopularSearchesUniversal(@Query("clientType") ClientType: String,
                                    @Query("filterVodAvailableNow") filterVodAvailableNow: Boolean = true,
                                    @Query("includeNotEntitled") includeNotEntitled: Boolean = false,
                                    @Query("maxResults") maxResults: Int = 5,
                                    @Query("startResults") startResults: Int = 0)
        : Call<List<SearchResult>>

    /**
     * Source ids are repeated once per list element, and then every map entry is appended as a
     * further parameter.
     */
    @GET("top-search-list")
    fun getPopularSearchesUniversalMap(@Query("contentSourceId") contentSourceIds: List<Int>,
                                       @QueryMap queryParams: Map<String, String>)
        : Call<List<SearchResult>>
}
