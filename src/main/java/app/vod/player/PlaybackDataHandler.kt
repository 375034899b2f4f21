/*
 * Applies the six zipped results of a VOD detail load to VodPresenter. It stores the assets,
 * bookmark, entitlements, watchlist flag, settings and the rental covering the requested group,
 * and picks the asset to show. One reload is scheduled at each entitlement end time, these
 * callbacks are tied to the owner's stop event, and render runs last.
 */
package app.vod.player

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import app.net.response.LifecycleUtils
import app.settings.model.Settings
import app.entitlement.store.UserPurchaseEntitlements
import app.entitlement.EntitledInfo
import app.bookmark.Bookmark
import app.media.detail.DetailMediaGroup
import app.image.MediaItem

@Suppress("UNCHECKED_CAST")
class PlaybackDataHandler(
    @JvmField val presenter: VodPresenter,
    @JvmField val playbackRequest: DetailMediaGroup,
    @JvmField val emitter: LifecycleOwner
) : (List<*>) -> Unit {
    override fun invoke(data: List<*>) {
        // Positions come from the VodPresenter index constants, which follow the order of calls
        // zipped in load; the entitlement, settings and purchase casts are non-null and throw on
        // null.
        val assets = data[VodPresenter.ASSETS_DATA_INDEX] as List<MediaItem>?
        val bookmark = data[VodPresenter.LAST_PLAYED_BOOKMARK_DATA_INDEX] as Bookmark?
        val reason = data[VodPresenter.ENTITLEMENTS_VOD_DATA_INDEX] as List<EntitledInfo>
        val status = data[VodPresenter.IS_LOADING_VOD_DATA_INDEX] as Boolean?
        val record = data[VodPresenter.SETTINGS_VOD_DATA_INDEX] as Settings
        val config = data[VodPresenter.PURCHASE_VOD_DATA_INDEX] as UserPurchaseEntitlements
        presenter.assets = assets
        // The single bookmark is wrapped in a list so that refresh and render can search it by
        // contentId.
        presenter.listings = if (bookmark == null) null else listOf(bookmark)
        presenter.seasons = reason
        presenter.loading = status ?: false
        presenter.onReady(record)
        // The first rental with any media item in the requested group wins; a null mediaItems
        // counts as empty, and with no match entitlement stays null.
        presenter.entitlement = config.rentals
            .firstOrNull { (it.mediaItems ?: emptyList()).any(
                { it.mediaGroupId == playbackRequest.id }) }
        // createEntitledInfo prefers a FeatureFilm item and otherwise takes the last one, so an
        // empty list throws there.
        presenter.asset=presenter.assets?.let { presenter.createEntitledInfo(it) }
        // When no assets came back, the request itself is converted into the only item, so render
        // still has an asset.
        if(presenter.asset==null){
            val item = MediaItem.BUILDER.fromDto(playbackRequest)
            presenter.assets = listOf(item)
            presenter.asset=item
        }

        val entitlementProducts = reason.flatMap { it.products ?: emptyList() }
        for (product in entitlementProducts) {
            val end = product.entitlementEnd
            if (end != null) {
                // entitlement end is wall-clock time, postAtTime expects uptime
                val uptimeAt = end - (System.currentTimeMillis() - SystemClock.uptimeMillis())
                presenter.handler.postAtTime(DelayedLoadRunnable(this), uptimeAt)
            }
        }

        // Registers CancelHandlerCallbacks on the owner's stop event; render comes after every
        // presenter field is set.
        LifecycleUtils.observeStop(emitter.lifecycle, CancelHandlerCallbacks(this))
        presenter.render()
    }
}
