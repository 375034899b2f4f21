/*
 * A Retrofit endpoint that reads the user's purchase entitlements.
 */
package com.ralrevex.horizongo.core.webservice;

import app.entitlement.store.UserPurchaseEntitlements;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PurchaseService {
    @GET("purchases/entitlements")
    Call<UserPurchaseEntitlements> getUserPurchases();
}
