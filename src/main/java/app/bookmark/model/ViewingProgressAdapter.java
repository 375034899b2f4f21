/*
 * Converts MicroServiceBookmark to and from JSON for Moshi. fromJson parses one object by hand,
 * while toJson delegates to the adapter Moshi picks next for the same type after this factory.
 * Parsing collects each known key into a local and skips the rest. After the object ends it throws
 * IOException if contentId, position, contentType, timestamp or viewedState is missing, then
 * passes all seventeen values to the MicroServiceBookmark constructor. setMoshi must be called
 * before either direction runs.
 */
package app.bookmark.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class ViewingProgressAdapter extends JsonAdapterBase<MicroServiceBookmark> {
    public Moshi moshi;

    public ViewingProgressAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, MicroServiceBookmark microServiceBookmark) throws IOException {
            moshi.nextAdapter(factory, this.type, NO_ANNOTATIONS).toJson(writer, microServiceBookmark);
        }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }


    @Override
    public MicroServiceBookmark fromJson(JsonReader reader) throws IOException {
        // A top-level JSON null yields null instead of a bookmark.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String contentId = null;
        Long position = null;
        String contentType = null;
        Date timestamp = null;
        String viewedState = null;
        String customerId = null;
        String titleId = null;
        String seasonId = null;
        String showId = null;
        Long episodeNumber = null;
        Long seasonNumber = null;
        Long minimumAge = null;
        String cpeId = null;
        Double duration = null;
        String entitlementState = null;
        Date entitlementEnd = null;
        String channelId = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "contentId":
                    // Required values are read without peeking, so a JSON null throws here. The
                    // checks after endObject only catch a key that is absent.
                    contentId = reader.nextString();
                    break;
                case "position":
                    position = reader.nextLong();
                    break;
                case "contentType":
                    contentType = reader.nextString();
                    break;
                case "timestamp":
                    // Whatever this Moshi's Date adapter returns, a null result fails the
                    // timestamp check below, just as a missing key does.
                    timestamp = (Date) moshi.adapter(Date.class).fromJson(reader);
                    break;
                case "viewedState":
                    viewedState = reader.nextString();
                    break;
                case "customerId":
                    customerId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "titleId":
                    titleId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "seasonId":
                    seasonId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "showId":
                    showId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "episodeNumber":
                    episodeNumber = (reader.peek() != JsonReader.Token.NULL) ? Long.valueOf(reader.nextLong()) : (Long) reader.nextNull();
                    break;
                case "seasonNumber":
                    seasonNumber = (reader.peek() != JsonReader.Token.NULL) ? Long.valueOf(reader.nextLong()) : (Long) reader.nextNull();
                    break;
                case "minimumAge":
                    minimumAge = (reader.peek() != JsonReader.Token.NULL) ? Long.valueOf(reader.nextLong()) : (Long) reader.nextNull();
                    break;
                case "cpeId":
                    cpeId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "duration":
                    // Unlike the other numbers here, duration is read as a Double, so a fractional
                    // value such as 12.5 is kept; nextLong would reject it.
                    duration = (reader.peek() != JsonReader.Token.NULL) ? Double.valueOf(reader.nextDouble()) : (Double) reader.nextNull();
                    break;
                case "entitlementState":
                    entitlementState = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "entitlementEnd":
                    // Read like timestamp, but optional: a null result is passed on unchecked.
                    entitlementEnd = (Date) moshi.adapter(Date.class).fromJson(reader);
                    break;
                case "channelId":
                    channelId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // The object is fully consumed before these checks. The IOException names the first
        // missing key in this order.
        if (contentId == null) {
            throw new IOException("contentId is non-optional but was not found in the json");
        }
        if (position == null) {
            throw new IOException("position is non-optional but was not found in the json");
        }
        if (contentType == null) {
            throw new IOException("contentType is non-optional but was not found in the json");
        }
        if (timestamp == null) {
            throw new IOException("timestamp is non-optional but was not found in the json");
        }
        if (viewedState == null) {
            throw new IOException("viewedState is non-optional but was not found in the json");
        }

        // Argument order must match the MicroServiceBookmark constructor's parameters. Many of
        // them share the type String, so swapping two would still compile.
        return new MicroServiceBookmark(contentId, position, contentType, timestamp, viewedState, customerId, titleId, seasonId, showId, episodeNumber, seasonNumber, minimumAge, cpeId, duration, entitlementState, entitlementEnd, channelId);
    }
}
