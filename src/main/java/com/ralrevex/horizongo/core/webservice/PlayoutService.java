/*
 * Retrofit endpoints that fetch playout session data for a network DVR recording, a replay item or
 * a VOD item by content id.
 */
package com.ralrevex.horizongo.core.webservice;

import app.media.session.StreamConfig;
import app.media.session.StreamSource;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PlayoutService {
    /**
     * The abrType query parameter is fixed in the path template, so callers supply only the
     * content id.
     */
    @GET("networkdvrrecordings/{contentId}/sessionInfo?abrType=Orion-DASH")
    Call<StreamConfig> getNDVRPlayout(@Path("contentId") String contentId);

    @GET("playout/replay/{contentId}?abrType=Orion-Replay-DASH")
    Call<StreamConfig> getReplayPlayout(@Path("contentId") String contentId);

    /**
     * Unlike the other two calls, VOD returns a StreamSource rather than a StreamConfig.
     */
    @GET("playout/vod/{contentId}?abrType=Orion-Replay-DASH")
    Call<StreamSource> getVodPlayout(@Path("contentId") String contentId);
}
