/*
 * Lists providers filtered by byProviderType, which defaults to COD|providerGroup, as a Catalog,
 * or fetches one Provider by id.
 */
package com.ralrevex.horizongo.core.webservice

import app.catalog.model.Catalog
import app.catalog.model.Provider
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProvidersService {
    @GET("providers")
    fun getProviders(@Query(value = "byProviderType") providerType: String = "COD|providerGroup"): Call<Catalog>

    @GET("providers/{providerId}")
    fun getProvider(@Path("providerId") providerId: String): Call<Provider>

}
