/*
 * Applies one combined guide result to the episode list presenter and then rebuilds its cards. The
 * input pairs the station exclusions and settings with a five-entry result list that is read by
 * position. Each channel guide is reduced to a list of stations, and the presenter receives all
 * state before buildCardsFor and refresh run.
 */
package app.guide.feed

import app.guide.model.ChannelGuide
import app.drm.status.ListingFeed
import app.guide.model.Station
import app.settings.model.Settings
import app.settings.model.StationExclusion
import app.model.recording.ImageUrls
import app.drm.status.Listing

class FeedLoadHandler(
    private val presenter: EpisodeListPresenter,
    private val emitter: Any,
    private val listingCache: Listing?
) : (Pair<Pair<List<StationExclusion?>?, Settings>, List<*>>) -> Unit {
    override fun invoke(data: Pair<Pair<List<StationExclusion?>?, Settings>, List<*>>) {
        // All five entries are cast before the presenter is touched, so a short list, a null guide
        // or listing feed, or a wrong type throws with no state applied.
        val loading = data.second[0] as Boolean?
        val detail = (data.second[1] as ChannelGuide).channels
        val reason = (data.second[2] as ChannelGuide).channels
        val status = (data.second[3] as ListingFeed).listings
        val record = data.second[4] as ImageUrls?
        val settings = data.first.second
        presenter.setExclusions(data.first.first)
        // loading is true only when oespVersion equals 3.
        presenter.loading = settings.oespVersion == 3
        presenter.setSettings(settings)
        // A null flag counts as false.
        presenter.setFlag(loading == true)
        presenter.setSettings(settings)
        // For each channel only the station of its first schedule is kept, and channels with no
        // schedule or station are skipped: schedules [A, B] and [] yield [A].
        if (detail != null) {
            val twoLevel = ArrayList<Station>()
            for (currentChannel in detail) {
                val s = currentChannel.stationSchedules?.firstOrNull()
                s?.station?.let { twoLevel.add(it) }
            }

            presenter.setChannelStations(twoLevel)
        } else {
            presenter.setChannelStations(null)
        }
        if (reason != null) {
            val twoLevel = ArrayList<Station>()
            for (currentChannel in reason) {
                val s = currentChannel.stationSchedules?.firstOrNull()
                s?.station?.let { twoLevel.add(it) }
            }
            // Built the same way from the second guide, and a null guide passes null instead of an
            // empty list.
            presenter.setFirstStations(twoLevel)
        } else {
            presenter.setFirstStations(null)
        }
        presenter.setImages(record)
        // Cards are built from the listings and the cached Listing only after stations, exclusions
        // and images are set; identity is cleared and refresh runs last.
        presenter.buildCardsFor(
            emitter,
            presenter.buildCards(status, listingCache),
            presenter.getResumeProgress()
        )
        presenter.setIdentity(null)
        presenter.refresh()
    }
}
