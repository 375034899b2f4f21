/*
 * Moshi adapter that writes every MediaItem field, inherited ones included, as one JSON object and
 * reads such an object back by key name. Scalars go straight through the JsonWriter and
 * JsonReader. StringList, Date and the ParcelableList types go to adapters looked up from the
 * moshi field on each use, so setMoshi must have run first. Reading collects values in local
 * variables and builds the item only once the whole object has been consumed, leaving any field
 * that is not present null.
 */
package app.image;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.Image;
import app.guide.model.Video;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class MediaItemJsonAdapter extends JsonAdapterBase<MediaItem> {

    /**
     * Set through setMoshi rather than the constructor, so it stays null until then. toJson on a
     * non-null item always needs it, while fromJson needs it only when a list or date key is
     * present.
     */
    public Moshi moshi;

    public MediaItemJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, MediaItem value) throws IOException {
        // A null item is written as JSON null.
        if (value == null) {
           writer.nullValue();
           return;
        }
        // The key order here is fixed but differs from the constructor's. fromJson matches by
        // name, so this order only affects the text produced.
        writer.beginObject();
        writer.name("mediaGroupId");
        // A null argument to writer.value goes through nullValue, so whether the key appears in
        // the output depends on the writer's serializeNulls setting.
        writer.value(value.getMediaGroupId());
        writer.name("mediaType");
        writer.value(value.getMediaType());
        writer.name("seasonNumber");
        writer.value(value.getSeasonNumber());
        writer.name("seriesEpisodeNumber");
        writer.value(value.getSeriesEpisodeNumber());
        writer.name("entitlements");
        // The StringList adapter registered in moshi decides how the list, and a null list, is
        // written; fromJson reads it back through the same lookup.
        moshi.adapter(StringList.class).toJson(writer, value.getEntitlements());
        writer.name("currentVodTypes");
        moshi.adapter(StringList.class).toJson(writer, value.getCurrentVodTypes());
        writer.name("videoStreams");
        // The parameterized type tells Moshi the element type. A lookup on the raw ParcelableList
        // class would not know the elements are Video.
        moshi.adapter(Types.newParameterizedType(ParcelableList.class, Video.class)).toJson(writer, value.getVideoStreams());
        writer.name("earliestBroadcastStartTime");
        // A Long argument resolves to the value(Number) overload, which takes a boxed value and so
        // accepts null; Double does the same.
        writer.value(value.getEarliestBroadcastStartTime());
        writer.name("providerId");
        writer.value(value.getProviderId());
        writer.name("contentProviderId");
        writer.value(value.getContentProviderId());
        writer.name("lastUpdated");
        writer.value(value.getLastUpdated());
        // From duration on, the fields come from VodItem through its getters.
        writer.name("duration");
        writer.value(value.getDuration());
        writer.name("year");
        writer.value(value.getYear());
        writer.name("isReplayTv");
        writer.value(value.getIsReplayTv());
        writer.name("availableDate");
        // Dates are left to the Date adapter registered in moshi, so their JSON form is whatever
        // that adapter writes; fromJson reads them with the same lookup.
        moshi.adapter(Date.class).toJson(writer, value.getAvailableDate());
        writer.name("expirationDate");
        moshi.adapter(Date.class).toJson(writer, value.getExpirationDate());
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
        // Categories and images use parameterized types, as videoStreams does, so the element
        // adapter is CategorySummary or Image.
        moshi.adapter(Types.newParameterizedType(ParcelableList.class, CategorySummary.class)).toJson(writer, value.getCategories());
        writer.name("parentalRating");
        writer.value(value.getParentalRating());
        writer.name("cast");
        moshi.adapter(StringList.class).toJson(writer, value.getCast());
        writer.name("directors");
        moshi.adapter(StringList.class).toJson(writer, value.getDirectors());
        writer.name("images");
        moshi.adapter(Types.newParameterizedType(ParcelableList.class, Image.class)).toJson(writer, value.getImages());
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

    @Override
    public MediaItem fromJson(JsonReader reader) throws IOException {
        // Every value starts as null and stays null when its key is absent. No key is required
        // here, unlike mediaItems in the feed adapter.
        String $mediaGroupId = null;
        String $mediaType = null;
        String $seasonNumber = null;
        String $seriesEpisodeNumber = null;
        StringList $entitlements = null;
        StringList $currentVodTypes = null;
        ParcelableList<Video> $videoStreams = null;
        Long $earliestBroadcastStartTime = null;
        String $providerId = null;
        String $contentProviderId = null;
        Long $lastUpdated = null;
        Boolean $isAdult = null;
        Boolean $isExpired = null;
        Boolean $isRemoved = null;
        Double $duration = null;
        String $year = null;
        Boolean $isReplayTv = null;
        Date $availableDate = null;
        Date $expirationDate = null;
        String $id = null;
        String $title = null;
        String $secondaryTitle = null;
        String $description = null;
        String $longDescription = null;
        String $medium = null;
        ParcelableList<CategorySummary> $categories = null;
        String $parentalRating = null;
        StringList $cast = null;
        StringList $directors = null;
        ParcelableList<Image> $images = null;
        String $parentId = null;
        String $rootId = null;
        String $vodType = null;
        String $vodSubType = null;
        // A JSON null yields a null item.
        if (reader.peek() == JsonReader.Token.NULL) {
           return (MediaItem) reader.nextNull();
        }
        reader.beginObject();
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                case "mediaGroupId":
                    // Peeking for NULL lets an explicit null through, since nextString throws on a
                    // null token. nextString also accepts a number and returns its text.
                    $mediaGroupId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "mediaType":
                    $mediaType = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "seasonNumber":
                    $seasonNumber = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "seriesEpisodeNumber":
                    $seriesEpisodeNumber = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "entitlements":
                    // Lists and dates are read without a NULL check, so a JSON null here is
                    // handled by whichever adapter moshi holds for that type.
                    $entitlements = moshi.adapter(StringList.class).fromJson(reader);
                    break;
                case "currentVodTypes":
                    $currentVodTypes = moshi.adapter(StringList.class).fromJson(reader);
                    break;
                case "videoStreams":
                    $videoStreams = (ParcelableList<Video>) moshi.adapter(Types.newParameterizedType(ParcelableList.class, Video.class)).fromJson(reader);
                    break;
                case "earliestBroadcastStartTime":
                    // nextLong takes an integer number or a string holding one, so 12 and "12"
                    // both give 12, while 1.5 throws.
                    $earliestBroadcastStartTime = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "providerId":
                    $providerId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "contentProviderId":
                    $contentProviderId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "lastUpdated":
                    $lastUpdated = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "isAdult":
                    // nextBoolean takes only true or false; a string such as "true" throws.
                    $isAdult = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                    break;
                case "isExpired":
                    $isExpired = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                    break;
                case "isRemoved":
                    $isRemoved = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                    break;
                case "duration":
                    // nextDouble takes any number or numeric string, so 90 becomes 90.0.
                    $duration = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : Double.valueOf(reader.nextDouble());
                    break;
                case "year":
                    // year is read as text, so a numeric value such as 12 comes back as "12".
                    $year = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "isReplayTv":
                    $isReplayTv = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                    break;
                case "availableDate":
                    $availableDate = moshi.adapter(Date.class).fromJson(reader);
                    break;
                case "expirationDate":
                    $expirationDate = moshi.adapter(Date.class).fromJson(reader);
                    break;
                case "id":
                    $id = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "title":
                    $title = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "secondaryTitle":
                    $secondaryTitle = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "description":
                    $description = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "longDescription":
                    $longDescription = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "medium":
                    $medium = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "categories":
                    $categories = (ParcelableList<CategorySummary>) moshi.adapter(Types.newParameterizedType(ParcelableList.class, CategorySummary.class)).fromJson(reader);
                    break;
                case "parentalRating":
                    $parentalRating = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "cast":
                    $cast = moshi.adapter(StringList.class).fromJson(reader);
                    break;
                case "directors":
                    $directors = moshi.adapter(StringList.class).fromJson(reader);
                    break;
                case "images":
                    $images = (ParcelableList<Image>) moshi.adapter(Types.newParameterizedType(ParcelableList.class, Image.class)).fromJson(reader);
                    break;
                case "parentId":
                    $parentId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "rootId":
                    $rootId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "vodType":
                    $vodType = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "vodSubType":
                    $vodSubType = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                // Unknown keys are skipped together with their whole value, nested objects
                // included, so extra keys do not break parsing.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // The item is built only after the closing brace is consumed, so a truncated object throws
        // before any MediaItem exists.
        reader.endObject();
        // The arguments follow the constructor's order, not the key order used in toJson; fields
        // absent from the JSON arrive as null.
        return new MediaItem($mediaGroupId, $mediaType, $seasonNumber, $seriesEpisodeNumber, $entitlements, $currentVodTypes, $videoStreams, $earliestBroadcastStartTime, $providerId, $contentProviderId, $lastUpdated, $isAdult, $isExpired, $isRemoved, $duration, $year, $isReplayTv, $availableDate, $expirationDate, $id, $title, $secondaryTitle, $description, $longDescription, $medium, $categories, $parentalRating, $cast, $directors, $images, $parentId, $rootId, $vodType, $vodSubType);
    }
}
