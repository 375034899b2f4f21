/*
 * Reads a product JSON object into a SearchResultProduct. Every field is optional, so any mix of
 * present, null or absent keys yields an object. Dates go through the moshi instance's Date
 * adapter, so setMoshi must run first, and writing is passed to the next adapter after this
 * factory.
 */
package app.content;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class SearchResultProductJsonAdapter extends JsonAdapterBase<SearchResultProduct> {
   public Moshi moshi;

   public SearchResultProductJsonAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public final void setMoshi(Moshi moshi) {
      this.moshi = moshi;
   }

   @Override
   public SearchResultProduct fromJson(JsonReader reader) throws IOException {
      // A top-level JSON null returns null, not an empty product.
      if(reader.peek() == JsonReader.Token.NULL) {
         return (SearchResultProduct)reader.nextNull();
      } else {
         reader.beginObject();

         Date availabilityEnd = null;
         Date availabilityStart = null;
         String currency = null;

         while(reader.hasNext()) {
            switch(reader.nextName()) {
            case "availabilityEnd":
               availabilityEnd = (Date)this.moshi.adapter(Date.class).fromJson(reader);
               break;
            case "availabilityStart":
               availabilityStart = (Date)this.moshi.adapter(Date.class).fromJson(reader);
               break;
            case "currency":
               // Peeking before nextString lets an explicit null currency stay null instead of
               // throwing.
               currency = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            default:
               // An unknown key is skipped together with its whole value.
               reader.skipValue();
            }
         }

         reader.endObject();
         // No key is validated: {} gives a product whose three fields are all null.
         return new SearchResultProduct(availabilityEnd, availabilityStart, currency);
      }
   }

   @Override
   public void toJson(JsonWriter writer, SearchResultProduct value) throws IOException {
      this.moshi.nextAdapter(this.factory, this.type, NO_ANNOTATIONS).toJson(writer, value);
   }
}
