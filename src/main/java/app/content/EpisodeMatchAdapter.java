/*
 * Parses a JSON object into an EpisodeMatch. It first maps each key name to a field index and then
 * reads the value for that index. id and secondaryTitle are required; the three numeric fields are
 * optional. Writing goes to the next adapter that Moshi resolves, so setMoshi must run before
 * toJson.
 */
package app.content;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class EpisodeMatchAdapter extends app.json.adapter.JsonAdapterBase<EpisodeMatch> {

   public Moshi moshi;

   public EpisodeMatchAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public void toJson(JsonWriter writer, EpisodeMatch value) throws IOException {
      // Writing is passed on to the next adapter in the Moshi chain and needs the Moshi set by
      // setMoshi(Moshi).
      this.moshi.nextAdapter(this.factory, this.type, app.json.adapter.JsonAdapterBase.NO_ANNOTATIONS).toJson(writer, value);
   }

   @Override
   public final void setMoshi(Moshi moshi) {
      this.moshi = moshi;
   }

   @Override
   public EpisodeMatch fromJson(JsonReader reader) throws IOException {
      if(reader.peek() == JsonReader.Token.NULL) {
         return (EpisodeMatch)reader.nextNull();
      }

      reader.beginObject();
      String id = null;
      String secondaryTitle = null;
      Long seriesEpisodeNumber = null;
      Long startTime = null;
      Long endTime = null;
      while(reader.hasNext()) {
         String name = reader.nextName();
         // Stays -1 for any unknown name, which lands in the default branch below and skips that
         // value.
         int field = -1;
         switch(name) {
         case "startTime":
            // Indices follow the constructor's parameter order: 0 id, 1 secondaryTitle, 2
            // seriesEpisodeNumber, 3 startTime, 4 endTime.
            field = 3;
            break;
         case "endTime":
            field = 4;
            break;
         case "secondaryTitle":
            field = 1;
            break;
         case "id":
            field = 0;
            break;
         case "seriesEpisodeNumber":
            field = 2;
            break;
         default:
            break;
         }

         switch(field) {
         case 0:
            // No null check here, so a JSON null for id or secondaryTitle is not taken as a value.
            id = reader.nextString();
            break;
         case 1:
            secondaryTitle = reader.nextString();
            break;
         case 2:
            // A JSON null is consumed and stored as null; otherwise the number is read as a long
            // and boxed.
            seriesEpisodeNumber = reader.peek() == JsonReader.Token.NULL ? (Long)reader.nextNull()
                  : Long.valueOf(reader.nextLong());
            break;
         case 3:
            startTime = reader.peek() == JsonReader.Token.NULL ? (Long)reader.nextNull()
                  : Long.valueOf(reader.nextLong());
            break;
         case 4:
            endTime = reader.peek() == JsonReader.Token.NULL ? (Long)reader.nextNull()
                  : Long.valueOf(reader.nextLong());
            break;
         default:
            reader.skipValue();
         }
      }

      reader.endObject();
      // Validation runs after endObject, so a missing key is reported only once the object has
      // been read in full. A repeated key keeps its last value.
      if(id == null) {
         throw new IOException("id is non-optional but was not found in the json");
      }

      if(secondaryTitle == null) {
         throw new IOException("secondaryTitle is non-optional but was not found in the json");
      }

      return new EpisodeMatch(id, secondaryTitle, seriesEpisodeNumber, startTime, endTime);
   }
}
