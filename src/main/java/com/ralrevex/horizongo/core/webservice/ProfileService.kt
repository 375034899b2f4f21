/*
 * Declares profile endpoints that activate replay, change the recommendation opt-in, read the
 * credential status, reorder stations, set the parental age limit and PIN, and verify adult,
 * parental and profile credentials. Apart from activateReplay and getCredentialStatus, every
 * method sends a request body through the configured converter plus an xx-forbidden-xx header.
 * Every method except getCredentialStatus returns Call<Unit>, so its response body is discarded
 * and only the status code matters.
 */
package com.ralrevex.horizongo.core.webservice

import app.account.settings.CredentialStatusResponse
import app.account.settings.OptInSettingsRequest
import app.account.settings.ParentalAgeSettings
import app.account.settings.ProfileStationSettingsList
import app.account.settings.VerificationCredential
import kotlin.Unit
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface ProfileService {
    @PUT("profile/activate/replay")
    fun activateReplay(): Call<Unit>

    /**
     * The header carries "true" unless the caller passes another string, and every method with
     * this header uses the same default.
     */
    @PUT("profile/activate/recommendations")
    fun changeRecommendationsSettings(@Body settings: OptInSettingsRequest,
                                      @Header(value = "xx-forbidden-xx") disableEvents: String = "true"): Call<Unit>

    @GET("profile/credential")
    fun getCredentialStatus(): Call<CredentialStatusResponse>

    @PUT("profile/stations")
    fun putStationOrder(@Body request: ProfileStationSettingsList,
                        @Header(value = "xx-forbidden-xx") disableEvents: String = "true"): Call<Unit>

    @POST("profile/parental/set")
    fun setAgeLimit(@Body request: ParentalAgeSettings,
                    @Header(value = "xx-forbidden-xx") disableEvents: String = "true"): Call<Unit>

    /**
     * setPin and the three verify calls share the VerificationCredential body type but post it to
     * different paths.
     */
    @POST("profile/parental/credential/set")
    fun setPin(@Body request: VerificationCredential,
               @Header(value = "xx-forbidden-xx") disableEvents: String = "true"): Call<Unit>

    @POST("profile/adult/verifypin")
    fun verifyAdultPin(@Body request: VerificationCredential,
                       @Header(value = "xx-forbidden-xx") disableEvents: String = "true"): Call<Unit>

    @POST("profile/parental/verifypin")
    fun verifyParentalPin(@Body request: VerificationCredential,
                          @Header(value = "xx-forbidden-xx") disableEvents: String = "true"): Call<Unit>

    @POST("profile/credential/verify")
    fun verifyProfile(@Body request: VerificationCredential,
                      @Header(value = "xx-forbidden-xx") disableEvents: String = "true"): Call<Unit>
}
