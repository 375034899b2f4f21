/*
 * Moshi adapter for ChannelCache that writes the channel id list and the last-update time as a
 * JSON object and reads them back, skipping unknown keys. The list goes through Moshi's own
 * List<String> adapter, so setMoshi must run before either direction is used. Both keys are
 * required when reading.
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

public class ChannelCacheJsonAdapter extends JsonAdapterBase<ChannelCache> {
  public Moshi moshi;

  public ChannelCacheJsonAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }

  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }

  @Override
  public void toJson(JsonWriter writer, ChannelCache model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    
    writer.beginObject();
    writer.name("channels");
    moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, model.getChannels());
    writer.name("lastUpdate");
    writer.value(model.getLastUpdate());
    writer.endObject();
  }

  @Override
  public ChannelCache fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL)
      return reader.nextNull();
    
    reader.beginObject();
    List<String> channels = null;
    Long lastUpdate = null;
    
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "channels": {
          channels = (List<String>) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
          break;
        }
        case "lastUpdate": {
          // A JSON null here makes nextLong fail rather than leaving lastUpdate null.
          lastUpdate = reader.nextLong();
          break;
        }
        default:
          reader.skipValue();
      }
    }
    
    reader.endObject();
    
    // For example, {"lastUpdate":5} leaves channels null and fails here, while
    // {"channels":[],"lastUpdate":5} yields an empty cache stamped 5.
    if (channels == null)
      throw new IOException("channels is non-optional but was not found in the json");
    
    if (lastUpdate == null)
      throw new IOException("lastUpdate is non-optional but was not found in the json");
    
    return new ChannelCache(channels, lastUpdate);
  }
}
