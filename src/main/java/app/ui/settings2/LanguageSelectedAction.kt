/*
 * Turns the chosen language code into a profile update: with a profile, it sends the code's part
 * before the first '_' as the language, stamped with the current date; without one it completes at
 * once with Unit.
 */
package app.ui.settings2

import app.observable.ObservableFuture
import app.personalization.PersonalizationOptions
import app.personalization.PersonalizationProfile
import java.util.Date

class LanguageSelectedAction(private val languageFragment: LanguageFragment, private val languageCode: String) : Function1<PersonalizationProfile?, ObservableFuture<Unit>> {

    override fun invoke(profile: PersonalizationProfile?): ObservableFuture<Unit> {
        return when {
            profile != null -> {
                // pt_BR becomes pt; a code without '_', such as pt-BR, is sent whole.
                val language = languageCode.split("_")[0]
                languageFragment.profileRepository.updateProfile(
                    profile.profileId, null, null, null,
                    PersonalizationOptions(null, null, null, null, null, null, language, Date(), null, null, null, null)
                )
            }
            else -> ObservableFuture.of(Unit)
        }
    }
}
