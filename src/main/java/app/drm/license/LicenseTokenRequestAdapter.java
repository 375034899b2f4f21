/*
 * Converts LicenseTokenRequest to and from a JSON object whose keys match the field names. Reading
 * accepts keys in any order and skips unknown ones. It accepts JSON null for every field except
 * contentLocator, which must be present as a string. Writing emits all six keys in constructor
 * order. No delegate adapter is used, so setMoshi keeps nothing.
 */
package app.drm.license;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class LicenseTokenRequestAdapter extends JsonAdapterBase<LicenseTokenRequest> {
   public LicenseTokenRequestAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public void toJson(JsonWriter writer, LicenseTokenRequest value) throws IOException {
      // A null request becomes JSON null, mirroring fromJson's null handling.
      if(value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         writer.name("contentLocator");
         writer.value(value.getContentLocator());
         writer.name("deviceId");
         writer.value(value.getDeviceId());
         writer.name("token");
         writer.value(value.getToken());
         writer.name("tokenType");
         writer.value(value.getTokenType());
         writer.name("drmScheme");
         writer.value(value.getDrmScheme());
         writer.name("offset");
         writer.value(value.getOffset());
         writer.endObject();
      }

   }

   @Override
   public LicenseTokenRequest fromJson(JsonReader reader) throws IOException {
      if(reader.peek() == JsonReader.Token.NULL) {
         return (LicenseTokenRequest)reader.nextNull();
      } else {
         // Each field starts null, so a missing key leaves it null. A repeated key overwrites the
         // earlier value.
         reader.beginObject();
         String contentLocator = null;
         String deviceId = null;
         String token = null;
         String tokenType = null;
         String drmScheme = null;
         Long offset = null;

         while(reader.hasNext()) {
            String name = reader.nextName();
            switch(name) {
            case "offset":
               // Each optional field peeks for a JSON null and consumes it, keeping the field
               // null. Otherwise it reads a long or a string.
               offset = reader.peek() == JsonReader.Token.NULL?reader.nextNull():Long.valueOf(reader.nextLong());
               continue;
            case "token":
               token = reader.peek() == JsonReader.Token.NULL?reader.nextNull():reader.nextString();
               continue;
            case "tokenType":
               tokenType = reader.peek() == JsonReader.Token.NULL?reader.nextNull():reader.nextString();
               continue;
            case "contentLocator":
               // Unlike the other fields there is no null check here, and nextString fails on a
               // JSON null, so contentLocator cannot be null.
               contentLocator = reader.nextString();
               continue;
            case "deviceId":
               deviceId = reader.peek() == JsonReader.Token.NULL?reader.nextNull():reader.nextString();
               continue;
            case "drmScheme":
               drmScheme = reader.peek() == JsonReader.Token.NULL?reader.nextNull():reader.nextString();
               continue;
            // Unknown keys break out of the switch to reach skipValue. Matched keys use continue
            // so that skipValue does not consume the next value.
            default:
               break;
            }

            reader.skipValue();
         }

         reader.endObject();
         // A missing contentLocator, as in {"deviceId":"d"}, fails with an IOException instead of
         // building a request.
         if(contentLocator == null) {
            throw new IOException("contentLocator is non-optional but was not found in the json");
         } else {
            return new LicenseTokenRequest(contentLocator, deviceId, token, tokenType, drmScheme, offset);
         }
      }
   }

   @Override
   public final void setMoshi(Moshi moshi) {
   }
}
