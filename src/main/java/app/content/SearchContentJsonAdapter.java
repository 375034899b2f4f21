/*
 * Reads one search-result JSON object into a SearchResult, key by key, with Moshi. fromJson walks
 * the object's keys once and keeps each known value in a local that starts as null. It skips
 * unknown keys and builds the result only after the closing brace. Nested objects, dates and the
 * channel list go through adapters looked up from the shared moshi field, so setMoshi must run
 * before any read. toJson does no writing itself: it hands the value to the next adapter Moshi
 * finds after this adapter's factory.
 */
package app.content;

import app.json.adapter.JsonAdapterBase;
import app.json2.NumericText;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class SearchContentJsonAdapter extends JsonAdapterBase<SearchResult> {
   /**
    * Set only by setMoshi; fromJson's nested lookups and toJson both dereference it, so while it
    * is null the first nested key or any write fails.
    */
   public Moshi moshi;

   public SearchContentJsonAdapter(JsonAdapter.Factory factory, Type type) {
      super(factory, type);
   }

   @Override
   public final void setMoshi(Moshi moshi) {
      this.moshi = moshi;
   }

   @Override
   public SearchResult fromJson(JsonReader reader) throws IOException {
      // A top-level JSON null consumes the token and returns null instead of an object, so callers
      // must handle a null result.
      if(reader.peek() == JsonReader.Token.NULL) {
         return (SearchResult)reader.nextNull();
      } else {
         reader.beginObject();

         NumericText contentSource = null;
         String name = null;
         String contentId = null;
         String titleId = null;
         String minimumAge = null;
         String eventId = null;
         String bookmark = null;
         Long durationInSeconds = null;
         String associatedPicture = null;
         String associatedPictureType = null;
         Boolean isViewedCompletely = null;
         Boolean collapseInstance = null;
         Boolean collapseSeries = null;
         Boolean isReplay = null;
         Date availabilityStart = null;
         Date availabilityEnd = null;
         String channelId = null;
         String channelName = null;
         SearchResultProduct product = null;
         SearchResultSeries series = null;
         String listingId = null;
         List channels = null;

         // Keys may arrive in any order; a repeated key overwrites the earlier value, because each
         // case simply assigns.
         while(reader.hasNext()) {
            switch(reader.nextName()) {
            case "contentSource":
               // contentSource is the only value checked after the loop; it is parsed by whatever
               // adapter moshi holds for NumericText.
               contentSource = (NumericText)this.moshi.adapter(NumericText.class).fromJson(reader);
               break;
            case "name":
               // Nullable string fields peek first because nextString throws on a JSON null;
               // peeking lets an explicit null leave the field null, the same as an absent key.
               name = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "contentId":
               contentId = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "titleId":
               titleId = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "minimumAge":
               minimumAge = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "eventId":
               eventId = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "bookmark":
               bookmark = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "durationInSeconds":
               // durationInSeconds is read with nextLong, so a fractional value or one outside
               // long range makes the reader throw instead of rounding.
               durationInSeconds = reader.peek() == JsonReader.Token.NULL?(Long)reader.nextNull():Long.valueOf(reader.nextLong());
               break;
            case "associatedPicture":
               associatedPicture = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "associatedPictureType":
               associatedPictureType = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "isViewedCompletely":
               // Booleans use the same peek-for-null pattern; nextBoolean accepts only true or
               // false tokens.
               isViewedCompletely = reader.peek() == JsonReader.Token.NULL?(Boolean)reader.nextNull():Boolean.valueOf(reader.nextBoolean());
               break;
            case "collapseInstance":
               collapseInstance = reader.peek() == JsonReader.Token.NULL?(Boolean)reader.nextNull():Boolean.valueOf(reader.nextBoolean());
               break;
            case "collapseSeries":
               collapseSeries = reader.peek() == JsonReader.Token.NULL?(Boolean)reader.nextNull():Boolean.valueOf(reader.nextBoolean());
               break;
            case "isReplay":
               isReplay = reader.peek() == JsonReader.Token.NULL?(Boolean)reader.nextNull():Boolean.valueOf(reader.nextBoolean());
               break;
            case "availabilityStart":
               // Dates are not parsed here: the accepted format is whatever Date adapter the moshi
               // instance was built with.
               availabilityStart = (Date)this.moshi.adapter(Date.class).fromJson(reader);
               break;
            case "availabilityEnd":
               availabilityEnd = (Date)this.moshi.adapter(Date.class).fromJson(reader);
               break;
            case "channelId":
               channelId = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "channelName":
               channelName = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "product":
               product = (SearchResultProduct)this.moshi.adapter(SearchResultProduct.class).fromJson(reader);
               break;
            case "series":
               series = (SearchResultSeries)this.moshi.adapter(SearchResultSeries.class).fromJson(reader);
               break;
            case "listingId":
               listingId = reader.peek() == JsonReader.Token.NULL?(String)reader.nextNull():reader.nextString();
               break;
            case "channels":
               // List<String> is built as a parameterized type, so moshi returns a list adapter
               // whose elements are read as strings.
               channels = (List)this.moshi.adapter(Types.newParameterizedType(List.class, new Type[]{String.class})).fromJson(reader);
               break;
            default:
               // An unknown key is skipped together with its whole value, including nested objects
               // and arrays, so extra fields from the server do not break parsing.
               reader.skipValue();
            }
         }

         // endObject consumes the closing brace before validation, so the reader has already moved
         // past this object by the time an error is raised.
         reader.endObject();
         // Only contentSource is mandatory. A missing key, or a NumericText adapter that returned
         // null, throws; for example {"name":"x"} fails, while an object holding only
         // contentSource builds a result with every other field null.
         if(contentSource == null) {
            throw new IOException("contentSource is non-optional but was not found in the json");
         } else {
            return new SearchResult(contentSource, name, contentId, titleId, minimumAge, eventId, bookmark, durationInSeconds, associatedPicture, associatedPictureType, isViewedCompletely, collapseInstance, collapseSeries, isReplay, availabilityStart, availabilityEnd, channelId, channelName, product, series, listingId, channels);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, SearchResult value) throws IOException {
      // Serialization goes to the adapter Moshi would pick if this factory were skipped, with no
      // annotations, so the written format is decided by that adapter.
      this.moshi.nextAdapter(this.factory, this.type, NO_ANNOTATIONS).toJson(writer, value);
   }
}
