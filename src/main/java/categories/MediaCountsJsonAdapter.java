/*
 * Converts MediaCounts to and from a JSON object whose keys are "Movie" and "TV", each a nullable
 * whole number. Reading accepts the keys in any order, skips others and requires neither, so an
 * empty object gives two null counts. Writing emits "Movie" then "TV".
 */
package categories;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class MediaCountsJsonAdapter extends JsonAdapterBase<MediaCounts>{

    public MediaCountsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public MediaCounts fromJson(JsonReader reader) throws IOException {
        // A JSON null in place of the object gives a null MediaCounts.
        if(reader.peek() == JsonReader.Token.NULL){
            return (MediaCounts)reader.nextNull();
        }

        reader.beginObject();

        Long movieCount = null;
        Long tvCount = null;

        while(reader.hasNext()) {
            switch(reader.nextName()){
                case "TV":
                    // Peeking first stores an explicit null as null; otherwise nextLong must read
                    // a whole number in the long range.
                    tvCount = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "Movie":
                    movieCount = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        return new MediaCounts(movieCount, tvCount);
    }

    @Override
    public void toJson(JsonWriter writer, MediaCounts counts) throws IOException {
        if(counts == null){
            writer.nullValue();
        } else {
            // Both keys are written even when their counts are null.
            writer.beginObject();
            writer.name("Movie");
            writer.value(counts.getMovieCount());
            writer.name("TV");
            writer.value(counts.getTvCount());
            writer.endObject();
        }
    }

    // This adapter has no nested adapters, so it keeps no Moshi instance.
    @Override
    public final void setMoshi(Moshi moshi) {}
}
