/*
 * Reads a DetailMedia from a JSON object with about thirty optional keys and one required key, id.
 * Each recognised key goes into its own local. Scalars come straight from the reader, while lists,
 * dates and string lists come through adapters looked up on the injected Moshi, and unrecognised
 * keys are skipped. The DetailMedia is built only after the whole object has been consumed, so key
 * order in the JSON does not matter and a repeated key keeps its last value. Writing ignores this
 * key list and hands the model to the next adapter Moshi has for the type.
 */
package app.media.detail;

import app.json.adapter.JsonAdapterBase;
import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.Image;
import app.image.CategorySummary;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class MediaItemJsonAdapter extends JsonAdapterBase<DetailMedia> {
    /**
     * Must be set through setMoshi before fromJson reaches any nested or date key, and before
     * toJson is called.
     */
    public Moshi moshi;

    public MediaItemJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public DetailMedia fromJson(JsonReader reader) throws IOException {
        // A JSON null becomes a null DetailMedia rather than an object with every field null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (DetailMedia) reader.nextNull();
        } else {
            // beginObject needs the next token to open an object. An array or a scalar here makes
            // Moshi throw.
            reader.beginObject();
            // Every local starts as null, so a key missing from the JSON leaves that constructor
            // argument null. Only id is checked after the loop.
            String stationId = null;
            ParcelableList<SeriesMap> seriesLinks = null;
            String collateChar = null;
            String groupParentalRating = null;
            Boolean isRemoved = null;
            Boolean isExpired = null;
            Boolean isAdult = null;
            String listingId = null;
            String seriesId = null;
            String type1 = null;
            Date lastUpdated = null;
            Date latestBroadcastStartTime = null;
            String year = null;
            Double duration = null;
            Boolean isReplayTv = null;
            Date availableDate = null;
            Date expirationDate = null;
            String title = null;
            String secondaryTitle = null;
            String id = null;
            String description = null;
            String longDescription = null;
            String medium = null;
            String parentalRating = null;
            String parentId = null;
            String rootId = null;
            String vodType = null;
            String vodSubType = null;
            ParcelableList<CategorySummary> categories = null;
            ParcelableList<Image> images = null;
            StringList cast = null;
            StringList directors = null;
            // Runs once per key until the object's closing brace. Each handled key reads exactly
            // one value and continues, and every other key falls through to skipValue.
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name != null) {
                    // A string switch compares the hash and then equals. A name that matches no
                    // case leaves the switch and reaches skipValue.
                    switch (name) {
                        case "seriesLinks":
                            // The adapter Moshi resolves for ParcelableList<SeriesMap> builds this
                            // list and deals with a JSON null here, so this case has no peek
                            // check.
                            seriesLinks = (ParcelableList<SeriesMap>) moshi.adapter(Types.newParameterizedType(ParcelableList.class, SeriesMap.class)).fromJson(reader);
                            continue;
                        case "collateChar":
                            // This pattern is shared by most scalar keys. An explicit JSON null is
                            // consumed with nextNull and leaves the field null; any other token is
                            // read as a string, and one that cannot be read that way makes
                            // nextString throw.
                            if (reader.peek() == JsonReader.Token.NULL) {
                                collateChar = (String) reader.nextNull();
                                continue;
                            }
                            collateChar = reader.nextString();
                            continue;
                        case "groupParentalRating":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                groupParentalRating = (String) reader.nextNull();
                                continue;
                            }
                            groupParentalRating = reader.nextString();
                            continue;
                        case "isRemoved":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                isRemoved = (Boolean) reader.nextNull();
                                continue;
                            }
                            // Boxed, so an absent or null flag reaches DetailMedia as null instead
                            // of defaulting to false.
                            isRemoved = Boolean.valueOf(reader.nextBoolean());
                            continue;
                        case "isExpired":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                isExpired = (Boolean) reader.nextNull();
                                continue;
                            }
                            isExpired = Boolean.valueOf(reader.nextBoolean());
                            continue;
                        case "isAdult":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                isAdult = (Boolean) reader.nextNull();
                                continue;
                            }
                            isAdult = Boolean.valueOf(reader.nextBoolean());
                            continue;
                        case "listingId":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                listingId = (String) reader.nextNull();
                                continue;
                            }
                            listingId = reader.nextString();
                            continue;
                        case "seriesId":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                seriesId = (String) reader.nextNull();
                                continue;
                            }
                            seriesId = reader.nextString();
                            continue;
                        // Stored in type1, because the name type in this class already refers to
                        // the adapter's Type that toJson passes to nextAdapter.
                        case "type":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                type1 = (String) reader.nextNull();
                                continue;
                            }
                            type1 = reader.nextString();
                            continue;
                        case "lastUpdated":
                            // Date keys have no peek check. Null handling and the date format are
                            // left to Moshi's adapter for Date.
                            lastUpdated = (Date) moshi.adapter(Date.class).fromJson(reader);
                            continue;
                        case "latestBroadcastStartTime":
                            latestBroadcastStartTime = moshi.adapter(Date.class).fromJson(reader);
                            continue;
                        case "stationId":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                stationId = (String) reader.nextNull();
                                continue;
                            }
                            stationId = reader.nextString();
                            continue;
                        case "year":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                year = (String) reader.nextNull();
                                continue;
                            }
                            // nextString also takes a numeric token and returns its text, so 1999
                            // and "1999" both give "1999".
                            year = reader.nextString();
                            continue;
                        case "duration":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                duration = (Double) reader.nextNull();
                                continue;
                            }
                            // nextDouble takes any JSON number and also parses a numeric string.
                            duration = Double.valueOf(reader.nextDouble());
                            continue;
                        case "isReplayTv":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                isReplayTv = (Boolean) reader.nextNull();
                                continue;
                            }
                            isReplayTv = Boolean.valueOf(reader.nextBoolean());
                            continue;
                        case "availableDate":
                            availableDate = moshi.adapter(Date.class).fromJson(reader);
                            continue;
                        case "expirationDate":
                            expirationDate = moshi.adapter(Date.class).fromJson(reader);
                            continue;
                        case "id":
                            // Unlike the other strings, id has no null check. A JSON null for id
                            // makes nextString throw instead of reaching the missing-id
                            // IOException below.
                            id = reader.nextString();
                            continue;
                        case "title":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                title = (String) reader.nextNull();
                                continue;
                            }
                            title = reader.nextString();
                            continue;
                        case "secondaryTitle":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                secondaryTitle = (String) reader.nextNull();
                                continue;
                            }
                            secondaryTitle = reader.nextString();
                            continue;
                        case "description":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                description = (String) reader.nextNull();
                                continue;
                            }
                            description = reader.nextString();
                            continue;
                        case "longDescription":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                longDescription = (String) reader.nextNull();
                                continue;
                            }
                            longDescription = reader.nextString();
                            continue;
                        case "medium":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                medium = (String) reader.nextNull();
                                continue;
                            }
                            medium = reader.nextString();
                            continue;
                        case "parentalRating":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                parentalRating = (String) reader.nextNull();
                                continue;
                            }
                            parentalRating = reader.nextString();
                            continue;
                        case "parentId":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                parentId = (String) reader.nextNull();
                                continue;
                            }
                            parentId = reader.nextString();
                            continue;
                        case "rootId":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                rootId = (String) reader.nextNull();
                                continue;
                            }
                            rootId = reader.nextString();
                            continue;
                        case "vodType":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                vodType = (String) reader.nextNull();
                                continue;
                            }
                            vodType = reader.nextString();
                            continue;
                        case "vodSubType":
                            if (reader.peek() == JsonReader.Token.NULL) {
                                vodSubType = (String) reader.nextNull();
                                continue;
                            }
                            vodSubType = reader.nextString();
                            continue;
                        case "categories":
                            // categories and images use the same parameterized ParcelableList
                            // lookup as seriesLinks, each with its own element type.
                            categories = (ParcelableList<CategorySummary>) moshi.adapter(Types.newParameterizedType(ParcelableList.class, CategorySummary.class)).fromJson(reader);
                            continue;
                        case "images":
                            images = (ParcelableList<Image>) moshi.adapter(Types.newParameterizedType(ParcelableList.class, Image.class)).fromJson(reader);
                            continue;
                        case "cast":
                            // cast and directors are read by whatever adapter Moshi has for
                            // StringList.
                            cast = moshi.adapter(StringList.class).fromJson(reader);
                            continue;
                        case "directors":
                            directors = moshi.adapter(StringList.class).fromJson(reader);
                            continue;
                    }
                }
                // Reached for unrecognised keys. skipValue discards the whole value, so nested
                // content under an unknown key does not throw the reader out of step.
                reader.skipValue();
            }
            reader.endObject();
            // id is the only required key. Every other constructor argument may be null.
            if (id == null) {
                throw new IOException("id is non-optional but was not found in the json");
            } else {
                // The arguments are positional and many share a type (String, Date, Boolean).
                // Swapping two of them would still compile but would put values into the wrong
                // fields.
                return new DetailMedia(
                    collateChar, groupParentalRating, seriesLinks, stationId, latestBroadcastStartTime,
                    lastUpdated, type1, seriesId, listingId, isAdult,
                    isExpired, isRemoved, duration, year, isReplayTv,
                    availableDate, expirationDate, id, title, secondaryTitle,
                    description, longDescription, medium, categories, parentalRating,
                    cast, directors, images, parentId, rootId, vodType, vodSubType
                );
            }
        }
    }

    /**
     * Needs setMoshi to have run first. nextAdapter skips past the given factory, so the lookup
     * does not hand back this adapter again.
     */
    @Override
    public void toJson(JsonWriter writer, DetailMedia model) throws IOException {
        // Writing is delegated to the next adapter Moshi has for this type.
        moshi.nextAdapter(factory, type, JsonAdapterBase.ANNOTATIONS).toJson(writer, model);
    }

    /**
     * Supplies the Moshi instance used for nested reads and for the delegation in toJson.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
