/*
 * Converts VodItem to and from JSON with Moshi, field by field. toJson writes one object whose
 * keys come from the item's getters, delegating lists and dates to adapters looked up from the
 * Moshi instance. fromJson walks the keys of an incoming object into local variables and builds
 * the item with the VodItem constructor at the end. setMoshi must run before either method,
 * because both reach nested adapters through that field. The two directions differ: five keys that
 * toJson writes are skipped on reading, and VodItem's constructor has no parameters for them.
 */
package app.drm.status;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.Image;
import app.guide.model.Video;
import app.image.CategorySummary;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class VodItemJsonAdapter
        extends JsonAdapterBase<VodItem> {


    /**
     * Source of the nested adapters for lists and dates. While it is null, toJson fails on any
     * non-null item, and fromJson fails as soon as a list-valued key appears.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, VodItem value) throws IOException {
        // A null item becomes a JSON null rather than an empty object, and fromJson reads that
        // back as null.
        if (value == null) {
            writer.nullValue();
        } else {
            // Each key is named even when its value is null, because Moshi's value overloads for
            // String, Boolean and Number emit null for a null argument. The writer's
            // serializeNulls setting then decides whether those null members actually appear in
            // the output.
            writer.beginObject();
            writer.name("shortDescription");
            writer.value(value.getShortDescription());
            writer.name("mediaGroupId");
            writer.value(value.getMediaGroupId());
            writer.name("mediaType");
            writer.value(value.getMediaType());
            writer.name("seasonNumber");
            writer.value(value.getSeasonNumber());
            writer.name("seriesEpisodeNumber");
            writer.value(value.getSeriesEpisodeNumber());
            writer.name("entitlements");
            // Lists go through adapters from moshi rather than direct writer calls, so their JSON
            // shape is whatever the registered StringList and ParcelableList adapters produce.
            this.moshi.adapter(StringList.class).toJson(writer, value.getEntitlements());
            writer.name("currentVodTypes");
            this.moshi.adapter(StringList.class).toJson(writer, value.getCurrentVodTypes());
            writer.name("videoStreams");
            this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, Video.class)).toJson(writer, value.getVideoStreams());
            writer.name("earliestBroadcastStartTime");
            writer.value(value.getEarliestBroadcastStartTime());
            writer.name("providerId");
            writer.value(value.getProviderId());
            writer.name("contentProviderId");
            writer.value(value.getContentProviderId());
            writer.name("lastUpdated");
            writer.value(value.getLastUpdated());
            writer.name("duration");
            writer.value(value.getDuration());
            writer.name("year");
            writer.value(value.getYear());
            writer.name("isReplayTv");
            writer.value(value.getIsReplayTv());
            writer.name("availableDate");
            // Dates use whatever Date adapter moshi supplies, so that adapter decides the format.
            // availableDate and expirationDate, like mediaGroupId, seasonNumber and entitlements,
            // have no case in fromJson.
            this.moshi.adapter(Date.class).toJson(writer, value.getAvailableDate());
            writer.name("expirationDate");
            this.moshi.adapter(Date.class).toJson(writer, value.getExpirationDate());
            writer.name("isAdult");
            writer.value(value.getIsAdult());
            writer.name("isExpired");
            writer.value(value.getIsExpired());
            writer.name("isRemoved");
            writer.value(value.getIsRemoved());
            writer.name("id");
            writer.value(value.getId());
            writer.name("title");
            writer.value(value.getTitle());
            writer.name("secondaryTitle");
            writer.value(value.getSecondaryTitle());
            writer.name("description");
            writer.value(value.getDescription());
            writer.name("longDescription");
            writer.value(value.getLongDescription());
            writer.name("medium");
            writer.value(value.getMedium());
            writer.name("categories");
            this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, CategorySummary.class)).toJson(writer, value.getCategories());
            writer.name("parentalRating");
            writer.value(value.getParentalRating());
            writer.name("cast");
            this.moshi.adapter(StringList.class).toJson(writer, value.getCast());
            writer.name("directors");
            this.moshi.adapter(StringList.class).toJson(writer, value.getDirectors());
            writer.name("images");
            this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, Image.class)).toJson(writer, value.getImages());
            writer.name("parentId");
            writer.value(value.getParentId());
            writer.name("rootId");
            writer.value(value.getRootId());
            writer.name("vodType");
            writer.value(value.getVodType());
            writer.name("vodSubType");
            writer.value(value.getVodSubType());
            writer.endObject();
        }
    }

    @Override
    public VodItem fromJson(JsonReader reader) throws IOException {
        // A JSON null is consumed and returned as a null item, so callers must handle null as well
        // as a VodItem.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (VodItem) reader.nextNull();
        } else {
            // Every field starts as null and only a key that is present overwrites it. For
            // example, {"id":"a","duration":null,"rating":5} yields id "a" and duration null once
            // nextNull consumes that token. The unknown key rating is skipped, and every other
            // field stays null.
            String shortDescription = null;
            String year = null;
            Double duration = null;
            Boolean isReplayTv = null;
            Long earliestBroadcastStartTime = null;
            String providerId = null;
            String contentProviderId = null;
            ParcelableList videoStreams = null;
            StringList currentVodTypes = null;
            String mediaType = null;
            String seriesEpisodeNumber = null;
            String title = null;
            String secondaryTitle = null;
            String id = null;
            String description = null;
            String longDescription = null;
            ParcelableList images = null;
            String parentalRating = null;
            String medium = null;
            ParcelableList categories = null;
            StringList cast = null;
            StringList directors = null;
            String parentId = null;
            String rootId = null;
            String vodType = null;
            String vodSubType = null;
            Long lastUpdated = null;
            Boolean isAdult = null;
            Boolean isExpired = null;
            Boolean isRemoved = null;
            reader.beginObject();
            // Keys may arrive in any order; if a key repeats, the later value replaces the earlier
            // one.
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "shortDescription":
                        // The peek before each scalar read lets a JSON null be consumed with
                        // nextNull, where nextString on a null token would throw instead.
                        shortDescription = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "year":
                        year = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "duration":
                        // nextDouble, nextLong and nextBoolean throw when the token cannot be read
                        // as that type, which aborts the whole object rather than leaving just
                        // this field null.
                        duration = reader.peek() == JsonReader.Token.NULL ? (Double) reader.nextNull() : Double.valueOf(reader.nextDouble());
                        break;

                    case "isReplayTv":
                        isReplayTv = reader.peek() == JsonReader.Token.NULL ? (Boolean) reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                        break;

                    case "earliestBroadcastStartTime":
                        // A value such as 1.5 is not an exact long and makes nextLong throw, as
                        // would true.
                        earliestBroadcastStartTime = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                        break;

                    case "providerId":
                        providerId = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "contentProviderId":
                        contentProviderId = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "videoStreams":
                        // List fields skip the null peek and hand the reader, null tokens
                        // included, to the nested adapter, so how a null list is read is up to
                        // that adapter.
                        videoStreams = (ParcelableList) this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, Video.class)).fromJson(reader);
                        break;

                    case "currentVodTypes":
                        currentVodTypes = this.moshi.adapter(StringList.class).fromJson(reader);
                        break;

                    case "mediaType":
                        mediaType = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "seriesEpisodeNumber":
                        seriesEpisodeNumber = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "title":
                        title = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "secondaryTitle":
                        secondaryTitle = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "id":
                        // There is no null check on id here, unlike requireId on the parcel path,
                        // so JSON without an id still produces an item whose id is null.
                        id = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "description":
                        description = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "longDescription":
                        longDescription = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "images":
                        images = (ParcelableList) this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, Image.class)).fromJson(reader);
                        break;

                    case "parentalRating":
                        parentalRating = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "medium":
                        medium = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "categories":
                        categories = (ParcelableList) this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, CategorySummary.class)).fromJson(reader);
                        break;

                    case "cast":
                        cast = this.moshi.adapter(StringList.class).fromJson(reader);
                        break;

                    case "directors":
                        directors = this.moshi.adapter(StringList.class).fromJson(reader);
                        break;

                    case "parentId":
                        parentId = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "rootId":
                        rootId = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "vodType":
                        vodType = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "vodSubType":
                        vodSubType = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                        break;

                    case "lastUpdated":
                        lastUpdated = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                        break;

                    case "isAdult":
                        isAdult = reader.peek() == JsonReader.Token.NULL ? (Boolean) reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                        break;

                    case "isExpired":
                        isExpired = reader.peek() == JsonReader.Token.NULL ? (Boolean) reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                        break;

                    case "isRemoved":
                        isRemoved = reader.peek() == JsonReader.Token.NULL ? (Boolean) reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                        break;

                    default:
                        // Any key without a case is consumed whole, including the five that toJson
                        // writes but this method ignores, so the reader stays aligned at the next
                        // key.
                        reader.skipValue();
                }
            }
            // Consumes the closing brace; the item is only built after the whole object has been
            // read.
            reader.endObject();
            // Arguments must follow VodItem's constructor order exactly. Many neighbours share a
            // type, so swapping title and secondaryTitle, for example, would still compile and
            // silently mix the fields up.
            return new VodItem(shortDescription, year, duration, isReplayTv, earliestBroadcastStartTime,
                    providerId, contentProviderId, videoStreams, currentVodTypes, mediaType, seriesEpisodeNumber,
                    title, secondaryTitle, id, description, longDescription, images, parentalRating,
                    medium, categories, cast, directors, parentId, rootId, vodType, vodSubType, lastUpdated,
                    isAdult, isExpired, isRemoved);
        }
    }

    /**
     * Passes the factory and type to the base class; the moshi field stays unset until setMoshi is
     * called.
     */
    public VodItemJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
