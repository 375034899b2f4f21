/*
 * Copies a video feed with every imageUrl that starts with "http:" rewritten to start with
 * "https:", and leaves other videos as they are.
 */
package app.channel

import app.frequency.model.FrequencyVideoFeed

object HttpsUrlNormalizer : (FrequencyVideoFeed) -> FrequencyVideoFeed {

    override fun invoke(feed: FrequencyVideoFeed): FrequencyVideoFeed {

        return FrequencyVideoFeed(feed.videos.map { video ->
            if (video.imageUrl.startsWith("http:")) {
                video.copy(imageUrl = "https${video.imageUrl.substring(4)}")
            } else {
                video
            }
        })
    }
}
