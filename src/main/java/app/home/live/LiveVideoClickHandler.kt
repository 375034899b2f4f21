package app.home.live

import app.drm.status.Listing

class LiveVideoClickHandler(
    val home: PageFragment
) : (String, Listing, Boolean) -> Unit {

    override fun invoke(id: String, listing: Listing, listed: Boolean) {
        onLiveVideoChanged(id, listing, listed)
    }

    fun onLiveVideoChanged(id: String, listing: Listing, listed: Boolean) {
        val isTablet = home.router.isTablet()

        // Tablets open the listing directly; otherwise the tracker steps the live data.
        if (isTablet) PageFragment.openDetailItem(home, listing)
        else {
            // Throws if tracker isn't a PageListener.
            val tracker = home.tracker as PageFragment.PageListener
            // uses the listener's default argument
            tracker.stepLiveData()
        }
    }
}
