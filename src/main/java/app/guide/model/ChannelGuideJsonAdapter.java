/*
 * Moshi adapter for ChannelGuide. The JSON key names differ from the model's in both directions:
 * description carries the name and title carries the code. The channel list is decoded and encoded
 * through Moshi's List<Channel> adapter, so setMoshi must run first. The other fields are scalar
 * reads that accept explicit nulls, and since no key is required, missing keys leave their fields
 * null.
 */
package app.guide.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class ChannelGuideJsonAdapter extends JsonAdapterBase<ChannelGuide> {
  public Moshi moshi;

  public ChannelGuideJsonAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override
  public void toJson(JsonWriter writer, ChannelGuide model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    
    writer.beginObject();
    writer.name("channels");
    // channels is written first, but the reader handles keys in any order.
    moshi.adapter(Types.newParameterizedType(List.class, Channel.class)).toJson(writer, model.getChannels());
    writer.name("description");
    writer.value(model.getName());
    writer.name("title");
    writer.value(model.getCode());
    writer.name("entryCount");
    writer.value(model.getEntryCount());
    writer.name("totalResults");
    writer.value(model.getTotalResults());
    writer.name("updated");
    writer.value(model.getUpdated());
    writer.name("expires");
    writer.value(model.getTimestamp());
    writer.endObject();
  }

  @Override
  public ChannelGuide fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL)
      return reader.nextNull();
    
    reader.beginObject();
    List<Channel> channels = null;
    String name = null;
    String code = null;
    Long entryCount = null;
    Long totalResults = null;
    Long updated = null;
    Long expires = null;
    
    while (reader.hasNext()) 
    {
      switch (reader.nextName()) 
      {
        case "channels": {
          // The List<Channel> adapter returns an Object, hence the unchecked cast; each element is
          // decoded by whatever adapter Moshi holds for Channel.
          channels = (List<Channel>) moshi.adapter(Types.newParameterizedType(List.class, Channel.class)).fromJson(reader);
          break;
        }
        case "description": {
          name = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
          break;
        }
        case "title": {
          code = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
          break;
        }
        case "entryCount": {
          // Counts and times are peeked for NULL first, so "entryCount": null keeps entryCount
          // null instead of failing in nextLong.
          entryCount = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();
          break;
        }
        case "totalResults": {
          totalResults = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();
          break;
        }
        case "updated": {
          updated = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();
          break;
        }
        case "expires": {
          expires = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();
          break;
        }
        default:
          // Unknown keys, nested objects included, are consumed whole so that the loop stays
          // aligned on the next name.
          reader.skipValue();
      }
    }
    
    reader.endObject();
    return new ChannelGuide(channels, name, code, entryCount, totalResults, updated, expires);
  }
}
