/*
 * Reads a license error body from JSON into a LicenseErrorEntry, keeping only the "code" string
 * and requiring it. Writing is handed to the next adapter Moshi finds for the same type. setMoshi
 * must have been called before toJson, because toJson reads the moshi field.
 */
package app.drm.license;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class ErrorResponseAdapter extends JsonAdapterBase<LicenseErrorEntry> {
   public Moshi moshi;

   public ErrorResponseAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   // Serialization is delegated to the next adapter for this type.
   @Override
   public void toJson(JsonWriter writer, LicenseErrorEntry value) throws IOException {
      this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.annotations).toJson(writer, value);
   }

   @Override
   public LicenseErrorEntry fromJson(JsonReader reader) throws IOException {
      // A JSON null yields a null entry instead of an exception.
      if(reader.peek() == JsonReader.Token.NULL) {
         return (LicenseErrorEntry)reader.nextNull();
      } else {
         String stringElemOfKey = null;
         reader.beginObject();

         while(reader.hasNext()) {
            String name = reader.nextName();
            // Every key other than "code" is skipped, so extra fields in the error body are
            // ignored.
            if(name.equals("code")) {
               stringElemOfKey = reader.nextString();
            } else {
               reader.skipValue();
            }
         }
         reader.endObject();
         // An object without "code", such as {"message":"x"}, is rejected instead of producing an
         // entry with a null code.
         if(stringElemOfKey == null) {
            throw new IOException("code is non-optional but was not found in the json");
         } else {
            return new LicenseErrorEntry(stringElemOfKey);
         }
      }
   }

   @Override
   public final void setMoshi(Moshi moshi) {
      this.moshi = moshi;
   }
}
