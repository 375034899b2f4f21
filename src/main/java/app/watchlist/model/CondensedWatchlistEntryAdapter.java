/*
 * Converts CondensedWatchlistEntry to and from a JSON object with the keys mediaGroup and
 * mediaItem. Each nested value is handed to the adapter that the injected Moshi resolves for
 * IdItem. Both directions read the moshi field, so setMoshi has to run before any non-null entry
 * is written or any object is read.
 */
package app.watchlist.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class CondensedWatchlistEntryAdapter extends JsonAdapterBase<CondensedWatchlistEntry> {
  
  /**
   * Set only through setMoshi and null until then.
   */
  public Moshi moshi;
  
  public CondensedWatchlistEntryAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }
  
  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }
  
  public void toJson(JsonWriter writer, CondensedWatchlistEntry value) throws IOException {
    // A null entry is written as JSON null without touching moshi.
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    
    JsonWriter jsonWriter = writer;
    jsonWriter.name("mediaGroup");
    moshi.adapter(IdItem.class).toJson(jsonWriter, value.getMediaGroup());
    jsonWriter = writer;
    jsonWriter.name("mediaItem");
    moshi.adapter(IdItem.class).toJson(jsonWriter, value.getMediaItem());
  
    writer.endObject();
  }
      
  public CondensedWatchlistEntry fromJson(JsonReader reader) throws IOException {
    // A JSON null yields a null entry; nextNull consumes the token so the reader moves past it.
    if (reader.peek() == JsonReader.Token.NULL) {
      return (CondensedWatchlistEntry) reader.nextNull();
    }
    
    IdItem mediaGroup;
    IdItem mediaItem;
  
    reader.beginObject();
  
    mediaGroup = null;
    mediaItem = null;
        
    // Keys may come in any order, unknown keys are skipped, and a repeated key keeps the last
    // value read.
    while (reader.hasNext()) {
      String _key = reader.nextName();
      switch (_key) {
        
        case "mediaGroup":
          mediaGroup = (IdItem) moshi.adapter(IdItem.class).fromJson(reader);
          break;
            
        case "mediaItem":
          mediaItem = (IdItem) moshi.adapter(IdItem.class).fromJson(reader);
          break;
            
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    
    
    
    // Neither key is required, so a missing one leaves that reference null and an empty object
    // gives an entry with two nulls.
    return new CondensedWatchlistEntry(mediaGroup, mediaItem);
  }
  
}
