/*
 * Constant integer identifiers for the service language list and its translations.
 */
package app.base2;

public final class ServiceLanguageResources {

    public static final int service_languages = 2130903040;
    public static final int service_languages_translations = 2130903041;
}
