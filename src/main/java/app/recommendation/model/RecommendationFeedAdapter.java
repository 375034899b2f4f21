/*
 * Converts a RecommendationFeed to and from a JSON object with one "results" array. The list and
 * each RecommendationItem are handled by adapters fetched from the Moshi set by setMoshi.
 */
package app.recommendation.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class RecommendationFeedAdapter extends JsonAdapterBase<RecommendationFeed> {


    public RecommendationFeedAdapter(Factory factory, final Type annotatedType) {
        super(factory, annotatedType);
    }

    /**
     * Must run before toJson or fromJson, because both dereference moshi.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, RecommendationFeed value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();

            writer.name("results");

            // Built as a parameterized List type so that Moshi supplies an adapter that handles
            // each element as a RecommendationItem.
            JsonAdapter resultsAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecommendationItem.class));

            resultsAdapter.toJson(writer, value.getResults());

            writer.endObject();

        }
    }

    @Override
    public RecommendationFeed fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (RecommendationFeed) reader.nextNull();
        } else {
            reader.beginObject();

            List results = null;
            while (reader.hasNext()) {
                String jsonName = reader.nextName();
                // The hash only picks a branch, and equals then confirms the name. A mismatch
                // falls through to default, which skips the value just as it does for any unknown
                // key.
                switch (jsonName.hashCode()) {
                    case 1097546742:
                        if (jsonName.equals("results")) {
                            JsonAdapter resultsAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecommendationItem.class));

                            results = (List) resultsAdapter.fromJson(reader);
                            break;
                        }
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();
            // A missing "results" key, or one that the list adapter reads as null, ends here
            // instead of producing a feed without a list.
            if (results == null) {
                throw new IOException("results is non-optional but was not found in the json");
            } else {
                return new RecommendationFeed(results);
            }
        }
    }

    public Moshi moshi;
}
