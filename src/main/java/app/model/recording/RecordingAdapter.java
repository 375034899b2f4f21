/*
 * Moshi adapter that writes and reads a Recording by hand. toJson emits one fixed key per
 * Recording getter, and fromJson reads the same keys into locals, then passes them to the
 * Recording constructor in a fixed order. The key, getter and local names often differ; for
 * example, "parentMediaGroupId" goes with getTitle and with the local title. Nested values such as
 * seasons, images, background and the most relevant episode are handed to adapters resolved from
 * the bound Moshi, which setMoshi must supply first.
 */
package app.model.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.common.data.ParcelableList;
import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * JsonAdapter for {@link Recording}.
 */
public class RecordingAdapter extends JsonAdapterBase<Recording> {
    /**
     * super keeps factory and type for the base class; the methods below do not use them.
     */
    public RecordingAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    /**
     * Set through setMoshi and used for every nested value (seasons, mostRelevantEpisode,
     * background, images, cast, genres). It must be bound before toJson runs, or before fromJson
     * reaches one of those keys, or the call throws NullPointerException.
     */
    public Moshi moshi;

    @Override
    public void toJson(JsonWriter writer, Recording recording) throws IOException {
        // A null Recording becomes a JSON null instead of an empty object.
        if (recording == null) {
            writer.nullValue();
            return;
        }
        // Keys are written in a fixed order. When a getter returns null, Moshi's writer drops that
        // key unless serializeNulls is enabled.
        writer.beginObject();
        writer.name("uniqueIdentifier");
        // uniqueIdentifier is written from getCacheKey, but fromJson has no case for it, so on
        // read it is skipped and not restored.
        writer.value(recording.getCacheKey());
        writer.name("recordingId");
        writer.value(recording.getRecordingId());
        writer.name("listingId");
        writer.value(recording.getProgramId());
        writer.name("parentMediaGroupId");
        // Key names and getter names differ here and below, so renaming a key means changing it
        // both here and in the matching fromJson case.
        writer.value(recording.getTitle());
        writer.name("eventId");
        writer.value(recording.getChannelId());
        writer.name("type");
        writer.value(recording.getDescription());
        writer.name("lockState");
        writer.value(recording.getImageUrl());
        writer.name("privateCopy");
        writer.value(recording.getHd());
        writer.name("expirationDate");
        writer.value(recording.getStartTime2());
        writer.name("title");
        writer.value(recording.getEpisodeTitle());
        writer.name("channelId");
        writer.value(recording.getSubtitle());
        writer.name("stationId");
        writer.value(recording.getSeriesId());
        writer.name("recordingSeasonId");
        writer.value(recording.getCategory());
        writer.name("mediaGroupId");
        writer.value(recording.getChannelName());
        writer.name("numberOfEpisodes");
        writer.value(recording.getDuration2());
        writer.name("recordingShowId");
        writer.value(recording.getThumbnailUrl());
        writer.name("seasons");
        // Lists and nested objects go through the adapter Moshi resolves for the exact type. The
        // type built here must therefore match the one fromJson asks for under the same key, for
        // example List<RecordingSeason> for "seasons". Moshi caches resolved adapters, so
        // repeating the lookup on each call does not rebuild them.
        this.moshi.adapter(Types.newParameterizedType(List.class, RecordingSeason.class)).toJson(writer, recording.getCredits());
        writer.name("episodeId");
        writer.value(recording.getRating());
        writer.name("episodeTitle");
        writer.value(recording.getReference());
        writer.name("mostRelevantEpisode");
        // The value from getSeries is nested as a full object under "mostRelevantEpisode", using
        // whatever adapter the bound Moshi has for MostRelevantEpisode.
        this.moshi.adapter(MostRelevantEpisode.class).toJson(writer, recording.getSeries());
        writer.name("mostRelevant");
        // "mostRelevant" holds a single boolean taken from isRepeat, separate from the nested
        // "mostRelevantEpisode" object above.
        writer.value(recording.isRepeat());
        writer.name("showTitle");
        writer.value(recording.getAgeRating());
        writer.name("source");
        writer.value(recording.getChannelNumber());
        writer.name("background");
        this.moshi.adapter(RecordingImage.class).toJson(writer, recording.getChannel());
        writer.name("images");
        // images is typed as ParcelableList<RecordingImage>, not List, so the resolved adapter
        // must handle that list type.
        this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, RecordingImage.class)).toJson(writer, recording.getImage());
        writer.name("synopsis");
        writer.value(recording.getEpisodeId());
        writer.name("yearOfProduction");
        writer.value(recording.getSeasonNumber2());
        writer.name("imdbRating");
        writer.value(recording.getSynopsis());
        writer.name("cast");
        // "cast" is written from getGenres and "genres" from getActors. fromJson reads "cast" into
        // the local genres and "genres" into actors, which keeps the same pairing.
        this.moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, recording.getGenres());
        writer.name("genres");
        this.moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, recording.getActors());
        writer.name("isAdult");
        writer.value(recording.isLive());
        writer.name("containsAdult");
        writer.value(recording.isRestricted());
        // From here to seasonId, the keys match the names MostRelevantEpisodeAdapter reads for an
        // episode, except that this adapter writes durationInSeconds where that one reads
        // duration.
        writer.name("episodeNumber");
        writer.value(recording.getEpisodeNumber());
        writer.name("seasonNumber");
        writer.value(recording.getSeasonNumber());
        writer.name("minimumAge");
        writer.value(recording.getMinimumAge());
        writer.name("id");
        writer.value(recording.getId());
        writer.name("mostRelevantEpisodeListingId");
        writer.value(recording.getListingId());
        writer.name("startTime");
        writer.value(recording.getStartTime());
        writer.name("endTime");
        writer.value(recording.getEndTime());
        writer.name("durationInSeconds");
        writer.value(recording.getDuration());
        writer.name("recordingState");
        writer.value(recording.getRecordingState());
        writer.name("viewState");
        writer.value(recording.getViewState());
        writer.name("pinProtected");
        writer.value(recording.getPinProtected());
        writer.name("seasonId");
        writer.value(recording.getSeasonId());
        writer.endObject();
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public Recording fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null Recording.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (Recording) reader.nextNull();
        }
        // beginObject throws JsonDataException if the value is an array, string or number.
        reader.beginObject();
        // Every local starts as null, so any key missing from the JSON reaches the constructor as
        // null; no key is required here.
        String recordingId = null;
        String listingId = null;
        String title = null;
        String eventId = null;
        String newNameType = null;
        String lockState = null;
        Boolean isHdPrivate = null;
        Long expirationDate = null;
        String screenReferenceId = null;
        String channelId = null;
        String seriesId = null;
        String categoryId = null;
        String categoryName = null;
        Long epCount = null;
        String smallIcon = null;
        List credits = null;
        String previewId = null;
        String previewTitle = null;
        MostRelevantEpisode previewEpisode = null;
        Boolean isRepeat = null;
        String ageRating = null;
        String channelNumber = null;
        RecordingImage channel = null;
        ParcelableList image = null;
        String episodeId = null;
        Long yearOfProduction = null;
        String synopsis = null;
        List genres = null;
        List actors = null;
        Boolean isAdult = null;
        Boolean isRestricted = null;
        Long episodeNumber = null;
        Long seasonNumber = null;
        Long minimumAge = null;
        String recordingState = null;
        Long startTime = null;
        Long endTime = null;
        Boolean isPinProtected = null;
        Long durationSecs = null;
        String viewState = null;
        String id = null;
        String previewEpisodeListingId = null;
        String seasonId = null;
        // Single pass over the keys in any order. A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "recordingId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        recordingId = (String) reader.nextNull();
                        break;
                    } else {
                        recordingId = reader.nextString();
                        break;
                    }
                case "listingId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        listingId = (String) reader.nextNull();
                        break;
                    } else {
                        listingId = reader.nextString();
                        break;
                    }
                // Locals follow constructor positions rather than key names. For example,
                // "parentMediaGroupId" fills title, and "title" fills screenReferenceId.
                case "parentMediaGroupId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        title = (String) reader.nextNull();
                        break;
                    } else {
                        title = reader.nextString();
                        break;
                    }
                case "eventId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        eventId = (String) reader.nextNull();
                        break;
                    } else {
                        eventId = reader.nextString();
                        break;
                    }
                case "type":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        newNameType = (String) reader.nextNull();
                        break;
                    } else {
                        newNameType = reader.nextString();
                        break;
                    }
                case "lockState":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        lockState = (String) reader.nextNull();
                        break;
                    } else {
                        lockState = reader.nextString();
                        break;
                    }
                // nextBoolean throws on anything other than true or false, so a quoted "true"
                // fails.
                case "privateCopy":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        isHdPrivate = (Boolean) reader.nextNull();
                        break;
                    } else {
                        isHdPrivate = Boolean.valueOf(reader.nextBoolean());
                        break;
                    }
                // nextLong accepts a JSON number or numeric string that fits in a long, such as
                // 1700 or "1700", and throws on 1.5.
                case "expirationDate":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        expirationDate = (Long) reader.nextNull();
                        break;
                    } else {
                        expirationDate = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "title":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        screenReferenceId = (String) reader.nextNull();
                        break;
                    } else {
                        screenReferenceId = reader.nextString();
                        break;
                    }
                case "channelId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        channelId = (String) reader.nextNull();
                        break;
                    } else {
                        channelId = reader.nextString();
                        break;
                    }
                case "stationId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        seriesId = (String) reader.nextNull();
                        break;
                    } else {
                        seriesId = reader.nextString();
                        break;
                    }
                case "recordingSeasonId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        categoryId = (String) reader.nextNull();
                        break;
                    } else {
                        categoryId = reader.nextString();
                        break;
                    }
                case "mediaGroupId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        categoryName = (String) reader.nextNull();
                        break;
                    } else {
                        categoryName = reader.nextString();
                        break;
                    }
                case "numberOfEpisodes":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        epCount = (Long) reader.nextNull();
                        break;
                    } else {
                        epCount = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "recordingShowId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        smallIcon = (String) reader.nextNull();
                        break;
                    } else {
                        smallIcon = reader.nextString();
                        break;
                    }
                // There is no null check here: the nested adapter receives the token itself,
                // including a null. moshi must already be set, or this throws
                // NullPointerException.
                case "seasons":
                    credits = (List) this.moshi.adapter(Types.newParameterizedType(List.class, RecordingSeason.class)).fromJson(reader);
                    break;
                case "episodeId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        previewId = (String) reader.nextNull();
                        break;
                    } else {
                        previewId = reader.nextString();
                        break;
                    }
                case "episodeTitle":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        previewTitle = (String) reader.nextNull();
                        break;
                    } else {
                        previewTitle = reader.nextString();
                        break;
                    }
                // The nested episode is parsed by the adapter Moshi returns for
                // MostRelevantEpisode. If that is MostRelevantEpisodeAdapter, a JSON null here
                // gives a null episode.
                case "mostRelevantEpisode":
                    previewEpisode = (MostRelevantEpisode) this.moshi.adapter(MostRelevantEpisode.class).fromJson(reader);
                    break;
                case "mostRelevant":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        isRepeat = (Boolean) reader.nextNull();
                        break;
                    } else {
                        isRepeat = Boolean.valueOf(reader.nextBoolean());
                        break;
                    }
                case "showTitle":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        ageRating = (String) reader.nextNull();
                        break;
                    } else {
                        ageRating = reader.nextString();
                        break;
                    }
                case "source":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        channelNumber = (String) reader.nextNull();
                        break;
                    } else {
                        channelNumber = reader.nextString();
                        break;
                    }
                case "background":
                    channel = (RecordingImage) this.moshi.adapter(RecordingImage.class).fromJson(reader);
                    break;
                case "images":
                    // Must use the same ParcelableList<RecordingImage> type that toJson writes
                    // under "images".
                    image = (ParcelableList) this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, RecordingImage.class)).fromJson(reader);
                    break;
                case "synopsis":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        episodeId = (String) reader.nextNull();
                        break;
                    } else {
                        episodeId = reader.nextString();
                        break;
                    }
                case "yearOfProduction":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        yearOfProduction = (Long) reader.nextNull();
                        break;
                    } else {
                        yearOfProduction = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "imdbRating":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        synopsis = (String) reader.nextNull();
                        break;
                    } else {
                        synopsis = reader.nextString();
                        break;
                    }
                // "cast" goes into the local genres and "genres" into actors, the same pairing
                // toJson uses with getGenres and getActors.
                case "cast":
                    genres = (List) this.moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                case "genres":
                    actors = (List) this.moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                case "isAdult":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        isAdult = (Boolean) reader.nextNull();
                        break;
                    } else {
                        isAdult = Boolean.valueOf(reader.nextBoolean());
                        break;
                    }
                case "containsAdult":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        isRestricted = (Boolean) reader.nextNull();
                        break;
                    } else {
                        isRestricted = Boolean.valueOf(reader.nextBoolean());
                        break;
                    }
                case "episodeNumber":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        episodeNumber = (Long) reader.nextNull();
                        break;
                    } else {
                        episodeNumber = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "seasonNumber":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        seasonNumber = (Long) reader.nextNull();
                        break;
                    } else {
                        seasonNumber = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "minimumAge":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        minimumAge = (Long) reader.nextNull();
                        break;
                    } else {
                        minimumAge = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "recordingState":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        recordingState = (String) reader.nextNull();
                        break;
                    } else {
                        recordingState = reader.nextString();
                        break;
                    }
                case "startTime":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        startTime = (Long) reader.nextNull();
                        break;
                    } else {
                        startTime = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "endTime":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        endTime = (Long) reader.nextNull();
                        break;
                    } else {
                        endTime = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "pinProtected":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        isPinProtected = (Boolean) reader.nextNull();
                        break;
                    } else {
                        isPinProtected = Boolean.valueOf(reader.nextBoolean());
                        break;
                    }
                // This object's duration key is durationInSeconds, not the "duration" key read for
                // a nested episode.
                case "durationInSeconds":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        durationSecs = (Long) reader.nextNull();
                        break;
                    } else {
                        durationSecs = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "viewState":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        viewState = (String) reader.nextNull();
                        break;
                    } else {
                        viewState = reader.nextString();
                        break;
                    }
                case "id":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        id = (String) reader.nextNull();
                        break;
                    } else {
                        id = reader.nextString();
                        break;
                    }
                // Episode keys at the top level, such as id, mostRelevantEpisodeListingId and
                // seasonId, are read straight into this Recording, separately from the nested
                // mostRelevantEpisode object.
                case "mostRelevantEpisodeListingId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        previewEpisodeListingId = (String) reader.nextNull();
                        break;
                    } else {
                        previewEpisodeListingId = reader.nextString();
                        break;
                    }
                case "seasonId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        seasonId = (String) reader.nextNull();
                        break;
                    } else {
                        seasonId = reader.nextString();
                        break;
                    }

                // Unknown keys, including uniqueIdentifier, are skipped whole together with any
                // nested content.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // endObject must follow the loop, so that the reader is left just past this object for the
        // caller.
        reader.endObject();
        // Argument order must match Recording's constructor exactly. Many neighbouring arguments
        // share a type (String, Long or Boolean), so a swap still compiles and silently moves
        // values between fields.
        return new Recording(recordingId, listingId, title, eventId, newNameType, lockState, isHdPrivate, expirationDate, screenReferenceId, channelId, seriesId, categoryId, categoryName, epCount, smallIcon, credits, previewId, previewTitle, previewEpisode, isRepeat, ageRating, channelNumber, channel, image, episodeId, yearOfProduction, synopsis, genres, actors, isAdult, isRestricted, episodeNumber, seasonNumber, minimumAge, recordingState, startTime, endTime, isPinProtected, durationSecs, viewState, id, previewEpisodeListingId, seasonId);
    }
}
