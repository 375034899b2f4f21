package app.ui.settings2

import com.ralrevex.horizongo.core.activity.settings.SuccessListener

    /**
     * A callback taking Unit. It resets opt status and ratings, notifies the host, then clears
     * recommendations.
     */
    class ClearHistoryAction(private val fragment: RecommendationsFragment, private val key: String) : (Unit) -> Unit {

        override fun invoke(result: Unit) {
            fragment.analytics.log(false)
            fragment.setOptStatus(key)
            fragment.ratingRepository.invalidate()
            fragment.refreshStatus()
            (fragment.activity as SuccessListener).onSuccess()
            fragment.recommendationsRepository.clear()
        }
    }
