/*
 * Reads one JSON object into an EntryContent, requiring id and title and leaving every other field
 * null when it is absent. Writing is handed on to the next adapter that Moshi finds for the same
 * type. The Moshi must be injected through setMoshi before use, because both the nested images and
 * categories lists and the delegated writer are looked up through it.
 */
package app.content;

import app.common.data.ParcelableList;
import app.guide.model.Image;
import categories.Category;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class EntryContentAdapter extends app.json.adapter.JsonAdapterBase<EntryContent> {

   /**
    * Null until setMoshi runs; toJson always dereferences it, and fromJson does so when images or
    * categories appear.
    */
   public Moshi moshi;

   public EntryContentAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public void toJson(JsonWriter writer, EntryContent value) throws IOException {
      // Delegates past this adapter, so output does not go through this class. It needs the Moshi
      // set by setMoshi(Moshi).
      this.moshi.nextAdapter(this.factory, this.type, app.json.adapter.JsonAdapterBase.NO_ANNOTATIONS).toJson(writer, value);
   }

   @Override
   public final void setMoshi(Moshi moshi) {
      this.moshi = moshi;
   }

   @Override
   public EntryContent fromJson(JsonReader reader) throws IOException {
      // A JSON null at the top level yields a null entry instead of an object.
      if(reader.peek() == JsonReader.Token.NULL) {
         return (EntryContent)reader.nextNull();
      }

      reader.beginObject();
      String id = null;
      String title = null;
      String type = null;
      String groupType = null;
      ParcelableList images = null;
      Boolean isReplayTv = null;
      String stationId = null;
      List categories = null;
      // Keys may come in any order. A repeated key overwrites the earlier value, and unknown keys
      // are skipped so that their values don't derail the reader.
      while(reader.hasNext()) {
         switch(reader.nextName()) {
         case "id":
            // Read without a null check, so unlike type or groupType, a JSON null here is not
            // accepted as a value.
            id = reader.nextString();
            continue;
         case "title":
            title = reader.nextString();
            continue;
         case "type":
            type = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
            continue;
         case "groupType":
            groupType = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
            continue;
         case "images":
            // The parameterized adapter is requested from Moshi each time this key appears.
            images = (ParcelableList)this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, Image.class)).fromJson(reader);
            continue;
         case "isReplayTv":
            isReplayTv = reader.peek() == JsonReader.Token.NULL ? (Boolean)reader.nextNull()
                  : Boolean.valueOf(reader.nextBoolean());
            continue;
         case "stationId":
            stationId = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
            continue;
         case "categories":
            categories = (List)this.moshi.adapter(Types.newParameterizedType(List.class, Category.class)).fromJson(reader);
            continue;
         default:
            reader.skipValue();
            continue;
         }
      }

      reader.endObject();
      // Checked only after endObject, so a missing required key is reported once the whole object
      // has been consumed; id is checked before title.
      if(id == null) {
         throw new IOException("id is non-optional but was not found in the json");
      }

      if(title == null) {
         throw new IOException("title is non-optional but was not found in the json");
      }

      return new EntryContent(id, title, type, groupType, images, isReplayTv, stationId, categories);
   }
}
