/*
 * Maps MicroServiceAddToWatchListRequestBody to and from a flat JSON object whose five values are
 * all strings. Writing emits id, type, title, serviceId and showId in that order. Reading accepts
 * the keys in any order, skips unknown ones and then checks that id, type and title were present.
 * Nothing nested is involved, so setMoshi keeps no reference.
 */
package app.watchlist.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class MicroServiceAddToWatchListRequestBodyAdapter extends JsonAdapterBase<MicroServiceAddToWatchListRequestBody> {
  
  public MicroServiceAddToWatchListRequestBodyAdapter(JsonAdapter.Factory factory, Type type) {
    super(factory, type);
  }
  
  @Override
  public final void setMoshi(Moshi moshi) {
  }
  
  public void toJson(JsonWriter writer, MicroServiceAddToWatchListRequestBody value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    
    JsonWriter jsonWriter = writer;
    jsonWriter.name("id");
    // A null field reaches JsonWriter.value(String), which writes JSON null; whether the name
    // stays in the output then depends on the writer's serializeNulls setting.
    jsonWriter.value(value.getId());
    jsonWriter = writer;
    jsonWriter.name("type");
    jsonWriter.value(value.getType());
    jsonWriter = writer;
    jsonWriter.name("title");
    jsonWriter.value(value.getTitle());
    jsonWriter = writer;
    jsonWriter.name("serviceId");
    jsonWriter.value(value.getServiceId());
    jsonWriter = writer;
    jsonWriter.name("showId");
    jsonWriter.value(value.getShowId());
        
    writer.endObject();
  }
      
  public MicroServiceAddToWatchListRequestBody fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (MicroServiceAddToWatchListRequestBody) reader.nextNull();
    }
    
    String id;
    String type;
    String title;
    String serviceId;
    String showId;
  
    reader.beginObject();
  
    id = null;
    type = null;
    title = null;
    serviceId = null;
    showId = null;
        
    while (reader.hasNext()) {
      String _key = reader.nextName();
      switch (_key) {
        
        case "id":
          // id, type and title are read with nextString alone, so a JSON null under these keys is
          // rejected by the reader rather than stored as null.
          id = reader.nextString();
          break;
            
        case "type":
          type = reader.nextString();
          break;
            
        case "title":
          title = reader.nextString();
          break;
            
        case "serviceId":
          // serviceId and showId peek for NULL first, so an explicit null and a missing key both
          // leave them null.
          serviceId = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
          break;
            
        case "showId":
          showId = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
          break;
            
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    
    // These checks run after endObject, so the whole object is consumed before a missing required
    // key is reported; for example {"id":"a","type":"b"} fails on title.
    if (id == null) {
      throw new IOException("id is non-optional but was not found in the json");
    }
    if (type == null) {
      throw new IOException("type is non-optional but was not found in the json");
    }
    if (title == null) {
      throw new IOException("title is non-optional but was not found in the json");
    }
    
    return new MicroServiceAddToWatchListRequestBody(id, type, title, serviceId, showId);
  }
  
}
