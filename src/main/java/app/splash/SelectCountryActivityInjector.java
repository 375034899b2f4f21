package app.splash;

import app.country.CountryManager;

import com.ralrevex.horizongo.core.activity.splash.SelectCountryActivity;

import e.b_2;

/**
 * Static setter that places the country manager into the activity's repository field.
 */
public final class SelectCountryActivityInjector implements b_2<SelectCountryActivity> {
   public static void injectCountryRepository(SelectCountryActivity activity, CountryManager countryManager) {
      activity.repository = countryManager;
   }
}
