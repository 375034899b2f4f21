/*
 * Moshi adapter that reads and writes LicenseResponse by hand as a one-field object of the form
 * {"response": "..."}, without nested adapters.
 */
package app.drm.license;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class LicenseResponseAdapter extends JsonAdapterBase<LicenseResponse> {
   public LicenseResponseAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   /**
    * Ignores the Moshi instance, because neither direction needs another adapter.
    */
   @Override
   public final void setMoshi(Moshi moshi) {
   }

   @Override
   public void toJson(JsonWriter writer, LicenseResponse value) throws IOException {
      if(value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         writer.name("response");
         writer.value(value.getResponse());
         writer.endObject();
      }
   }

   /**
    * A top-level JSON null returns null. Otherwise a key must pass both a hashCode comparison and
    * equals("response") before its string is taken. Every other key is skipped, and if response
    * appears twice the last value wins.
    */
   @Override
   public LicenseResponse fromJson(JsonReader reader) throws IOException {
      if(reader.peek() == JsonReader.Token.NULL) {
         return (LicenseResponse)reader.nextNull();
      } else {
         String response = null;
         reader.beginObject();

         while(reader.hasNext()) {
            String name = reader.nextName();
            if(name.hashCode() == -340323263 && name.equals("response")) {
               response = reader.nextString();
            } else {
               reader.skipValue();
            }
         }

         reader.endObject();
         // An object without response, such as {"other":1}, fails here instead of yielding a
         // LicenseResponse with a null field.
         if(response == null) {
            throw new IOException("response is non-optional but was not found in the json");
         } else {
            return new LicenseResponse(response);
         }
      }
   }
}
