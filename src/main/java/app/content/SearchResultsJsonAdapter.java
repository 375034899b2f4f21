/*
 * Reads the top-level search response object into SearchResults, handing each section to the
 * adapter moshi holds for that list type. Keys may come in any order and unknown ones are skipped.
 * After the closing brace, tvPrograms must be present while moviesAndSeries may be absent. A
 * top-level JSON null yields null, and writing goes to the next adapter after this factory.
 */
package app.content;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class SearchResultsJsonAdapter extends JsonAdapterBase<SearchResults> {
   public Moshi moshi;

   public SearchResultsJsonAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public final void setMoshi(Moshi moshi) {
      this.moshi = moshi;
   }

   @Override
   public SearchResults fromJson(JsonReader reader) throws IOException {
      if(reader.peek() == JsonReader.Token.NULL) {
         return (SearchResults)reader.nextNull();
      } else {
         reader.beginObject();

         MoviesAndSeriesSearchResultList moviesAndSeries = null;
         TVProgramSearchResultList tvPrograms = null;

         while(reader.hasNext()) {
            switch(reader.nextName()) {
            case "moviesAndSeries":
               // Nested adapters are looked up from moshi at each key, so setMoshi must already have
               // run.
               moviesAndSeries = (MoviesAndSeriesSearchResultList)this.moshi.adapter(MoviesAndSeriesSearchResultList.class).fromJson(reader);
               break;
            case "tvPrograms":
               // The TV section is read by the TVProgramSearchResultList adapter from moshi; a
               // repeated key replaces the earlier list.
               tvPrograms = (TVProgramSearchResultList)this.moshi.adapter(TVProgramSearchResultList.class).fromJson(reader);
               break;
            default:
               // An unknown section is skipped together with its whole value.
               reader.skipValue();
            }
         }

         reader.endObject();
         // An object holding only moviesAndSeries throws, while one holding only tvPrograms yields
         // results with moviesAndSeries null. A tvPrograms value that its adapter reads as null is
         // treated like a missing key.
         if(tvPrograms == null) {
            throw new IOException("tvPrograms is non-optional but was not found in the json");
         } else {
            return new SearchResults(moviesAndSeries, tvPrograms);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, SearchResults value) throws IOException {
      // Serialization goes to the adapter Moshi would choose after this factory, with no
      // annotations.
      this.moshi.nextAdapter(this.factory, this.type, NO_ANNOTATIONS).toJson(writer, value);
   }
}
