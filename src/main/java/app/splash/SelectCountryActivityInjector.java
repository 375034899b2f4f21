/*
 * A single static setter that stores a CountryManager in SelectCountryActivity's repository field;
 * nothing else is injected here.
 */
package app.splash;

import app.country.CountryManager;

import com.ralrevex.horizongo.core.activity.splash.SelectCountryActivity;

import dagger.MembersInjector;

public final class SelectCountryActivityInjector {
   public static void injectCountryRepository(SelectCountryActivity activity, CountryManager countryManager) {
      activity.repository = countryManager;
   }
}
