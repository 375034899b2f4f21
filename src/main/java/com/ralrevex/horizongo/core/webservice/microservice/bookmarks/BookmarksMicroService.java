/*
 * A Retrofit endpoint that POSTs a bookmark search body and returns the matching bookmarks as a
 * list. Each request carries a fixed microservice header.
 */
package com.ralrevex.horizongo.core.webservice.microservice.bookmarks;

import app.bookmark.model.BookmarkSearchRequestBody;
import app.bookmark.model.MicroServiceBookmark;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Call;

public interface BookmarksMicroService {

    @POST("bookmarks/search")
    @Headers("xx-microservice-xx: 1")
    Call<List<MicroServiceBookmark>> searchBookmarks(@Body BookmarkSearchRequestBody requestBody);
}
