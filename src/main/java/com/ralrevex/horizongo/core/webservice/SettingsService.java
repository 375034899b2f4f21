/*
 * Retrofit endpoints for configuration documents (spots, channel exclusions, countries, the device
 * blacklist, layouts, legal settings and general settings), mostly fetched from full URLs that the
 * caller supplies.
 */
package com.ralrevex.horizongo.core.webservice;

import app.cache.spot.Spot;
import app.device.Blacklist;
import app.settings.model.AppCountryConfig;
import app.settings.model.LegalAndSettingsConfig;
import app.settings.model.PageList;
import app.settings.model.Settings;
import app.settings.model.StationExclusions;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface SettingsService {
    @GET
    Call<Spot> getJalreTo(@Url String url);

    /**
     * The fixed headers ask for an uncompressed body and force the server to revalidate instead of
     * answering from a cache; getJalreTo sends neither.
     */
    @GET
    @Headers({"Accept-Encoding: identity", "Cache-Control: no-cache"})
    Call<StationExclusions> getChannelExclusions(@Url String url);

    /**
     * The only call here that is relative to the base URL; the file name is its single path
     * segment.
     */
    @GET("{file}")
    @Headers({"Accept-Encoding: identity", "Cache-Control: no-cache"})
    Call<AppCountryConfig> getCountries(@Path("file") String file);

    @GET
    @Headers({"Accept-Encoding: identity", "Cache-Control: no-cache"})
    Call<Blacklist> getDeviceBlacklist(@Url String url);

    @GET
    @Headers({"Accept-Encoding: identity", "Cache-Control: no-cache"})
    Call<PageList> getLayouts(@Url String url);

    @GET
    @Headers({"Accept-Encoding: identity", "Cache-Control: no-cache"})
    Call<LegalAndSettingsConfig> getLegalAndSettingsConfig(@Url String url);

    @GET
    @Headers({"Accept-Encoding: identity", "Cache-Control: no-cache"})
    Call<Settings> getSettings(@Url String url);
}
