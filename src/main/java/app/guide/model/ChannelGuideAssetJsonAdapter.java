/*
 * Moshi adapter that turns a Video's playback metadata into a flat JSON object and back. Scalar
 * fields are written and read directly. The string lists and the audio-track list go to the
 * adapters Moshi resolves for StringList and for ParcelableList of AudioTrack, so setMoshi must be
 * called before use. Reading is lenient: every key is optional, unknown keys are skipped, and any
 * field not found stays null, so an empty object {} produces a Video whose fields are all null.
 */
package app.guide.model;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

public class ChannelGuideAssetJsonAdapter extends JsonAdapterBase<Video> 
{
  public Moshi moshi;

  public ChannelGuideAssetJsonAdapter(JsonAdapter.Factory factory, Type type) 
  {
    super(factory, type);
  }

  @Override
  public final void setMoshi(Moshi moshi) 
  {
    this.moshi = moshi;
  }

  @Override
  public void toJson(JsonWriter writer, Video model) throws IOException 
  {
    if (model == null) 
    {
      writer.nullValue();
      return;
    }
    
    // Keys are written in a fixed order, but the reader does not depend on it because it
    // dispatches on each name as it arrives.
    writer.beginObject();
    writer.name("assetTypes");
    moshi.adapter(StringList.class).toJson(writer, model.getAssetTypes());
    writer.name("subtitleLanguages");
    moshi.adapter(StringList.class).toJson(writer, model.getSubtitleLanguages());
    writer.name("audioTracks");
    // This parameterized type must match the one used in fromJson so that both directions pick the
    // same adapter for the track list.
    moshi.adapter(Types.newParameterizedType(ParcelableList.class, AudioTrack.class))
        .toJson(writer, model.getAudioTracks());
    writer.name("streamingUrl");
    writer.value(model.getStreamingUrl());
    writer.name("duration");
    writer.value(model.getDuration());
    writer.name("protectionKey");
    writer.value(model.getProtectionKey());
    writer.name("language");
    writer.value(model.getLanguage());
    writer.name("protectionSchemes");
    moshi.adapter(StringList.class).toJson(writer, model.getProtectionSchemes());
    writer.name("broadcastStartTime");
    writer.value(model.getBroadcastStartTime());
    writer.name("broadcastEndTime");
    writer.value(model.getBroadcastEndTime());
    writer.name("listingId");
    writer.value(model.getListingId());
    writer.name("contentLocator");
    writer.value(model.getContentLocator());
    writer.endObject();
  }

  @Override
  public Video fromJson(JsonReader reader) throws IOException 
  {
    if (reader.peek() == JsonReader.Token.NULL)
      return reader.nextNull();
    
    reader.beginObject();
    StringList assetTypes = null;
    StringList subtitleLanguages = null;
    // Each field starts null and is set only when its key is met; nothing below checks for missing
    // keys.
    ParcelableList audioTracks = null;
    String streamingUrl = null;
    Float duration = null;
    String protectionKey = null;
    String language = null;
    StringList protectionSchemes = null;
    Long broadcastStartTime = null;
    Long broadcastEndTime = null;
    String listingId = null;
    String contentLocator = null;
    
    while (reader.hasNext()) 
    {
      switch (reader.nextName()) 
      {
        case "assetTypes":
        {
          assetTypes = moshi.adapter(StringList.class).fromJson(reader);
          break;
        }
        case "subtitleLanguages":
        {
          subtitleLanguages = moshi.adapter(StringList.class).fromJson(reader);
          break;
        }
        case "audioTracks":
        {
          // moshi.adapter(Type) yields an adapter of Object, hence the raw ParcelableList cast;
          // the elements come from whatever adapter Moshi has for AudioTrack.
          audioTracks = (ParcelableList) moshi.adapter(Types.newParameterizedType(ParcelableList.class, AudioTrack.class))
              .fromJson(reader);
          break;
        }
        case "streamingUrl":
        {
          // Peeking first lets an explicit JSON null become a null field; without the peek,
          // nextString would fail on null.
          streamingUrl = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
          break;
        }
        case "duration":
        {
          // A present duration must be a number or null. It is narrowed
          // from double to float. A missing key leaves it null.
          duration = reader.peek() == JsonReader.Token.NULL ? reader.<Float>nextNull() : Float.valueOf((float)reader.nextDouble());
          break;
        }
        case "protectionKey":
        {
          protectionKey = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
          break;
        }
        case "language":
        {
          language = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
          break;
        }
        case "protectionSchemes":
        {
          protectionSchemes = moshi.adapter(StringList.class).fromJson(reader);
          break;
        }
        case "broadcastStartTime":
        {
          // Broadcast times are read as longs, for example 3600, and stay boxed so that a null or
          // absent value is kept as null.
          broadcastStartTime = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();
          break;
        }
        case "broadcastEndTime":
        {
          broadcastEndTime = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();
          break;
        }
        case "listingId":
        {
          listingId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
          break;
        }
        case "contentLocator":
        {
          contentLocator = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
          break;
        }
        default:
          reader.skipValue();
      }
    }
    
    reader.endObject();
    // Arguments follow the Video constructor's positional order, so reordering the locals here
    // would silently swap same-typed fields such as broadcastStartTime and broadcastEndTime.
    return new Video(assetTypes, subtitleLanguages, audioTracks, streamingUrl, duration,
        protectionKey, language, protectionSchemes, broadcastStartTime, broadcastEndTime, listingId,
        contentLocator);
  }
}
