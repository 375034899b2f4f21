/*
 * Retrofit endpoints for personalization data: the available genres and colours, a single
 * customer, and that customer's profiles. Each method returns an unexecuted Retrofit Call and
 * sends the same fixed microservice header. Customer and profile ids are placed into the URL path,
 * while language and country are sent as query parameters.
 */
package com.ralrevex.horizongo.core.webservice.microservice.personalization;

import app.personalization.CreateVirtualProfileRequestBody;
import app.personalization.PersonalizationColor;
import app.personalization.PersonalizationCustomer;
import app.personalization.PersonalizationGenre;
import app.personalization.PersonalizationProfile;
import app.personalization.PersonalizationProfileIdResponse;

import kotlin.Unit;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface PersonalizationService {

    /**
     * The language argument becomes the language query parameter. Retrofit leaves it out when the
     * value is null.
     */
    @GET("v2/commons/availableGenres")
    @Headers("xx-microservice-xx: 1")
    Call<List<PersonalizationGenre>> getAvailableGenres(@Query("language") String language);

    @GET("v2/commons/availableColours")
    @Headers("xx-microservice-xx: 1")
    Call<List<PersonalizationColor>> getAvailableColors(@Query("country") String country);

    /**
     * Retrofit throws IllegalArgumentException for a null path value, so customerId must be
     * non-null.
     */
    @GET("v1/customer/{customerId}")
    @Headers("xx-microservice-xx: 1")
    Call<PersonalizationCustomer> getCustomer(@Path("customerId") String customerId);

    /**
     * Create and update send the same body type. Create returns the new profile's id, and update
     * returns a Call<Unit>.
     */
    @Headers("xx-microservice-xx: 1")
    @POST("v1/customer/{customerId}/profiles")
    Call<PersonalizationProfileIdResponse> createProfile(@Path("customerId") String customerId,
                                                        @Body CreateVirtualProfileRequestBody body);

    /**
     * Sends the same body type as createProfile to the path of one existing profile. A successful
     * reply carries no data, so the result type is Unit.
     */
    @PUT("v1/customer/{customerId}/profiles/{profileId}")
    @Headers("xx-microservice-xx: 1")
    Call<Unit> updateProfile(@Path("customerId") String customerId,
                         @Path("profileId") String profileId,
                         @Body CreateVirtualProfileRequestBody body);

    /**
     * This takes the fully qualified annotation name because Call is already imported as the return
     * type.
     */
    @retrofit2.http.DELETE("v1/customer/{customerId}/profiles/{profileId}")
    @Headers("xx-microservice-xx: 1")
    Call<Unit> deleteProfile(@Path("customerId") String customerId,
                         @Path("profileId") String profileId);

    /**
     * Uses the same path as createProfile, but with GET instead of POST.
     */
    @GET("v1/customer/{customerId}/profiles")
    @Headers("xx-microservice-xx: 1")
    Call<List<PersonalizationProfile>> getCustomerProfiles(@Path("customerId") String customerId);
}
