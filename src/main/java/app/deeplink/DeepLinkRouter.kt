/*
 * Turns an incoming Intent, or a slash-separated path string, into a DeeplinkItem that carries a
 * section type and, for some sections, an Intent for the screen to open. route parses the Intent
 * into path sections plus an optional query, and routeQuery splits a string itself. Both then call
 * resolveRoute, which maps the section at sectionIndex to a type and hands off to one builder per
 * type. sectionIndex is shared mutable state: each entry point sets it before resolveRoute reads
 * it, and it keeps its last value between calls. A null result means the link was not recognised
 * or lacked the identifier its builder needs.
 */
package app.deeplink

import app.R
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.analytics.events.ErrorEvents
import com.ralrevex.horizongo.core.activity.detail.DetailActivity
import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity
import com.ralrevex.horizongo.core.activity.home.MainActivity
import com.ralrevex.horizongo.core.activity.player.VodActivity

class DeepLinkRouter(
    private val context: Context, private val logger: ErrorEvents
) {

    private companion object {
        private const val deeplinkUrl = "deeplinkUrl"
        private const val scheme = "horizongo"
    }

    private data class SectionsAndQuery(val sections: List<String>, val query: String?)

    // Index of the path segment naming the section; depends on where the link came from
    private var sectionIndex = 2

    /**
     * Always passes forceWatch false, so a link arriving as an Intent opens playback only when its
     * query contains action=watch.
     */
    fun route(intent: Intent): DeeplinkItem? {
        val parse: SectionsAndQuery? = parseIntent(intent)
        return if (parse != null) {
            resolveRoute(parse, false)
        } else null
    }

    /**
     * The deeplinkUrl extra is checked first and always reads its section at index 2.
     */
    private fun parseIntent(intent: Intent): SectionsAndQuery? {
        // Example: an extra of "/a/watchtv/station/9" splits into ["", "a", "watchtv", "station",
        // "9"], because split keeps the empty piece before the leading slash, so index 2 is
        // "watchtv".
        if (intent.hasExtra(deeplinkUrl)) {
            sectionIndex = 2
            val sections = intent.getStringExtra(deeplinkUrl)!!.split("/")
            return SectionsAndQuery(sections, null)
        }
        // Without the extra, the data URI must match one of three scheme or host rules, checked in
        // this order. The first match wins and fixes how many leading segments come before the
        // section.
        val data = intent.data ?: return null
        val host: String? = data.host
        if (host == context.getString(R.string.deeplink_url_host)) {
            sectionIndex = 2
            // pathSegments drops empty segments, unlike split on the extra, so a path
            // /x/y/ondemand/show/5 gives [x, y, ondemand, show, 5], and index 2 is ondemand.
            return SectionsAndQuery(data.pathSegments, data.fragment)
        }
        if (data.scheme == context.getString(R.string.deeplink_url_scheme)) {
            sectionIndex = 1
            return SectionsAndQuery(data.pathSegments, data.fragment)
        }
        if (data.scheme == scheme && host == context.applicationInfo.packageName + ".search") {
            sectionIndex = 0
            return SectionsAndQuery(data.pathSegments, data.fragment)
        }
        return null
    }

    // Section types: 1 TV, 2 on demand, 3 my videos, 4 settings
    private fun toSectionId(section: String?): Int? {
        // isEmpty is true for both null and "". This covers the null that getOrNull returns when
        // sectionIndex is past the end, so a short path gives no route instead of throwing.
        if (TextUtils.isEmpty(section)) return null
        return when (section) {
            "watchtv", "watch-tv" -> 1
            "ondemand", "movies-and-series" -> 2
            "myvideos" -> 3
            "settings" -> 4
            else -> null
        }
    }

    fun routeQuery(query: String?, forceWatch: Boolean = false): DeeplinkItem? {
        return if (TextUtils.isEmpty(query)) {
            null
        } else {
            val sections = query!!.split("/")
            val sectionsAndQuery = SectionsAndQuery(sections, null)
            // This index stays set after the call until the next parse sets its own.
            // Example: "a/b/c/ondemand/show/42" splits so index 3 is "ondemand", giving type 2.
            sectionIndex = 3
            resolveRoute(sectionsAndQuery, forceWatch)
        }
    }

    private fun resolveRoute(parse: SectionsAndQuery, forceWatch: Boolean): DeeplinkItem? {
        val sections = parse.sections
        val query = parse.query
        val section: String? = sections.getOrNull(sectionIndex)
        val type = toSectionId(section)
        return type?.let {
            when (type) {
                1 -> buildStationRoute(type, sections, query)
                2 -> buildVodRoute(type, sections, query, forceWatch)
                3 -> buildSectionRoute(type, sections)
                4 -> buildHomeRoute(type)
                else -> {
                    logger.sendError("Deeplinking", null)
                    null
                }
            }
        }
    }

    private fun buildHomeRoute(type: Int): DeeplinkItem {
        return DeeplinkItem(type, null, null, null, null, null)
    }

    // Section 0 is continue watching, 1 is the watchlist
    private fun buildSectionRoute(type: Int, sections: List<String>): DeeplinkItem {
        // Checks the whole list, and continue_watching wins when both words appear; with neither
        // word, only the type is set.
        return when {
            sections.contains("continue_watching") -> DeeplinkItem(
                type,
                0,
                null,
                null,
                null,
                null
            )
            sections.contains("watchlist") -> DeeplinkItem(type, 1, null, null, null, null)
            else -> DeeplinkItem(type, null, null, null, null, null)
        }
    }

    private fun buildStationRoute(type: Int, sections: List<String>, query: String?): DeeplinkItem? {
        // Only the query decides watching here, and routeQuery passes a null query, so its station
        // links open the provider detail screen and its recording links give null.
        val watch = query != null && query.contains("action=watch")
        // Stopping one short of the end keeps sections[i + 1] in range, so a keyword in the last
        // position is ignored. An empty list gives -1 and no iterations, and a keyword seen twice
        // keeps the later value.
        val count = sections.size - 1
        var station: String? = null
        var listing: String? = null
        var recording: String? = null
        for (i in 0 until count) {
            val section = sections[i]
            when (section) {
                "station" -> station = sections[i + 1]
                "listing" -> listing = sections[i + 1]
                "recording" -> recording = sections[i + 1]
            }
        }
        // Precedence is listing, then station, then recording: [watchtv, station, 7, listing, 12]
        // opens the listing detail for 12 and ignores station 7.
        if (listing != null) {
            return DeeplinkItem(type, null, DetailActivity.intentForListing(context, listing, null), null, null, null)
        }
        if (station != null) {
            return if (watch) {
                DeeplinkItem(
                    type,
                    null,
                    MainActivity.launcher.createIntent(context, station),
                    null,
                    null,
                    null
                )
            } else {
                DeeplinkItem(
                    type,
                    null,
                    ProviderDetailActivity.intentForStation(context, station),
                    null,
                    null,
                    null
                )
            }
        }
        // A recording can be routed only for watching; without action=watch the link yields null.
        if (recording != null) {
            return if (watch) {
                DeeplinkItem(
                    type,
                    null,
                    VodActivity.createRecordingIdIntent(context, recording),
                    null,
                    null,
                    null
                )
            } else null
        }
        return null
    }

    private fun buildVodRoute(
            type: Int,
            sections: List<String>,
            query: String?,
            forceWatch: Boolean): DeeplinkItem? {
        val watch = forceWatch || (query != null && query.contains("action=watch"))
        val count = sections.size - 1
        var mediaGroup: String? = null
        var mediaItem: String? = null
        var season: String? = null
        for (i in 0 until count) {
            val section = sections[i]
            when (section) {
                "show", "mediagroup", "group" -> mediaGroup = sections[i + 1]
                "item", "mediaitem", "episode" -> mediaItem = sections[i + 1]
                "season" -> season = sections[i + 1]
            }
        }
        // A media group is required. Item and season are optional and go through as null when
        // absent, both into the chosen Intent and into the returned item; e.g. [ondemand, show,
        // 42, episode, 7] gives group 42 and item 7.
        return mediaGroup?.let {
            if (watch) {
                DeeplinkItem(
                    type,
                    null,
                    VodActivity.createMediaGroupItemIntent(context, mediaItem, mediaGroup),
                    mediaGroup,
                    mediaItem,
                    season
                )
            } else {
                DeeplinkItem(
                    type,
                    null,
                    DetailActivity.intentForMediaGroup(context, mediaGroup, mediaItem, season),
                    mediaGroup,
                    mediaItem,
                    season
                )
            }
        }
    }
}
