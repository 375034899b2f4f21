/*
 * Serves search suggestions through a read-only content provider. query reads the search text from
 * the first selection argument and an optional "limit" URI parameter. It asks the injected
 * SearchResultSource for results and returns them as a MatrixCursor with the SearchManager
 * suggestion columns. onCreate builds a UriMatcher for the package name plus ".search" authority.
 * Insert, update and delete always throw.
 */
package com.ralrevex.horizongo.core.provider

import android.app.SearchManager
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import app.injection.InjectingContentProvider
import app.base2.BaseApplication
import app.inline.player.SearchResultSource
import app.client.AbstractClient
import javax.inject.Inject

class GlobalSearchContentProvider : InjectingContentProvider() {

    @Inject
    lateinit var searchRepository: SearchResultSource

    @Inject
    lateinit var sessionTracker: AbstractClient

    lateinit var uriMatcher: UriMatcher

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        // With no context, an empty cursor with no columns is returned instead of failing.
        val localContext = context ?: return MatrixCursor(emptyArray())
        (localContext.applicationContext as BaseApplication).applyLocale(localContext)
        // Runs on every query with a context, before the check for missing query text below.
        sessionTracker.start()
        // A null or empty selectionArgs gives an empty cursor, and search is not called.
        val query = selectionArgs?.getOrNull(0) ?: return MatrixCursor(emptyArray())
        // A missing or non-numeric value such as "abc" becomes null; "10" becomes 10.
        val limit = uri.getQueryParameter("limit")?.toIntOrNull()
        return buildSuggestionCursor(query, limit)
    }

    fun buildSuggestionCursor(query: String, limit: Int?): Cursor {
        // Throws NullPointerException without a context; query checks for this first, but direct
        // callers do not.
        val localContext = context!!

        val searchResults = searchRepository.search(localContext, query, limit)

        // Column order must match the value order in addRow below.
        val cursor = MatrixCursor(arrayOf(
                BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2,
                SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
                SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
                SearchManager.SUGGEST_COLUMN_DURATION,
                SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE))

        // _ID is the zero-based position in the result list, so the first result gets 0; ids are
        // unique only within this cursor.
        searchResults.forEachIndexed { i, result ->
            cursor.addRow(arrayOf<Any?>(
                    i,
                    result.dataUrl,
                    result.title,
                    result.subTitle,
                    result.contentType,
                    result.year,
                    result.duration,
                    result.imageUrl))
        }
        return cursor
    }

    override fun onCreate(): Boolean {
        super.onCreate()
        val localContext = context
        if (localContext != null) {
            // For package "com.example" the authority is "com.example.search".
            val authority = localContext.applicationInfo.packageName + ".search"
            uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
                // The bare query path and the path with one trailing segment both map to code 1.
                addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, 1)
                addURI(authority, "${SearchManager.SUGGEST_URI_PATH_QUERY}/*", 1)
            }
        }
        // uriMatcher is assigned only when a context exists; reading it otherwise throws
        // UninitializedPropertyAccessException.
        return true
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // Every write operation throws IllegalStateException.
        throw IllegalStateException("Updating items not supported")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw IllegalStateException("Inserting items not supported")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw IllegalStateException("Removing items not supported")
    }

    override fun getType(uri: Uri): String? {
        // Returns the suggestion MIME type for every URI, whether or not it matches.
        return SearchManager.SUGGEST_MIME_TYPE
    }

    private companion object
}
