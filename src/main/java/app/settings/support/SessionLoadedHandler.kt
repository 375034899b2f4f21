/*
 * Unpacks a five-element combined result by position, stores the personalization profile on the
 * presenter, then passes everything to loadCountries.
 */
package app.settings.support

import androidx.lifecycle.LifecycleOwner
import app.account.model.WebSession
import app.personalization.PersonalizationProfile
import app.settings.model.AppCountry
import app.settings.model.LegalAndSettingsConfig
import app.settings.model.RatingGroups

class SessionLoadedHandler(
  private val presenter: SettingsPresenter,
  private val lifecycleOwner: LifecycleOwner,
) : Function1<List<*>, Unit> {
  /**
   * Indices must match the order of the combined sources: 0 session, 1 legal config, 2 rating
   * groups, 3 country list, 4 profile. A shorter list throws and a wrong type fails its cast, and
   * only the last two may be null.
   */
  override fun invoke(items: List<*>) {
    val session = items[0] as WebSession
    val legalConfig = items[1] as LegalAndSettingsConfig
    val ratingGroups = items[2] as RatingGroups
    val clientServices = items[3] as List<AppCountry>?
    val userPrefs = items[4] as PersonalizationProfile?

    presenter.userPrefs = userPrefs

    presenter.loadCountries(
      lifecycleOwner,
      session,
      legalConfig,
      ratingGroups.ratingGroups,
      clientServices,
      userPrefs
    )
  }
}
