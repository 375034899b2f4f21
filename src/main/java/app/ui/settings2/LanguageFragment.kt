/*
 * Shows a dialog of app languages, marks the active one with a checkmark, and on selection applies
 * and stores the language and sends it to the current personalization profile. The
 * has_country_selector flag picks the list source: the current country's languages in their order,
 * or the service_languages array sorted by translated title. onItemSelected applies the locale,
 * commits the appLanguage preference, shows loading and observes the profile update on the dialog
 * lifecycle.
 */
package app.ui.settings2

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.base2.Drawables
import app.base2.FeatureFlagResources
import app.base2.ServiceLanguageResources
import app.country.CountryManager
import app.language.LocaleHelper
import app.login.session.SessionManager
import app.personalization2.PersonalizationRepository
import app.prefs2.PrefsReader
import app.ui.options2.OptionSelectorDialog
import app.base2.BaseApplication
import app.settings.ResultCallback
import com.ralrevex.horizongo.core.activity.splash.SplashActivity
import java.util.Locale
import javax.inject.Inject

class LanguageFragment : OptionSelectorDialog<AppLanguageOrderOption>() {

    @Inject lateinit var preferences: PrefsReader
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var languageRepository: CountryManager
    @Inject lateinit var profileRepository: PersonalizationRepository

    /**
     * The same flag is read again in onItemSelected and getServiceLanguageCount, so all three
     * agree on the list in use.
     */
    override fun buildItems(): List<AppLanguageOrderOption> {
        return when {
            resources.getBoolean(FeatureFlagResources.has_country_selector) -> buildCountryItems()
            else -> buildLanguageItems()
        }
    }

    private fun buildCountryItems(): List<AppLanguageOrderOption> {
        // With no country set, or no languages on it, the list is empty and nothing is selected.
        val languages = languageRepository.country?.languages.orEmpty()
        val locale = LocaleHelper.getCurrentLocale(context!!)
        val context = context ?: throw IllegalStateException("Detached!")

        val listItems = mutableListOf<AppLanguageOrderOption>()
        languages.forEachIndexed { index, language ->
            // Current if the full code or its part before '-' or '_' is the locale's language
            val isCurrent = language.equals(locale.language, true)
                    || language.contains('-') && language.substring(0, language.indexOf('-')).equals(locale.language, true)
                    || language.contains('_') && language.substring(0, language.indexOf('_')).equals(locale.language, true)
            // For example, code pt-BR with a locale language of pt matches through the part before
            // '-'. Each match overwrites selectedItem, so if several codes match, the last one in
            // order stays selected.
            if (isCurrent) {
                listItems.add(AppLanguageOrderOption(
                    language,
                    index,
                    Locale(language).getDisplayLanguage(Locale(language)),
                    ContextCompat.getDrawable(context, Drawables.ic_checkmark)
                ).also { selectedItem = it })
            } else {
                listItems.add(AppLanguageOrderOption(
                    language,
                    index,
                    Locale(language).getDisplayLanguage(Locale(language)), null
                ))
            }
        }
        return listItems
    }

    private fun buildLanguageItems(): List<AppLanguageOrderOption> {
        val locale = LocaleHelper.getCurrentLocale(context!!)
        val context = context ?: throw IllegalStateException("Detached!")
        val languageTitles = context.resources.getStringArray(ServiceLanguageResources.service_languages_translations)
        val languageCodes = context.resources.getStringArray(ServiceLanguageResources.service_languages)

        // Index is the position in service_languages before sorting, and titles come from the
        // translations array at the same index, so both arrays must line up and be equally long.
        return languageCodes.mapIndexed { index, language ->
            val rawLanguage = if (language.contains('_')) language.split('_')[0] else language
            if (rawLanguage.equals(locale.language, true)) {
                AppLanguageOrderOption(
                    language,
                    index,
                    languageTitles[index],
                    ContextCompat.getDrawable(context, Drawables.ic_checkmark)).also { selectedItem = it }
            } else {
                AppLanguageOrderOption(
                    language,
                    index,
                    languageTitles[index], null)
            }
        }.sortedWith(LanguageNameComparator())
    }

    override fun onItemSelected(option: AppLanguageOrderOption) {
        val context = context ?: throw IllegalStateException("Receiving actions on detached context")
        var finalLanguage = option.languageId
        if (!context.resources.getBoolean(FeatureFlagResources.has_country_selector)) {
            val languageCodes = context.resources.getStringArray(ServiceLanguageResources.service_languages)
            // Keeps the chosen code only if the service_languages array contains it; otherwise
            // orEmpty leaves an empty string to apply and store.
            finalLanguage = languageCodes.find { it == option.languageId }.orEmpty()
        }

        LocaleHelper.applyLanguage(context, activity, finalLanguage)
        val editor = preferences.edit()
        editor.putString("appLanguage", finalLanguage)
        editor.commit()

        binding.setLoading(true)

        // The profile update is bound to this dialog's lifecycle. When there is no current
        // profile, LanguageSelectedAction completes with Unit and sends no update.
        profileRepository.currentProfile
            .flatMap(LanguageSelectedAction(this, finalLanguage))
            .onSuccess(ReplayRetryCallback(this))
            .onError(SubmitErrorCallback(this@LanguageFragment, context))
            .observe(lifecycleOwner)
    }

    /**
     * Clears session caches, relaunches from the splash screen and then reports success; the
     * hosting activity must implement ResultCallback or the cast throws.
     */
    private fun restartApp() {
        sessionManager.clearCaches()

        val i = Intent(context, SplashActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // NEW_TASK with CLEAR_TASK starts the splash screen in a fresh task and removes the
        // existing activities.
        startActivity(i)

        (activity as ResultCallback).onSuccess()
    }

    companion object {
        /**
         * These give outside code access to the binding and to the private restartApp.
         */
        @JvmStatic fun getPresenter(fragment: LanguageFragment) = fragment.binding
        @JvmStatic fun closeAndRestart(fragment: LanguageFragment) = fragment.restartApp()

        /**
         * Returns how many entries buildItems would produce under the same flag; with the country
         * selector on, a missing country counts as zero.
         */
        fun getServiceLanguageCount(context: Context): Int {
            return if(context.resources.getBoolean(FeatureFlagResources.has_country_selector)) {
                (context.applicationContext as BaseApplication).appComponent.countryManager.country?.languages.orEmpty().size
            } else {
                context.resources.getStringArray(ServiceLanguageResources.service_languages).size
            }
        }
    }
}
