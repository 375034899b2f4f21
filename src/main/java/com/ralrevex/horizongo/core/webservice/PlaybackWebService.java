/*
 * Retrofit endpoints that clear active playback streams for a recording and fetch a scrubber file,
 * parsed as a Subtitle, from a full URL.
 */
package com.ralrevex.horizongo.core.webservice;

import app.playback.recording.PlaybackRecording;

import com.google.android.exoplayer2.text.Subtitle;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PlaybackWebService {
    @POST("playback/clearstreams")
    Call<Unit> clearStreams(@Body PlaybackRecording playbackRecording);

    @GET
    Call<Subtitle> getScrubberFile(@Url String url);
}
