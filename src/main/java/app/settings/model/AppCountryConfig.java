/*
 * Wraps the list of countries and gives it value semantics. hashCode and equals delegate to the
 * list, so two configs match when their lists hold equal countries in the same order. Because
 * countries compare by code, lists whose entries differ only in names still count as equal.
 */
package app.settings.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppCountryConfig {

	public final List<AppCountry> countries;

	public AppCountryConfig(final List<AppCountry> countries) {
		this.countries = countries;
	}

	public final List<AppCountry> getCountries() {
		return this.countries;
	}

	@Override
	public String toString() {
		return "AppCountryConfig(countries=" + this.countries + ")";
	}

	@Override
	public int hashCode() {
		List<AppCountry> countries = this.countries;
		return countries != null ? countries.hashCode() : 0;
	}

	@Override
	public boolean equals(final Object o) {
		if (this != o) {
			if (o instanceof AppCountryConfig) {
				AppCountryConfig that = (AppCountryConfig) o;
				if (Intrinsics.areEqual(this.countries, that.countries)) return true;
				else return false;
			}
			else return false;
		}
		else return true;
	}
}
