/*
 * Converts LicenseTokenResponse to and from a JSON object with keys "token", "interval" and
 * "tokenType". Reading maps each key name to a slot index (token 0, interval 1, tokenType 2,
 * anything else −1), then reads the value for that slot. Unknown keys are therefore skipped. token
 * is required as a string, while interval and tokenType may be JSON null or absent.
 */
package app.drm.license;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class LicenseTokenResponseAdapter extends JsonAdapterBase<LicenseTokenResponse> {
   public LicenseTokenResponseAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public void toJson(JsonWriter writer, LicenseTokenResponse value) throws IOException {
      // A null response becomes JSON null, matching the null check in fromJson.
      if(value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         writer.name("token");
         writer.value(value.getToken());
         writer.name("interval");
         writer.value(value.getInterval());
         writer.name("tokenType");
         writer.value(value.getTokenType());
         writer.endObject();
      }

   }

   @Override
   public LicenseTokenResponse fromJson(JsonReader reader) throws IOException {
      if(reader.peek() == JsonReader.Token.NULL) {
         return (LicenseTokenResponse)reader.nextNull();
      } else {
         reader.beginObject();
         String token = null;
         Long interval = null;
         String tokenType = null;

         while(reader.hasNext()) {
            String name = reader.nextName();
            // The index stays −1 for any unrecognised name, which sends it to skipValue in the
            // second switch.
            int index = -1;
            switch(name) {
            case "token":
               index = 0;
               break;
            case "tokenType":
               index = 2;
               break;
            case "interval":
               index = 1;
               break;
            default:
               break;
            }

            switch(index) {
            case 0:
               // There is no null check here, and nextString fails on a JSON null, so token has to
               // be a string.
               token = reader.nextString();
               break;
            case 1:
               // A JSON null is consumed so the reader advances and interval stays null. A number
               // is read with nextLong.
               interval = reader.peek() == JsonReader.Token.NULL?reader.nextNull():Long.valueOf(reader.nextLong());
               break;
            case 2:
               tokenType = reader.peek() == JsonReader.Token.NULL?reader.nextNull():reader.nextString();
               break;
            default:
               reader.skipValue();
            }
         }

         reader.endObject();
         // For example, {"interval":30} parses the interval but still fails here because token
         // never appeared.
         if(token == null) {
            throw new IOException("token is non-optional but was not found in the json");
         } else {
            return new LicenseTokenResponse(token, interval, tokenType);
         }
      }
   }

   @Override
   public final void setMoshi(Moshi moshi) {
   }
}
