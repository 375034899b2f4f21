/*
 * Reads and writes IdItem as a JSON object with the single key id, working on the reader and
 * writer directly. No nested adapter is needed, so setMoshi keeps nothing.
 */
package app.watchlist.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class IdItemAdapter extends JsonAdapterBase<IdItem> {
  
  public IdItemAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }
  
  @Override
  public final void setMoshi(Moshi moshi) {
  }
  
  public void toJson(JsonWriter writer, IdItem value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    
    JsonWriter jsonWriter = writer;
    jsonWriter.name("id");
    // A null id goes through JsonWriter.value(String), which writes a JSON null in its place.
    jsonWriter.value(value.getId());
        
    writer.endObject();
  }
      
  public IdItem fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (IdItem) reader.nextNull();
    }
    
    String id;
  
    reader.beginObject();
  
    id = null;
        
    // Keys other than id are skipped, and a repeated id keeps the last value read.
    while (reader.hasNext()) {
      String _key = reader.nextName();
      switch (_key) {
        
        case "id":
          id = reader.nextString();
          break;
            
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    
    // Reading requires id, so an object without it, such as {}, fails with this IOException after
    // the object has been fully consumed.
    if (id == null) {
      throw new IOException("id is non-optional but was not found in the json");
    }
    
    return new IdItem(id);
  }
  
}
