/*
 * Declares Retrofit endpoints for the user session: reading it, creating it from credentials or an
 * SSO body, updating and deleting it. It also covers SSO authorization and JWT token retrieval.
 */
package com.ralrevex.horizongo.core.webservice

import app.account.model.Credentials
import app.account.model.JwtTokenResponse
import app.account.model.SSOAuthorizationDetails
import app.account.model.WebSession
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface SessionService {

    /**
     * no-cache makes HTTP caches revalidate with the server, so a stored session response isn't
     * reused as it is.
     */
    @GET("session")
    @Headers("Cache-Control: no-cache")
    fun getSession(): Call<WebSession>

    /**
     * token defaults to true, so Kotlin callers that omit it still ask for the token.
     */
    @POST("session")
    fun login(@Body credentials: Credentials, @Query("token") returnToken: Boolean = true): Call<WebSession>

    @POST("session")
    fun ssoLogin(@Body requestBody: RequestBody): Call<WebSession>

    @GET("authorization")
    fun prepareSSO(): Call<SSOAuthorizationDetails>

    @POST("authorization")
    fun createClientSSOToken(@Body credentials: Credentials): Call<ResponseBody>

    @POST("session/update")
    fun updateSession(@Body body: String = ""): Call<WebSession>

    /**
     * Retrofit skips a header whose value is null, so either header can be left off the request.
     */
    @DELETE("session")
    fun logout(@Header("X-OESP-Token") oespToken: String?,
               @Header("X-OESP-Username") userToken: String?): Call<ResponseBody>

    @GET("tokens/jwt")
    fun getJWTToken(): Call<JwtTokenResponse>
}
