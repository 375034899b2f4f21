/*
 * Retrofit endpoints for DRM licensing: one fetches a license token, and the other posts a raw
 * license request with token, content and scheme headers and returns the raw response bytes.
 */
package com.ralrevex.horizongo.core.webservice;

import app.drm.license.LicenseTokenRequest;
import app.drm.license.LicenseTokenResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LicenseService {
    /**
     * Retrofit leaves out any header whose argument is null.
     */
    @POST("license/eme")
    Call<ResponseBody> getLicense(@Body RequestBody requestBody, @Header("X-OESP-License-Token") String licenseToken, @Header("X-OESP-Content-Locator") String contentLocator, @Header("X-OESP-DRM-SchemeIdUri") String schemeIdUri, @Header("X-OESP-License-Token-Type") String licenseTokenType, @Header("Accept") String accept);

    @POST("license/token")
    Call<LicenseTokenResponse> getToken(@Body LicenseTokenRequest licenseTokenRequest);
}
