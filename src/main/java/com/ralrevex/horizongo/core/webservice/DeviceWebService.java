/*
 * Retrofit endpoints relative to the base URL for registering a device, deleting it by id and
 * reading the registration status of devices.
 */
package com.ralrevex.horizongo.core.webservice;

import app.device.Device;
import app.device.DeviceRegistrationStatusInfo;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DeviceWebService {
    @POST("devices")
    Call<Unit> createDevice(@Body Device device);

    /**
     * The id is placed into the path, and Retrofit URL-encodes it by default.
     */
    @DELETE("devices/{id}")
    Call<Unit> deleteDevice(@Path("id") String id);

    @GET("devices/status")
    Call<DeviceRegistrationStatusInfo> getDevices();
}
