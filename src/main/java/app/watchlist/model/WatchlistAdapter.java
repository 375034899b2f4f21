/*
 * Maps Watchlist to and from a JSON object with the keys entryCount, totalResults, name,
 * description and entries. The four scalar fields are written and read directly and may be null.
 * The entries list goes through the injected Moshi as a List of WatchlistEntry, so setMoshi must
 * run before a non-null Watchlist is written or any object is read. Only entries is required when
 * reading.
 */
package app.watchlist.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class WatchlistAdapter extends JsonAdapterBase<Watchlist> {
  
  public Moshi moshi;
  
  public WatchlistAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }
  
  @Override
  public final void setMoshi(Moshi moshi) {
    this.moshi = moshi;
  }
  
  public void toJson(JsonWriter writer, Watchlist value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    
    JsonWriter jsonWriter = writer;
    jsonWriter.name("entryCount");
    // A Long argument binds to JsonWriter.value(Number), not value(long), so a null count is never
    // unboxed and is written as JSON null.
    jsonWriter.value(value.getEntryCount());
    jsonWriter = writer;
    jsonWriter.name("totalResults");
    jsonWriter.value(value.getTotalResults());
    jsonWriter = writer;
    jsonWriter.name("name");
    jsonWriter.value(value.getName());
    jsonWriter = writer;
    jsonWriter.name("description");
    jsonWriter.value(value.getDescription());
    jsonWriter = writer;
    jsonWriter.name("entries");
    // The list adapter is looked up on each call from the parameterized type List<WatchlistEntry>;
    // each element is written by whatever adapter Moshi has for WatchlistEntry.
    moshi.adapter(Types.newParameterizedType(List.class, WatchlistEntry.class)).toJson(jsonWriter, value.getEntries());
        
    writer.endObject();
  }
      
  public Watchlist fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (Watchlist) reader.nextNull();
    }
    
    Long entryCount;
    Long totalResults;
    String name;
    String description;
    List<WatchlistEntry> entries;
  
    reader.beginObject();
  
    entryCount = null;
    totalResults = null;
    name = null;
    description = null;
    entries = null;
        
    // Unknown keys are skipped, and a repeated key keeps the last value read.
    while (reader.hasNext()) {
      String _key = reader.nextName();
      switch (_key) {
        
        case "entryCount":
          // Each optional field peeks for NULL first, so "entryCount": null and a missing key both
          // leave null; a number is boxed with Long.valueOf.
          entryCount = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
            
        case "totalResults":
          totalResults = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
          break;
            
        case "name":
          name = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
          break;
            
        case "description":
          description = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
          break;
            
        case "entries":
          entries = (List<WatchlistEntry>) moshi.adapter(Types.newParameterizedType(List.class, WatchlistEntry.class)).fromJson(reader);
          break;
            
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    
    // entries is the one required key: {"name":"x"} fails here, while {"entries":[]} succeeds with
    // every other field null.
    if (entries == null) {
      throw new IOException("entries is non-optional but was not found in the json");
    }
    
    return new Watchlist(entryCount, totalResults, name, description, entries);
  }
  
}
