/*
 * Moshi adapter for IsoLanguages. Writing delegates to the next adapter Moshi has for the type;
 * reading takes the codes key through Moshi's adapter for List<IsoLanguage> and skips every other
 * key. setMoshi must run before either direction, since both use the stored Moshi.
 */
package app.language.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class IsoLanguagesAdapter extends JsonAdapterBase<IsoLanguages> {
   public Moshi moshi;

   public IsoLanguagesAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public final void setMoshi(Moshi moshi) {
      this.moshi = moshi;
   }

   @Override
   public void toJson(JsonWriter writer, IsoLanguages value) throws IOException {
      this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.ANNOTATIONS).toJson(writer, value);
   }

   @Override
   public IsoLanguages fromJson(JsonReader reader) throws IOException {
      if(reader.peek() == JsonReader.Token.NULL) {
         return (IsoLanguages)reader.nextNull();
      } else {
         List codes = null;
         reader.beginObject();

         while(reader.hasNext()) {
            String name = reader.nextName();
            // A key must pass both the hashCode comparison and equals("codes"); if codes appears
            // twice, the last list read wins.
            if(name.hashCode() == 94834726 && name.equals("codes")) {
               codes = (List)this.moshi.adapter(Types.newParameterizedType(List.class, IsoLanguage.class)).fromJson(reader);
            } else {
               reader.skipValue();
            }
         }

         reader.endObject();
         // An empty array passes as an empty list; a missing codes key fails here.
         if(codes == null) {
            throw new IOException("codes is non-optional but was not found in the json");
         } else {
            return new IsoLanguages(codes);
         }
      }
   }
}
