/*
 * Turns a listing into a detail: maps its medium to a media type, stores the listing on the
 * presenter, then asks it to create the view model.
 */
package app.detail

import app.drm.status.Listing
import androidx.lifecycle.LifecycleOwner
import java.util.Locale

internal class DetailMediumDispatcher(private val detailBuilder: DetailActivityPresenter, private val lifecycleOwner: LifecycleOwner)
    : (Listing) -> Unit
{
    override fun invoke(listing: Listing) {
        // A missing program or medium throws before anything is set.
        val medium = listing.program?.medium ?: throw IllegalStateException("Could not make detail of listing without medium")
        // The match ignores case; any other medium throws.
        detailBuilder.mediaType = when (medium.lowercase(Locale.getDefault())) {
            "tv" -> 3
            "movie" -> 4
            else -> throw IllegalStateException("Don't know how to make detail of medium: $medium of listing $listing")
        }
        detailBuilder.listing = listing
        detailBuilder.createViewModel(lifecycleOwner)
    }
}
