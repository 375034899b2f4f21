/*
 * Applies the six results of a series load to SeriesPresenter. An optional replacement group, the
 * assets, entitlements, loading flag and settings are stored, and the rental covering the
 * requested group is chosen. A DelayedPresenterLoad is posted at each entitlement end time, with
 * callbacks tied to the owner's stop event, and episodes load last.
 */
package app.vod.player

import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import app.net.response.LifecycleUtils
import app.settings.model.Settings
import app.entitlement.store.UserPurchaseEntitlements
import app.entitlement.EntitledInfo
import app.media.detail.DetailMediaGroup
import app.image.MediaItem

class PlaybackDataWithBundleHandler(
    @JvmField val presenter: SeriesPresenter,
    @JvmField val playbackRequest: DetailMediaGroup,
    @JvmField val emitter: LifecycleOwner,
    @JvmField val assetId: String,
    @JvmField val assetType: String,
    @JvmField val extras: Bundle) : (List<*>) -> Unit {
    override fun invoke(data: List<*>) {
        // Indexes are fixed literals 0 to 5; the entitlement, settings and purchase casts are
        // non-null and throw on null.
        val payoffDetail = data[0] as DetailMediaGroup?
        val entitlementAssets = data[1] as List<MediaItem?>?
        val entitlements = data[2] as List<EntitledInfo>
        val chainStub = data[3] as Boolean?
        val command = data[4] as Settings
        val httpObserver = data[5] as UserPurchaseEntitlements
        if (payoffDetail != null) {
            // A group at index 0 replaces the presenter's request only when it is non-null.
            presenter.playbackRequest = payoffDetail
        }
        // A null asset list becomes empty rather than null.
        presenter.assets = entitlementAssets ?: emptyList()
        presenter.setEntitlements(entitlements)
        presenter.loading = chainStub ?: false
        presenter.setSettings(command)

        // rental entitlement covering this media group
        val seriesEntitlement = httpObserver.rentals.find { (it.mediaItems ?: emptyList()).any { it.mediaGroupId == playbackRequest.id } }
        // Matching uses the id of the request given to this handler, even when index 0 replaced
        // presenter.playbackRequest, and no match leaves entitlement null.
        presenter.entitlement = seriesEntitlement

        // Each product with an end time posts its own runnable, so two products ending together
        // post two loads.
        val entitlementProducts = entitlements.flatMap { it.products ?: emptyList() }
        for (product in entitlementProducts) {
            val end = product.entitlementEnd
            if (end != null) {
                // entitlement end is wall-clock time, postAtTime expects uptime
                val uptimeAt = end - (System.currentTimeMillis() - SystemClock.uptimeMillis())
                presenter.handler.postAtTime(DelayedPresenterLoad(this), uptimeAt)
            }
        }
        LifecycleUtils.observeStop(emitter.lifecycle, CancelPresenterCallbacks(this))
        // Episodes load only after state is set and the stop observer is registered.
        presenter.loadEpisodes(emitter)
    }
}
