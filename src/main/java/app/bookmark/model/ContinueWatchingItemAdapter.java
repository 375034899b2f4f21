/*
 * Converts ContinueWatchingItem to and from JSON for Moshi. Reading is done by hand: fromJson
 * walks one JSON object, collects each known key into a local, skips the rest, and checks the
 * required values before calling the constructor. Writing is delegated: toJson hands the item to
 * the adapter that Moshi would pick next for the same type after this factory. The moshi field,
 * set by setMoshi, is used by both directions.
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

public class ContinueWatchingItemAdapter extends JsonAdapterBase<ContinueWatchingItem> {
    /**
     * Null until setMoshi runs; toJson and fromJson both dereference it, so calling either earlier
     * throws NullPointerException.
     */
    public Moshi moshi;

    public ContinueWatchingItemAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, ContinueWatchingItem continueWatchingItem) throws IOException {
        // Because output comes from the next adapter in Moshi's chain, changing the key names read
        // in fromJson does not change what is written.
        moshi.nextAdapter(factory, this.type, NO_ANNOTATIONS).toJson(writer, continueWatchingItem);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public ContinueWatchingItem fromJson(JsonReader reader) throws IOException {
        // A top-level JSON null yields null instead of an item.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();

        // Each local stays null until its key is seen. bookmark and duration are boxed here so
        // that a missing key can be told apart from zero before they are unboxed for the
        // constructor.
        Long bookmark = null;
        String channelId = null;
        String contentId = null;
        Boolean containsAdult = null;
        String contentType = null;
        Long duration = null;
        Date endTime = null;
        Long episodeNumber = null;
        String id = null;
        String listingId = null;
        String name = null;
        Long minimumAge = null;
        String pictureUrl = null;
        String posterUrl = null;
        String recordingState = null;
        String seasonId = null;
        String seasonName = null;
        Long seasonNumber = null;
        String showId = null;
        String showName = null;
        Date startTime = null;
        String titleId = null;
        String viewState = null;
        String entitlementState = null;
        // Keys may come in any order, and a repeated key overwrites the earlier value. Unknown
        // keys go to skipValue, so extra fields in the JSON do not stop parsing.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "bookmark":
                    // Required values such as this one are read without peeking, so a JSON null
                    // here makes the reader throw instead of leaving the local null.
                    bookmark = reader.nextLong();
                    break;
                case "channelId":
                    // Optional strings peek first. A JSON null is consumed by nextNull and leaves
                    // the local null; any other token is read with nextString.
                    channelId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "contentId":
                    contentId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "containsAdult":
                    containsAdult = (reader.peek() != JsonReader.Token.NULL) ? Boolean.valueOf(reader.nextBoolean()) : (Boolean) reader.nextNull();
                    break;
                case "contentType":
                    contentType = reader.nextString();
                    break;
                case "duration":
                    duration = reader.nextLong();
                    break;
                case "endTime":
                    // Dates go through this Moshi instance's adapter for Date, so the accepted
                    // format, and what a JSON null becomes, depend on that adapter.
                    endTime = moshi.adapter(Date.class).fromJson(reader);
                    break;
                case "episodeNumber":
                    episodeNumber = (reader.peek() != JsonReader.Token.NULL) ? Long.valueOf(reader.nextLong()) : (Long) reader.nextNull();
                    break;
                // The JSON key id fills the item's itemId field.
                case "id":
                    id = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "listingId":
                    listingId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "name":
                    name = reader.nextString();
                    break;
                case "minimumAge":
                    minimumAge = (reader.peek() != JsonReader.Token.NULL) ? Long.valueOf(reader.nextLong()) : (Long) reader.nextNull();
                    break;
                case "pictureUrl":
                    pictureUrl = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "posterUrl":
                    posterUrl = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "recordingState":
                    recordingState = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "seasonId":
                    seasonId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "seasonName":
                    seasonName = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "seasonNumber":
                    seasonNumber = (reader.peek() != JsonReader.Token.NULL) ? Long.valueOf(reader.nextLong()) : (Long) reader.nextNull();
                    break;
                case "showId":
                    showId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "showName":
                    showName = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "startTime":
                    startTime = moshi.adapter(Date.class).fromJson(reader);
                    break;
                case "titleId":
                    titleId = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                case "viewState":
                    viewState = reader.nextString();
                    break;
                case "entitlementState":
                    entitlementState = (reader.peek() != JsonReader.Token.NULL) ? reader.nextString() : reader.nextNull();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // These checks run after endObject, so the whole object is consumed even when a value is
        // missing. The IOException names the first missing key in this order: bookmark,
        // contentType, duration, name, viewState.
        if (bookmark == null) {
            throw new IOException("bookmark is non-optional but was not found in the json");
        }
        if (contentType == null) {
            throw new IOException("contentType is non-optional but was not found in the json");
        }
        if (duration == null) {
            throw new IOException("duration is non-optional but was not found in the json");
        }
        if (name == null) {
            throw new IOException("name is non-optional but was not found in the json");
        }
        if (viewState == null) {
            throw new IOException("viewState is non-optional but was not found in the json");
        }

        // Arguments follow the constructor's parameter order. Unboxing bookmark and duration here
        // cannot hit a null, because of the checks above.
        return new ContinueWatchingItem(bookmark, channelId, contentId, containsAdult, contentType, duration, endTime, episodeNumber, id, listingId, name, minimumAge, pictureUrl, posterUrl, recordingState, seasonId, seasonName, seasonNumber, showId, showName, startTime, titleId, viewState, entitlementState);
    }
}
