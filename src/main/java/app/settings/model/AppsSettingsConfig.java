/*
 * Holds a single optional FrequencyAppsConfig, which JSON stores under the key m4w and toString
 * also labels m4w. Equality and hashing follow that one value. Two configs are equal when both
 * hold equal settings or both hold null, and a null value hashes to 0.
 */
package app.settings.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppsSettingsConfig {
	public final FrequencyAppsConfig webSettings;

	public AppsSettingsConfig(final FrequencyAppsConfig webSettings) {
		this.webSettings = webSettings;
	}

	public final FrequencyAppsConfig getWebSettings() {
		return this.webSettings;
	}

	@Override
	public String toString() {
		return "AppsSettingsConfig(m4w=" + this.webSettings + ")";
	}

	@Override
	public int hashCode() {
		FrequencyAppsConfig m4w = this.webSettings;
		return m4w != null ? m4w.hashCode() : 0;
	}

	@Override
	public boolean equals(final Object o) {
		if (this != o) {
			if (o instanceof AppsSettingsConfig) {
				AppsSettingsConfig that = (AppsSettingsConfig) o;
				if (Intrinsics.areEqual(this.webSettings, that.webSettings)) return true;
				else return false;
			}
			else return false;
		}
		else return true;
	}
}
