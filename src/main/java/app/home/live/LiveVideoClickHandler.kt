package app.home.live

import app.drm.status.Listing

class LiveVideoClickHandler(
    val home: PageFragment
) : (String, Listing, Boolean) -> Unit {

    override fun invoke(id: String, listing: Listing, listed: Boolean) {
        onLiveVideoChanged(id, listing, listed)
    }

    fun onLiveVideoChanged(id: String, listing: Listing, listed: Boolean) {
        val isAnonymous = home.sessionManager.isAnonymous

        // Anonymous sessions open the listing's detail; otherwise the page goes fullscreen.
        if (isAnonymous) home.openDetail(listing)
        else {
            // Throws if tracker isn't a PageListener.
            val tracker = home.activity as PageFragment.PageListener
            // uses the listener's default argument
            tracker.setFullscreen(true)
        }
    }
}
