/*
 * Converts a Bookmark to and from a JSON object with one key per field. toJson writes the fifteen
 * fields in a fixed order and hands the three nested objects to adapters it looks up from moshi on
 * each call. fromJson reads keys in any order into local variables, skips unknown keys and builds
 * the Bookmark once the object ends. completed is the only key that must be present; any other
 * missing key leaves its field null.
 */
package app.bookmark;

import app.drm.status.Listing;
import app.image.MediaItem;
import app.model.recording.Recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Moshi adapter for Bookmark. JSON keys match the property names. moshi must be set through setMoshi
 * before either direction runs, because both dereference it.
 */
public class BookmarkJsonAdapter extends app.json.adapter.JsonAdapterBase<Bookmark> {
    public Moshi moshi;

    public BookmarkJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Bookmark bookmark) throws IOException {
        // A null Bookmark becomes a JSON null, the counterpart of the null check at the start of
        // fromJson.
        if (bookmark == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("lastUpdated");
            // The value overloads for Long, String, Boolean and Number accept null and route it to
            // nullValue, so whether a null field appears in the output depends on the writer's
            // serializeNulls setting.
            jsonWriter.value(bookmark.getLastUpdated());
            jsonWriter.name("listingId");
            jsonWriter.value(bookmark.getListingId());
            jsonWriter.name("offset");
            jsonWriter.value(bookmark.getOffset());
            jsonWriter.name("playState");
            jsonWriter.value(bookmark.getPlayState());
            jsonWriter.name("mediaItem");
            // Each nested field is written by the adapter moshi returns for its declared class,
            // and a null value is passed to that adapter unchanged.
            JsonAdapter adapter = this.moshi.adapter(MediaItem.class);
            adapter.toJson(jsonWriter, bookmark.getMediaItem());
            jsonWriter.name("listing");
            adapter = this.moshi.adapter(Listing.class);
            adapter.toJson(jsonWriter, bookmark.getListing());
            jsonWriter.name("recording");
            adapter = this.moshi.adapter(Recording.class);
            adapter.toJson(jsonWriter, bookmark.getRecording());
            jsonWriter.name("completed");
            // completed is a primitive boolean, so this key always carries true or false and the
            // output passes the required-field check in fromJson.
            jsonWriter.value(bookmark.getCompleted());
            jsonWriter.name("watched");
            jsonWriter.value(bookmark.getWatched());
            jsonWriter.name("viewingState");
            jsonWriter.value(bookmark.getViewingState());
            jsonWriter.name("mediaItemId");
            jsonWriter.value(bookmark.getMediaItemId());
            jsonWriter.name("seasonId");
            jsonWriter.value(bookmark.getSeasonId());
            jsonWriter.name("entitlementState");
            jsonWriter.value(bookmark.getEntitlementState());
            jsonWriter.name("knownDuration");
            jsonWriter.value(bookmark.getKnownDuration());
            jsonWriter.name("contentType");
            jsonWriter.value(bookmark.getContentType());
            jsonWriter.endObject();
        }

    }

    @Override
    public Bookmark fromJson(JsonReader jsonReader) throws IOException {
        // Boxed so that a missing key can be told apart from false; it is the one field checked
        // after the loop.
        Boolean completed = null;
        // A JSON null at the top level yields a null Bookmark instead of an exception.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (Bookmark) jsonReader.nextNull();
        } else {
            jsonReader.beginObject();
            String contentType = null;
            Double knownDuration = null;
            String entitlementState = null;
            String seasonId = null;
            String mediaItemId = null;
            String viewingState = null;
            Boolean watched = null;
            Recording recording = null;
            Listing listing = null;
            MediaItem mediaItem = null;
            String playState = null;
            Long offset = null;
            String listingId = null;
            Long lastUpdated = null;

            while (jsonReader.hasNext()) {
                // Keys may come in any order. A repeated key overwrites the earlier value, and an
                // unknown key is skipped together with its whole value, nested or not.
                switch (jsonReader.nextName()) {
                    case "lastUpdated":
                        // Each nullable scalar peeks first because nextLong and the other typed
                        // readers throw on a JSON null; nextNull consumes the null and returns
                        // null, which is cast to the field's type.
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            lastUpdated = (Long) jsonReader.nextNull();
                        } else {
                            // nextLong also accepts a numeric string, but a value that is not an
                            // exact long, such as 12.5, throws instead of being truncated.
                            lastUpdated = jsonReader.nextLong();
                        }
                        break;
                    case "listingId":
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            listingId = (String) jsonReader.nextNull();
                        } else {
                            listingId = jsonReader.nextString();
                        }
                        break;
                    case "offset":
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            offset = (Long) jsonReader.nextNull();
                        } else {
                            offset = jsonReader.nextLong();
                        }
                        break;
                    case "playState":
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            playState = (String) jsonReader.nextNull();
                        } else {
                            playState = jsonReader.nextString();
                        }
                        break;
                    case "mediaItem":
                        // Nested objects are parsed by the adapter moshi provides for their class,
                        // looked up again on every occurrence.
                        JsonAdapter adapter = this.moshi.adapter(MediaItem.class);
                        mediaItem = (MediaItem) adapter.fromJson(jsonReader);
                        break;
                    case "listing":
                        adapter = this.moshi.adapter(Listing.class);
                        listing = (Listing) adapter.fromJson(jsonReader);
                        break;
                    case "recording":
                        adapter = this.moshi.adapter(Recording.class);
                        recording = (Recording) adapter.fromJson(jsonReader);
                        break;
                    case "completed":
                        // Unlike the other fields, completed has no null check, so an explicit
                        // JSON null here makes nextBoolean throw rather than count as a missing
                        // key.
                        completed = jsonReader.nextBoolean();
                        break;
                    case "watched":
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            watched = (Boolean) jsonReader.nextNull();
                        } else {
                            watched = jsonReader.nextBoolean();
                        }
                        break;
                    case "viewingState":
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            viewingState = (String) jsonReader.nextNull();
                        } else {
                            viewingState = jsonReader.nextString();
                        }
                        break;
                    case "mediaItemId":
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            mediaItemId = (String) jsonReader.nextNull();
                        } else {
                            mediaItemId = jsonReader.nextString();
                        }
                        break;
                    case "seasonId":
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            seasonId = (String) jsonReader.nextNull();
                        } else {
                            seasonId = jsonReader.nextString();
                        }
                        break;
                    case "entitlementState":
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            entitlementState = (String) jsonReader.nextNull();
                        } else {
                            entitlementState = jsonReader.nextString();
                        }
                        break;
                    case "knownDuration":
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            knownDuration = (Double) jsonReader.nextNull();
                        } else {
                            // nextDouble also reads integer numbers, so a knownDuration of 3600
                            // becomes 3600.0.
                            knownDuration = jsonReader.nextDouble();
                        }
                        break;
                    case "contentType":
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            contentType = (String) jsonReader.nextNull();
                        } else {
                            contentType = jsonReader.nextString();
                        }
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }

            jsonReader.endObject();
            // A missing completed key fails the whole parse with IOException. Other missing keys
            // leave their fields null, so a Bookmark can come out with no listing, media item or
            // recording at all, and its intent builders then throw.
            if (completed == null) {
                throw new IOException("completed is non-optional but was not found in the json");
            }

            // completed is unboxed here, after the check above has ruled out null.
            return new Bookmark(lastUpdated, listingId, offset, playState, mediaItem, listing, recording, completed.booleanValue(), watched, viewingState,
                    mediaItemId, seasonId, entitlementState, knownDuration, contentType);
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        // Stores the instance that both directions use to look up the nested MediaItem, Listing
        // and Recording adapters.
        this.moshi = moshi;
    }
}
