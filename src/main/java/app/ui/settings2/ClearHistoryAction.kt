/*
 * A Unit callback that stores key as the fragment's optStatus, clears the rating session,
 * refreshes the fragment's items, reports success to the host activity and then clears the
 * recommendations.
 */
package app.ui.settings2

import app.settings.ResultCallback

    class ClearHistoryAction(private val fragment: RecommendationsFragment, private val key: String) : (Unit) -> Unit {

        override fun invoke(result: Unit) {
            fragment.optStatus = key
            fragment.ratingRepository.clearSession()
            fragment.updateItems()
            (fragment.activity as ResultCallback).onSuccess()
            fragment.recommendationsRepository.clear()
        }
    }
