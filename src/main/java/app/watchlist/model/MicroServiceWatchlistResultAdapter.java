/*
 * Reads MicroServiceWatchlistResult by hand from a JSON object with watchlistId, name and entries,
 * decoding the entries as a List of DetailMedia through the injected Moshi. Writing is not done
 * here: toJson passes the value on to the next adapter in Moshi's chain after this factory. Both
 * directions use the moshi field, so setMoshi must have run first.
 */
package app.watchlist.model;

import app.json.adapter.JsonAdapterBase;
import app.media.detail.DetailMedia;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class MicroServiceWatchlistResultAdapter extends JsonAdapterBase<MicroServiceWatchlistResult> {
  
  public Moshi moshi;
  
  public MicroServiceWatchlistResultAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }
  
  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }
  
  public void toJson(JsonWriter writer, MicroServiceWatchlistResult value) throws IOException {
    JsonWriter toJson = writer;
    // nextAdapter searches only the factories after the given one, so the write goes to a later
    // adapter instead of coming back here; the lookup is repeated on every call.
    JsonAdapter<MicroServiceWatchlistResult> adapter = moshi.nextAdapter(factory, type, JsonAdapterBase.NO_ANNOTATIONS);
    adapter.toJson(toJson, value);
  }
  
  public MicroServiceWatchlistResult fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (MicroServiceWatchlistResult) reader.nextNull();
    }
    
    String watchlistId;
    String name;
    List<DetailMedia> entries;
  
    reader.beginObject();
  
    watchlistId = null;
    name = null;
    entries = null;
        
    while (reader.hasNext()) {
      String _key = reader.nextName();
      switch (_key) {
        
        case "watchlistId":
          watchlistId = reader.nextString();
          break;
            
        case "name":
          name = reader.nextString();
          break;
            
        case "entries":
          // The parameterized type List<DetailMedia> makes Moshi choose its collection adapter,
          // which in turn resolves an adapter for each element.
          entries = (List<DetailMedia>) moshi.adapter(Types.newParameterizedType(List.class, DetailMedia.class)).fromJson(reader);
          break;
            
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    
    if (watchlistId == null) {
      throw new IOException("watchlistId is non-optional but was not found in the json");
    }
    if (name == null) {
      throw new IOException("name is non-optional but was not found in the json");
    }
    // All three keys are required and are checked in the order watchlistId, name, entries, after
    // the whole object has been read.
    if (entries == null) {
      throw new IOException("entries is non-optional but was not found in the json");
    }
    
    return new MicroServiceWatchlistResult(watchlistId, name, entries);
  }
}
