/*
 * Converts Station objects to and from Moshi JSON streams. toJson writes every field in
 * declaration order under fixed keys, with stationId under "id". fromJson accepts keys in any
 * order, collects them into local variables, skips unknown keys and builds the Station only after
 * the object ends. Scalars go straight through JsonReader and JsonWriter. The lists, the two
 * Period values and the string map go to adapters taken from the Moshi instance stored by
 * setMoshi, so that instance has to be set first.
 */
package app.guide.model;

import app.json.Period;
import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class StationJsonAdapter extends JsonAdapterBase<Station> {

    /**
     * Null until setMoshi runs. toJson always dereferences it for videoStreams. fromJson
     * dereferences it only when a nested key appears, so a JSON object with only scalar keys still
     * parses without it.
     */
    public Moshi moshi;

    /**
     * Passes the factory and type straight to JsonAdapterBase. Nothing else is set here, including
     * moshi.
     */
    public StationJsonAdapter(JsonAdapter.Factory jsonAdapterFactory, Type type) {
        super(jsonAdapterFactory, type);
    }

    /**
     * Final, so subclasses cannot change how the shared Moshi instance is stored.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, Station station) throws IOException {
        // A null station becomes JSON null rather than an empty object, matching the NULL check at
        // the start of fromJson.
        if (station == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The key is "id", not "stationId". fromJson reads the same key, so the two must change
        // together.
        writer.name("id");
        writer.value(station.getStationId());
        writer.name("locationId");
        writer.value(station.getLocationId());
        writer.name("providerId");
        writer.value(station.getProviderId());
        writer.name("title");
        writer.value(station.getTitle());
        writer.name("description");
        writer.value(station.getDescription());
        writer.name("isHd");
        // value(Boolean) writes JSON null for a null box. Whether a null name/value pair then
        // appears in the output depends on the writer's serializeNulls setting.
        writer.value(station.getIsHd());
        writer.name("language");
        writer.value(station.getLanguage());
        writer.name("videoStreams");
        // Nested values are delegated to the adapter Moshi returns for the parameterized type
        // List<Video>, so that adapter decides the shape of each element.
        moshi.adapter(Types.newParameterizedType(List.class, Video.class)).toJson(writer, station.getVideoStreams());
        writer.name("images");
        moshi.adapter(Types.newParameterizedType(List.class, Image.class)).toJson(writer, station.getImages());
        writer.name("serviceId");
        writer.value(station.getServiceId());
        writer.name("entitlements");
        moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, station.getEntitlements());
        writer.name("dvbTriplet");
        writer.value(station.getDvbTriplet());
        writer.name("concurrencyLimit");
        // Integer and Float boxes go through value(Number), which also writes null for a null box.
        // The two paddings below take the same path.
        writer.value(station.getConcurrencyLimit());
        writer.name("isOutOfHomeEnabled");
        writer.value(station.getIsOutOfHomeEnabled());
        writer.name("replayTvEnabled");
        writer.value(station.getReplayTvEnabled());
        writer.name("replayTvAvailability");
        // Period is written by Moshi's adapter for that class. This adapter does not depend on its
        // JSON form.
        moshi.adapter(Period.class).toJson(writer, station.getReplayTvAvailability());
        writer.name("recordingPadding");
        writer.value(station.getRecordingPadding());
        writer.name("outOfCountry3GStreamingEnabled");
        writer.value(station.getOutOfCountry3GStreamingEnabled());
        writer.name("isScrubbingEnabled");
        writer.value(station.getIsScrubbingEnabled());
        writer.name("recordingPostPadding");
        writer.value(station.getRecordingPostPadding());
        writer.name("replayTvEntitled");
        writer.value(station.getReplayTvEntitled());
        writer.name("startoverEntitled");
        writer.value(station.getStartoverEntitled());
        writer.name("startoverAvailability");
        moshi.adapter(Period.class).toJson(writer, station.getStartoverAvailability());
        writer.name("isEntitlementRestrictionOverrideDisabled");
        writer.value(station.getIsEntitlementRestrictionOverrideDisabled());
        writer.name("isWifiOnlyEnabled");
        writer.value(station.getIsWifiOnlyEnabled());
        writer.name("isAdultEpg");
        writer.value(station.getIsAdultEpg());
        writer.name("isStreamedViaExternalApp");
        writer.value(station.getIsStreamedViaExternalApp());
        writer.name("externalAppName");
        writer.value(station.getExternalAppName());
        writer.name("externalAppStreamUrls");
        // The map is written as a JSON object whose keys are the map's keys.
        moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class)).toJson(writer, station.getExternalAppStreamUrls());
        writer.endObject();
    }

    @Override
    public Station fromJson(JsonReader reader) throws IOException {
        // A top-level JSON null consumes the token and yields null instead of a Station, so
        // callers get null back.
        if (reader.peek() == JsonReader.Token.NULL)
            return reader.nextNull();
        // Each field starts as null, so a missing key leaves null in the result. A repeated key
        // overwrites the earlier value.
        String stationId = null;
        String locationId = null;
        String providerId = null;
        String title = null;
        String description = null;
        Boolean isHd = null;
        String language = null;
        List<Video> videoStreams = null;
        List<Image> images = null;
        String serviceId = null;
        List<String> entitlements = null;
        String dvbTriplet = null;
        Integer concurrencyLimit = null;
        Boolean isOutOfHomeEnabled = null;
        Boolean replayTvEnabled = null;
        Period replayTvAvailability = null;
        Float recordingPadding = null;
        Boolean outOfCountry3GStreamingEnabled = null;
        Boolean isScrubbingEnabled = null;
        Float recordingPostPadding = null;
        Boolean replayTvEntitled = null;
        Boolean startoverEntitled = null;
        Period startoverAvailability = null;
        Boolean isEntitlementRestrictionOverrideDisabled = null;
        Boolean isWifiOnlyEnabled = null;
        Boolean isAdultEpg = null;
        Boolean isStreamedViaExternalApp = null;
        String externalAppName = null;
        Map<String, String> externalAppStreamUrls = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Unknown names fall through to skipValue, so extra keys in the input are ignored.
            switch (reader.nextName()) {
                case "id":
                    // Read without a NULL check, so JsonReader.nextString fails on "id": null
                    // before the required check below runs. A JSON number is accepted in string
                    // form: 42 becomes "42".
                    stationId = reader.nextString();
                    break;
                case "locationId":
                    locationId = reader.nextString();
                    break;
                case "providerId":
                    // Optional scalars share one pattern: peek for NULL and consume it with
                    // nextNull, otherwise read the typed value. A value of the wrong JSON type
                    // fails the whole parse.
                    providerId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "title":
                    title = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "description":
                    description = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "isHd":
                    isHd = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "language":
                    language = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "videoStreams":
                    // The List adapter consumes the whole array, including the nested Video
                    // objects, and leaves the reader at the next name.
                    videoStreams = moshi.<List<Video>>adapter(Types.newParameterizedType(List.class, Video.class)).fromJson(reader);
                    break;
                case "images":
                    images = moshi.<List<Image>>adapter(Types.newParameterizedType(List.class, Image.class)).fromJson(reader);
                    break;
                case "serviceId":
                    serviceId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "entitlements":
                    entitlements = moshi.<List<String>>adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                case "dvbTriplet":
                    dvbTriplet = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "concurrencyLimit":
                    // nextInt fails on a fractional number such as 2.5 and on values beyond int
                    // range, rather than truncating them.
                    concurrencyLimit = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextInt();
                    break;
                case "isOutOfHomeEnabled":
                    isOutOfHomeEnabled = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "replayTvEnabled":
                    replayTvEnabled = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "replayTvAvailability":
                    // Unlike the scalar cases there is no NULL check here. A JSON null is handed
                    // to the Period adapter.
                    replayTvAvailability = moshi.adapter(Period.class).fromJson(reader);
                    break;
                case "recordingPadding":
                    // Reads a double, then casts it to float. 0.25 stays exact, 0.1 becomes the
                    // nearest float, and a number past float range becomes infinity. The explicit
                    // type witness on nextNull keeps both branches of the conditional typed as
                    // Float.
                    recordingPadding = reader.peek() == JsonReader.Token.NULL ? reader.<Float>nextNull() : Float.valueOf((float) reader.nextDouble());
                    break;
                case "outOfCountry3GStreamingEnabled":
                    outOfCountry3GStreamingEnabled = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "isScrubbingEnabled":
                    isScrubbingEnabled = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "recordingPostPadding":
                    recordingPostPadding = reader.peek() == JsonReader.Token.NULL ? reader.<Float>nextNull() : Float.valueOf((float) reader.nextDouble());
                    break;
                case "replayTvEntitled":
                    replayTvEntitled = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "startoverEntitled":
                    startoverEntitled = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "startoverAvailability":
                    startoverAvailability = moshi.adapter(Period.class).fromJson(reader);
                    break;
                case "isEntitlementRestrictionOverrideDisabled":
                    isEntitlementRestrictionOverrideDisabled = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "isWifiOnlyEnabled":
                    isWifiOnlyEnabled = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "isAdultEpg":
                    isAdultEpg = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "isStreamedViaExternalApp":
                    isStreamedViaExternalApp = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextBoolean();
                    break;
                case "externalAppName":
                    externalAppName = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "externalAppStreamUrls":
                    externalAppStreamUrls = moshi.<Map<String, String>>adapter(Types.newParameterizedType(Map.class, String.class, String.class)).fromJson(reader);
                    break;
                default:
                    // skipValue consumes a whole nested array or object too, so the loop resumes
                    // at the next name.
                    reader.skipValue();
                    break;
            }
        }
        // The required checks run only after the full object is read, so a missing key is found
        // whatever order the keys arrived in.
        reader.endObject();
        // Only id and locationId are required, and every other field may stay null. Example:
        // {"id":"s1"} passes this check, then fails on the next one with the locationId message.
        if (stationId == null) {
            throw new IOException("id is non-optional but was not found in the json");
        }
        if (locationId == null) {
            throw new IOException("locationId is non-optional but was not found in the json");
        }
        // Arguments follow the constructor's declaration order. Many neighbours share a type, so a
        // swap here would compile without error.
        return new Station(
                stationId,
                locationId,
                providerId,
                title,
                description,
                isHd,
                language,
                videoStreams,
                images,
                serviceId,
                entitlements,
                dvbTriplet,
                concurrencyLimit,
                isOutOfHomeEnabled,
                replayTvEnabled,
                replayTvAvailability,
                recordingPadding,
                outOfCountry3GStreamingEnabled,
                isScrubbingEnabled,
                recordingPostPadding,
                replayTvEntitled,
                startoverEntitled,
                startoverAvailability,
                isEntitlementRestrictionOverrideDisabled,
                isWifiOnlyEnabled,
                isAdultEpg,
                isStreamedViaExternalApp,
                externalAppName,
                externalAppStreamUrls
        );
    }
}
