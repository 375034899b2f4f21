/*
 * Reads a TV-program hit into a TVProgramSearchResult, requiring id, title and stationId and
 * letting images and episodeMatch be absent. Images and the episode match go through adapters
 * looked up from the shared moshi field, so setMoshi must run first. Writing goes to the next
 * adapter after this factory.
 */
package app.content;

import app.guide.model.Image;
import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class TVProgramSearchResultJsonAdapter extends JsonAdapterBase<TVProgramSearchResult> {
   public Moshi moshi;

   public TVProgramSearchResultJsonAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public final void setMoshi(Moshi moshi) {
      this.moshi = moshi;
   }

   @Override
   public TVProgramSearchResult fromJson(JsonReader reader) throws IOException {
      if(reader.peek() == JsonReader.Token.NULL) {
         return (TVProgramSearchResult)reader.nextNull();
      } else {
         reader.beginObject();

         String id = null;
         String title = null;
         List images = null;
         String stationId = null;
         EpisodeMatch episodeMatch = null;

         while(reader.hasNext()) {
            switch(reader.nextName()) {
            case "id":
               // The three required strings are read with no null peek, so a JSON null for id,
               // title or stationId makes nextString throw before the missing-key checks run. A
               // JSON number is accepted and returned as its text.
               id = reader.nextString();
               break;
            case "title":
               title = reader.nextString();
               break;
            case "images":
               // List<Image> is built as a parameterized type, so moshi supplies a list adapter
               // whose elements go through the Image adapter.
               images = (List)this.moshi.adapter(Types.newParameterizedType(List.class, new Type[]{Image.class})).fromJson(reader);
               break;
            case "stationId":
               stationId = reader.nextString();
               break;
            case "episodeMatch":
               episodeMatch = (EpisodeMatch)this.moshi.adapter(EpisodeMatch.class).fromJson(reader);
               break;
            default:
               // An unknown key is skipped together with its whole value.
               reader.skipValue();
            }
         }

         reader.endObject();
         // The checks run in the order id, title, stationId, so an object missing both title and
         // stationId reports only title.
         if(id == null) {
            throw new IOException("id is non-optional but was not found in the json");
         } else if(title == null) {
            throw new IOException("title is non-optional but was not found in the json");
         } else if(stationId == null) {
            throw new IOException("stationId is non-optional but was not found in the json");
         } else {
            return new TVProgramSearchResult(id, title, images, stationId, episodeMatch);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, TVProgramSearchResult value) throws IOException {
      // Writing goes to the next adapter Moshi finds after this factory, with no annotations.
      this.moshi.nextAdapter(this.factory, this.type, NO_ANNOTATIONS).toJson(writer, value);
   }
}
