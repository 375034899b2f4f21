/*
 * Maps a Listing to and from a JSON object through Moshi, writing listingId under the key id and
 * every other field under its own name. Nested values, meaning the subtitle and blackout lists,
 * the audio tracks and the program, go through adapters fetched from the moshi field, so setMoshi
 * must run first. fromJson gathers keys into locals, skips unknown ones, and then requires both id
 * and stationId, checking id first.
 */
package app.drm.status;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.json.adapter.JsonAdapterBase;
import app.guide.model.AudioTrack;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

public class ListingJsonAdapter extends JsonAdapterBase<Listing> {

  public Moshi moshi;

  public ListingJsonAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override
  public void toJson(JsonWriter writer, Listing listing) throws IOException {
    // A null listing is written as JSON null instead of an object.
    if (listing == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id");
    writer.value(listing.getListingId());
    writer.name("subtitleLanguages");
    // subtitleLanguages and blackouts share the StringList adapter; audioTracks needs the
    // parameterized ParcelableList<AudioTrack> type so that Moshi can choose the element adapter.
    this.moshi.adapter(StringList.class).toJson(writer, listing.getSubtitleLanguages());
    writer.name("audioTracks");
    this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, AudioTrack.class)).toJson(writer, listing.getAudioTracks());
    writer.name("startTime");
    writer.value(listing.getStartTime());
    writer.name("endTime");
    writer.value(listing.getEndTime());
    writer.name("actualStartTime");
    writer.value(listing.getActualStartTime());
    writer.name("actualEndTime");
    writer.value(listing.getActualEndTime());
    writer.name("expirationDate");
    writer.value(listing.getExpirationDate());
    writer.name("stationId");
    writer.value(listing.getStationId());
    writer.name("replayTvAvailable");
    writer.value(listing.getReplayTvAvailable());
    writer.name("program");
    this.moshi.adapter(VodItem.class).toJson(writer, listing.getProgram());
    writer.name("rootId");
    writer.value(listing.getRootId());
    writer.name("parentId");
    writer.value(listing.getParentId());
    writer.name("mediaGroupId");
    writer.value(listing.getMediaGroupId());
    writer.name("blackouts");
    this.moshi.adapter(StringList.class).toJson(writer, listing.getBlackouts());
    writer.name("scCridImi");
    writer.value(listing.getScCridImi());
    writer.endObject();
  }

  @Override
  public Listing fromJson(JsonReader reader) throws IOException {
    // A JSON null yields a null Listing.
    if (reader.peek() == JsonReader.Token.NULL) {
      return (Listing) reader.nextNull();
    }
    reader.beginObject();
    String id = null;
    StringList subtitleLanguages = null;
    ParcelableList<AudioTrack> audioTracks = null;
    Long startTime = null;
    Long endTime = null;
    Long actualStartTime = null;
    Long actualEndTime = null;
    Long expirationDate = null;
    String stationId = null;
    Boolean replayTvAvailable = null;
    VodItem program = null;
    String rootId = null;
    String parentId = null;
    String mediaGroupId = null;
    StringList blackouts = null;
    String scCridImi = null;
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "id" :
          // id and stationId use nextString with no null check, so a JSON null for either makes
          // the reader throw instead of leaving the field unset.
          id = reader.nextString();
          break;
        case "subtitleLanguages" :
          subtitleLanguages = moshi.adapter(StringList.class).fromJson(reader);
          break;
        case "audioTracks" :
          audioTracks = (ParcelableList<AudioTrack>) moshi.adapter(Types.newParameterizedType(ParcelableList.class, AudioTrack.class)).fromJson(reader);
          break;
        case "startTime" :
          // Each nullable scalar peeks first so that a JSON null is consumed with nextNull and
          // stored as null instead of failing nextLong.
          startTime = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        case "endTime" :
          endTime = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        case "actualStartTime" :
          actualStartTime = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        case "actualEndTime" :
          actualEndTime = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        case "expirationDate" :
          expirationDate = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
        case "stationId" :
          stationId = reader.nextString();
          break;
        case "replayTvAvailable" :
          replayTvAvailable = reader.peek() == JsonReader.Token.NULL ? (Boolean) reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
          break;
        case "program" :
          program = moshi.adapter(VodItem.class).fromJson(reader);
          break;
        case "rootId" :
          rootId = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
          break;
        case "parentId" :
          parentId = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
          break;
        case "mediaGroupId" :
          mediaGroupId = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
          break;
        case "blackouts" :
          blackouts = moshi.adapter(StringList.class).fromJson(reader);
          break;
        case "scCridImi" :
          scCridImi = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
          break;
        default :
          // Unrecognised keys are consumed whole, nested objects included, so the reader stays
          // lined up on the next name.
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Validation runs after endObject; id is checked before stationId, so a payload missing both
    // reports id.
    if (id == null) {
      throw new IOException("id is non-optional but was not found in the json");
    } else if (stationId != null) {
      return new Listing(id, subtitleLanguages, audioTracks, startTime, endTime, actualStartTime, actualEndTime, expirationDate, stationId, replayTvAvailable, program, rootId, parentId, mediaGroupId, blackouts, scCridImi);
    } else {
      throw new IOException("stationId is non-optional but was not found in the json");
    }
  }
}
