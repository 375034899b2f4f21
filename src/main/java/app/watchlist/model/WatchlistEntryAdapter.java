/*
 * Converts WatchlistEntry to and from a JSON object with the keys mediaGroup and mediaItem. Each
 * part is delegated to the adapter that Moshi resolves for DetailMedia or MediaItem. Both
 * directions read the moshi field, so setMoshi must come first for any non-null value.
 */
package app.watchlist.model;

import app.image.MediaItem;
import app.json.adapter.JsonAdapterBase;
import app.media.detail.DetailMedia;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class WatchlistEntryAdapter extends JsonAdapterBase<WatchlistEntry> {
  
  public Moshi moshi;
  
  public WatchlistEntryAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }
  
  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }
  
  public void toJson(JsonWriter writer, WatchlistEntry value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    
    JsonWriter jsonWriter = writer;
    jsonWriter.name("mediaGroup");
    // The nested adapter is looked up on every write, and a null part is passed to it as is.
    moshi.adapter(DetailMedia.class).toJson(jsonWriter, value.getMediaGroup());
    jsonWriter = writer;
    jsonWriter.name("mediaItem");
    moshi.adapter(MediaItem.class).toJson(jsonWriter, value.getMediaItem());
  
    writer.endObject();
  }
      
  public WatchlistEntry fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (WatchlistEntry) reader.nextNull();
    }
    
    DetailMedia mediaGroup;
    MediaItem mediaItem;
  
    reader.beginObject();
  
    mediaGroup = null;
    mediaItem = null;
        
    // The order of keys does not matter, unknown keys are skipped, and a repeated key keeps the
    // last value read.
    while (reader.hasNext()) {
      String _key = reader.nextName();
      switch (_key) {
        
        case "mediaGroup":
          // The nested adapter consumes the whole sub-object, leaving the reader at the next key.
          mediaGroup = (DetailMedia) moshi.adapter(DetailMedia.class).fromJson(reader);
          break;
            
        case "mediaItem":
          mediaItem = (MediaItem) moshi.adapter(MediaItem.class).fromJson(reader);
          break;
            
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    
    
    
    // No key is required, so {} gives an entry whose group and item are both null.
    return new WatchlistEntry(mediaGroup, mediaItem);
  }
  
}
