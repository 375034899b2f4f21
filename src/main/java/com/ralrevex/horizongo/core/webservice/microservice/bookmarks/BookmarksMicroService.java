package com.ralrevex.horizongo.core.webservice.microservice.bookmarks;

import app.bookmark.model.BookmarkSearchRequestBody;
import app.bookmark.model.MicroServiceBookmark;

import java.util.List;

import n.b.a_2;
import n.b.i_2;
import n.b.l_2;
import n.b_2;

/**
 * Every path here is relative, and each call carries the same "xx-microservice-xx: 1" annotation
 * string.
 */
public interface BookmarksMicroService {

    @l_2("bookmarks/search")
    @i_2("xx-microservice-xx: 1")
    b_2<List<MicroServiceBookmark>> searchBookmarks(@a_2 BookmarkSearchRequestBody requestBody);
}
