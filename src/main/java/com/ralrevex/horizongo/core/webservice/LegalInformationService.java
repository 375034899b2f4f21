/*
 * Retrofit endpoints for the FAQ and privacy JSON, whose paths are built from country, language,
 * device id and a file-name prefix, and for terms fetched from a full URL.
 */
package com.ralrevex.horizongo.core.webservice;

import app.settings.model.Faq;
import app.settings.model.LegalInformation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface LegalInformationService {
    /**
     * The prefix is joined directly to the file name, so a prefix of "tv_" requests …/tv_faq.json.
     */
    @GET("{country}/{language}/{deviceId}/{filePrefix}faq.json")
    Call<Faq> getFAQ(@Path("country") String country, @Path("language") String language, @Path("deviceId") String deviceId, @Path("filePrefix") String filePrefix);

    @GET("{country}/{language}/{deviceId}/{filePrefix}privacy.json")
    Call<LegalInformation> getPrivacy(@Path("country") String country, @Path("language") String language, @Path("deviceId") String deviceId, @Path("filePrefix") String filePrefix);

    /**
     * Unlike the other two calls, the terms location is passed in whole as the URL.
     */
    @GET
    Call<LegalInformation> getTerms(@Url String url);
}
