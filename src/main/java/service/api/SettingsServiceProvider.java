/*
 * Provider of the settings and legal-information service clients that also resolves strings by key
 * through StringResolver.
 */
package service.api;

import com.ralrevex.horizongo.core.webservice.LegalInformationService;
import com.ralrevex.horizongo.core.webservice.SettingsService;

public interface SettingsServiceProvider extends StringResolver {
	SettingsService getSettingsService();

	LegalInformationService getLegalInformationService();
}
