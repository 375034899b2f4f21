// Stands in for com.conviva.api.ContentMetadata (Conviva SDK, served by no registry): what a session reports about
// the content played.
package com.conviva.api;

import java.util.Map;

public class ContentMetadata {
    public String assetName;
    public Map<String, String> custom;
    public int defaultBitrateKbps = -1;
    public String defaultResource;
    public String viewerId;
    public String applicationName;
    public String streamUrl;
    public StreamType streamType = StreamType.UNKNOWN;
    public int duration = -1;
    public int encodedFrameRate = -1;

    public enum StreamType {
        UNKNOWN,
        LIVE,
        VOD
    }
}
