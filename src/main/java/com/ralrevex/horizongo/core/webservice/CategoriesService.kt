/*
 * Two getCategories overloads: the first lists all categories sorted by title, and the second,
 * picked by passing a feedId, lists that feed's categories filtered by byHasCurrentVod.
 */
package com.ralrevex.horizongo.core.webservice

import categories.CategoryPage
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoriesService {
    @GET("categories")
    fun getCategories(@Query("sort") sort: String = "title"): Call<CategoryPage>

    @GET("mediagroups/feeds/{feedId}/categories")
    fun getCategories(@Path("feedId") feedId: String,
                      @Query(value = "byHasCurrentVod") byHasCurrentVod: String = "true"): Call<CategoryPage>
}
