/*
 * Switches the app to a language the service supports and keeps dependent components in step.
 * applyLanguage maps the requested code through matchLanguage to an entry of getServiceLanguages,
 * turns that entry into a Locale and loads its language into LanguageManager. When that locale
 * equals the current one, it only re-sends the current values; otherwise it sets the default
 * locale, writes it into the Configuration and updates resources before reading the service
 * language again. The get/set pairs split Configuration access by API level N.
 */
package app.language

import app.R
import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.base2.BaseApplication
import app.base2.FeatureFlagResources
import app.base2.ServiceLanguageResources
import java.util.Locale

@Suppress("DEPRECATION")
object LocaleHelper {

    /**
     * When displayContext is given, its locale must also match for the no-change path, and its
     * resources receive the same configuration.
     */
    fun applyLanguage(context: Context, displayContext: Context?, language: String) {
        val configuration = context.resources.configuration
        val oldLocale = getCurrentLocale(context)
        val displayLocale = displayContext?.let { getCurrentLocale(it) }
        val appComponent = (context.applicationContext as BaseApplication).appComponent

        val matchedLanguage = matchLanguage(context, language)
        val newLocale: Locale
        // checkCountry is true only when the matched entry carries a region, so isSameLanguage
        // compares countries only in that case.
        val checkCountry = when {
            matchedLanguage.contains('_') -> {
                val split = matchedLanguage.split('_')
                val lang = split[0]
                var region = split[1]
                // Strips the resource-style 'r' prefix, e.g. "pt_rBR" becomes Locale("pt", "BR").
                if (region.startsWith('r')) region = region.substring(1)
                LanguageManager.INSTANCE.loadLanguage(lang)
                newLocale = Locale(lang, region)
                true
            }
            matchedLanguage.contains("-") -> {
                val split = matchedLanguage.split("-")
                LanguageManager.INSTANCE.loadLanguage(split[0])
                newLocale = Locale(split[0], split[1])
                true
            }
            else -> {
                LanguageManager.INSTANCE.loadLanguage(matchedLanguage)
                newLocale = Locale(matchedLanguage)
                false
            }
        }

        // If nothing has changed, reset locale
        if (isSameLanguage(oldLocale, newLocale, checkCountry)
            && (displayLocale == null || isSameLanguage(displayLocale, newLocale, checkCountry))
        ) {
            // Re-sends the current service language and the old locale to the auth provider,
            // schedulers and default locale without touching the Configuration.
            val currentServiceLanguage = context.getString(R.string.service_language)
            appComponent.authProvider.get().setCountry(currentServiceLanguage)
            appComponent.authProvider.get().setLanguage(oldLocale.language)
            appComponent.schedulers.updateLanguage(currentServiceLanguage)
            Locale.setDefault(oldLocale)
            LanguageManager.INSTANCE.loadLanguage(newLocale.language)
            BaseApplication.setCrashKeyFrom(context, "language", currentServiceLanguage)
            return
        }

        appComponent.authProvider.get().setLanguage(newLocale.language)
        Locale.setDefault(newLocale)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setLocale(configuration, newLocale)
        } else {
            setLocaleLegacy(configuration, newLocale)
        }

        // The Configuration changed above goes to this context's resources and, if present, to the
        // display context's.
        context.resources.updateConfiguration(configuration, null)
        displayContext?.resources?.updateConfiguration(configuration, null)

        // Read only after updateConfiguration, so the string comes from the new locale's
        // resources.
        val currentServiceLanguage = context.getString(R.string.service_language)
        BaseApplication.setCrashKeyFrom(context, "language", currentServiceLanguage)
        appComponent.authProvider.get().setCountry(currentServiceLanguage)
        appComponent.schedulers.updateLanguage(currentServiceLanguage)
    }

    /**
     * With the country selector flag on, the selected country's languages are used; a null country
     * or language list, or the flag being off, falls back to the service_languages array.
     */
    fun getServiceLanguages(context: Context): Array<String> {
        return if (context.resources.getBoolean(FeatureFlagResources.has_country_selector)) {
            (context.applicationContext as BaseApplication).appComponent.countryManager.country?.languages?.toTypedArray() ?: context.resources.getStringArray(ServiceLanguageResources.service_languages)
        } else {
            context.resources.getStringArray(ServiceLanguageResources.service_languages)
        }
    }

    /**
     * Ensures language is actually supported by the service.
     */
    fun matchLanguage(context: Context, language: String?, languages: Array<String>? = null): String {
        val serviceLanguages = languages ?: getServiceLanguages(context)
        val languageToUse = if (language.isNullOrBlank()) getCurrentLocale(context).language else language

        // Matching is a case-insensitive substring test, so "en" picks the first entry containing
        // it, such as "en_US"; for "de_AT" with no entry containing it, the part before '_', "de",
        // is tried next.
        val match = serviceLanguages.firstOrNull { it.contains(languageToUse, true) }
                ?: if (languageToUse.contains('_')) run {
                    val languageSplit = languageToUse.split('_')
                    serviceLanguages.firstOrNull { it.contains(languageSplit[0], true) }
                } else null
        // An empty serviceLanguages array makes first() throw NoSuchElementException.
        return match ?: serviceLanguages.first()
    }

    fun isSameLanguage(previous: Locale, newLocale: Locale, equalCountry: Boolean): Boolean {
        if (previous.language != newLocale.language) return false
        // Without equalCountry only the language code decides, so en_US and en_GB count as the
        // same.
        return if (equalCountry) previous.country == newLocale.country else true
    }

    fun getLocaleLegacy(config: Configuration): Locale {
        return config.locale
    }

    fun setLocaleLegacy(config: Configuration, newLocale: Locale) {
        config.locale = newLocale
    }

    /**
     * The N-and-later pair reads the first entry of the locale list, while the legacy pair uses
     * the deprecated single locale field; callers choose by SDK_INT.
     */
    @TargetApi(Build.VERSION_CODES.N)
    fun getLocale(config: Configuration): Locale {
        return config.locales[0]
    }

    @TargetApi(Build.VERSION_CODES.N)
    fun setLocale(config: Configuration, newLocale: Locale) {
        config.setLocale(newLocale)
    }

    /**
     * Helper to return the current locale for the application
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getCurrentLocale(context: Context): Locale {
        val configuration = context.resources.configuration
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> LocaleHelper.getLocale(configuration)
            else -> LocaleHelper.getLocaleLegacy(configuration)
        }
    }

}
