/*
 * Takes a two-element list, a ListingFeed then a Spot, runs a LaneUpdateTask for them on the
 * integration's executor and observes that task's future with Markers.first.
 */
package app.launcher.integration

import app.cache.spot.Spot
import app.drm.status.ListingFeed
import app.observable.Markers
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture

class FeedLoader(@JvmField val integration: LauncherIntegration) : (List<Any>) -> Unit {

    fun loadFeed(pair: List<Any>) {
        // Index 0 must be a ListingFeed and index 1 a Spot, or these casts throw.
        val feed = pair[0] as ListingFeed
        val spot = pair[1] as Spot

        val executor = integration.executor
        val future = ConcreteMutableObservableFuture<Any>()
        executor.execute(LaneUpdateTask(future, this, feed, spot))
        future.observe(Markers.first)
    }

    override fun invoke(p1: List<Any>) {
        loadFeed(p1)
    }
}
