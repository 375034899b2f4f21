/*
 * Retrofit endpoints that read the app settings and the PIN rating groups.
 */
package com.ralrevex.horizongo.core.webservice;

import app.settings.model.AppsSettingsConfig;
import app.settings.model.RatingGroups;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SettingsWebService {
    @GET("settings/apps")
    Call<AppsSettingsConfig> getAppsSettings();

    @GET("settings/pin/ratinggroups")
    Call<RatingGroups> getRatingGroups();
}
