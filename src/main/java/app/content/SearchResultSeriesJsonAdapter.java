/*
 * Turns a series JSON object into a SearchResultSeries. Each known key is gathered into a local,
 * and after the closing brace the code checks that seriesId was found. Strings and integers are
 * read straight off the reader, mostly behind a null peek; unknown keys are skipped, and a
 * top-level JSON null yields null. fromJson never touches the moshi field, but toJson does: it
 * hands writing to the next adapter after this factory, so setMoshi must run before any write.
 */
package app.content;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class SearchResultSeriesJsonAdapter extends JsonAdapterBase<SearchResultSeries> {
   public Moshi moshi;

   public SearchResultSeriesJsonAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public final void setMoshi(Moshi moshi) {
      this.moshi = moshi;
   }

   @Override
   public SearchResultSeries fromJson(JsonReader reader) throws IOException {
      if(reader.peek() == JsonReader.Token.NULL) {
         return (SearchResultSeries)reader.nextNull();
      } else {
         reader.beginObject();

         String episodeName = null;
         String parentSeriesId = null;
         String seriesName = null;
         String seasonName = null;
         Integer numberOfEpisodeTitles = null;
         Integer seasonNumber = null;
         Integer episodeNumber = null;
         String seriesId = null;
         Integer specialsCount = null;
         Integer seasonCount = null;

         while(reader.hasNext()) {
            switch(reader.nextName()) {
            case "episodeName":
               episodeName = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "parentSeriesId":
               parentSeriesId = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "seriesName":
               seriesName = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "seasonName":
               seasonName = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "numberOfEpisodeTitles":
               // nextInt throws if the number has a fraction or falls outside int range, so a
               // value such as 2.5 fails the whole read instead of being truncated.
               numberOfEpisodeTitles = reader.peek() == JsonReader.Token.NULL?(Integer)reader.nextNull():Integer.valueOf(reader.nextInt());
               break;
            case "seasonNumber":
               seasonNumber = reader.peek() == JsonReader.Token.NULL?(Integer)reader.nextNull():Integer.valueOf(reader.nextInt());
               break;
            case "episodeNumber":
               episodeNumber = reader.peek() == JsonReader.Token.NULL?(Integer)reader.nextNull():Integer.valueOf(reader.nextInt());
               break;
            case "seriesId":
               // seriesId has no null peek, so a JSON null here makes nextString throw a reader
               // exception before the missing-key check below, not the IOException raised there.
               seriesId = reader.nextString();
               break;
            case "specialsCount":
               specialsCount = reader.peek() == JsonReader.Token.NULL?(Integer)reader.nextNull():Integer.valueOf(reader.nextInt());
               break;
            case "seasonCount":
               seasonCount = reader.peek() == JsonReader.Token.NULL?(Integer)reader.nextNull():Integer.valueOf(reader.nextInt());
               break;
            default:
               // An unknown key is skipped together with its whole value, so new fields do not
               // break the read.
               reader.skipValue();
            }
         }

         reader.endObject();
         // Only seriesId is required: {"seriesName":"x"} throws, while {"seriesId":"1"} builds a
         // series whose other nine fields are null.
         if(seriesId == null) {
            throw new IOException("seriesId is non-optional but was not found in the json");
         } else {
            // Arguments follow the constructor's order, which is not the field declaration order.
            return new SearchResultSeries(episodeName, parentSeriesId, seriesName, seasonName, numberOfEpisodeTitles, seasonNumber, episodeNumber, seriesId, specialsCount, seasonCount);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, SearchResultSeries value) throws IOException {
      // Writing goes to the next adapter Moshi finds after this factory, with no annotations.
      this.moshi.nextAdapter(this.factory, this.type, NO_ANNOTATIONS).toJson(writer, value);
   }
}
