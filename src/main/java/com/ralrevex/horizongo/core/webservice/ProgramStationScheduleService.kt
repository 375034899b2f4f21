/*
 * Fetches a schedule for a date and period. The fixed Cache-Control: no-cache header forces caches
 * to revalidate, and a non-null lastModified makes the request conditional, so a 304 reply must be
 * handled.
 */
package com.ralrevex.horizongo.core.webservice

import app.schedule.ProgramSchedule
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface ProgramStationScheduleService {
    @Headers("Cache-Control: no-cache")
    @GET("programschedules/{date}/{period}")
    fun getProgramSchedules(@Path("date") date: String,
                            @Path("period") period: Int,
                            @Header("If-Modified-Since") lastModified: String? = null): Call<ProgramSchedule>
}
