/*
 * Decides whether a parental rating is restricted against a matrix of rating groups, builds
 * settings labels for a rating and picks one rating from a permitted set. Both label builders map
 * null or "off" to a no-limit string, give pg and g fixed strings, and format the lowercased
 * rating only when isRestrictedRating reports it restricted.
 */
package app.rating3

import app.R
import android.content.Context
import app.settings.model.RatingGroup
import java.util.Locale

object ParentalRatingHelper {
    fun isRestrictedRating(
        rating: String?,
        permittedMatrix: List<RatingGroup>?,
    ): Boolean {
        // Without a matrix, only non-numeric ratings are restricted: "pg" or null give true, "12"
        // gives false.
        if (permittedMatrix == null) return rating?.toIntOrNull() == null
        // The rating is restricted when some enabled group has no item keyed by it and it is
        // neither "off" nor g; e.g. "18" against an enabled group of 12 and 16 gives true.
        val matchingGroup = permittedMatrix.find { group ->
            group.enabled && group.items.none { it.key == rating }
        }
        val restricted = matchingGroup != null && rating != "off" && rating?.lowercase(Locale.getDefault()) != "g"
        return restricted
    }

    fun getCurrentAgeSummary(
        context: Context,
        rating: String?,
        permittedMatrix: List<RatingGroup>?,
    ): String {
        if (rating == null || rating.equals("off", true)) {
            return context.getString(R.string.settings_button_parental_no_age)
        }
        val r = rating.lowercase(Locale.getDefault())
        return when {
            r == "pg" -> context.getString(R.string.settings_label_parental_current_age_pg_no_change)
            r == "g" -> context.getString(R.string.settings_label_parental_current_age_g_no_change)
            isRestrictedRating(rating, permittedMatrix) -> context.getString(R.string.settings_label_parental_current_age_n_no_change, r)
            else -> context.getString(R.string.settings_button_parental_no_age)
        }
    }

    fun getAgeLimitLabel(
        context: Context,
        rating: String?,
        permittedMatrix: List<RatingGroup>?,
    ): String {
        if (rating == null || rating.equals("off", true)) {
            return context.getString(R.string.settings_button_parental_age_limit)
        }
        val r = rating.lowercase(Locale.getDefault())
        return when {
            r == "pg" -> context.getString(R.string.settings_label_parental_current_age_pg)
            r == "g" -> context.getString(R.string.settings_label_parental_current_age_g)
            isRestrictedRating(rating, permittedMatrix) -> context.getString(R.string.settings_label_parental_current_age_n, r)
            else -> context.getString(R.string.settings_button_parental_age_limit)
        }
    }

    fun selectRating(
        permittedItems: Collection<String>,
        allPermittedMatrix: List<RatingGroup>?,
    ): String? {
        if (allPermittedMatrix != null) {
            // An enabled group none of whose item keys is permitted returns that group's key at
            // once.
            val itemGroup = allPermittedMatrix.find { group ->
                group.enabled && group.items.none { it.key in permittedItems }
            }
            if (itemGroup != null) return itemGroup.key
        }

        // When as many items are permitted as all groups hold together, an "off" item, matched
        // case-insensitively, wins.
        if (allPermittedMatrix != null && permittedItems.size == allPermittedMatrix.sumOf { it.items.size }) {
            permittedItems.find { it.equals("off", true) }?.let { return it }
        }

        // Highest numeric rating wins; non-numeric items rank above all numbers, later ones higher
        return permittedItems.mapIndexed { index, item ->
            item to index
        }.maxByOrNull {
            // Non-numeric items score index + Int.MAX_VALUE - size, so for ["7", "12", "pg"] "pg"
            // scores Int.MAX_VALUE - 1 and beats 7 and 12; an empty collection gives null.
            it.first.toIntOrNull() ?: (it.second + (Int.MAX_VALUE - permittedItems.size))
        }?.first
    }
}
