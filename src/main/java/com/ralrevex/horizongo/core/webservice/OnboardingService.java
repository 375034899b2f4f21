/*
 * Retrofit endpoints that record the user's acceptance of terms and turn on recommendations,
 * replay and the sko opt-in; each call returns no body.
 */
package com.ralrevex.horizongo.core.webservice;

import app.account.model.TermsSettings;
import app.account.settings.OptInSettingsRequest;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface OnboardingService {
    @POST("profile/terms/set")
    Call<Unit> acceptTerms(@Body TermsSettings termsSettings);

    @PUT("profile/activate/recommendations")
    Call<Unit> activateRecommendations(@Body OptInSettingsRequest optInSettingsRequest);

    /**
     * The only call here that sends no request body.
     */
    @PUT("profile/activate/replay")
    Call<Unit> activateReplay();

    @PUT("profile/activate/sko")
    Call<Unit> setSkoOptIn(@Body OptInSettingsRequest optInSettingsRequest);
}
