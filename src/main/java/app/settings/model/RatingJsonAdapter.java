/*
 * Converts Rating to and from a JSON object with the two keys "rating" and "ordinal", reading and
 * writing them under the same names so that output reads back. Both keys are required on read.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Adapter for Rating that uses no nested adapters, so setMoshi ignores the Moshi instance.
 */
public class RatingJsonAdapter extends JsonAdapterBase<Rating> {
    public RatingJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
    }


    @Override
    public void toJson(JsonWriter jsonWriter, Rating rating) throws IOException {
        // A null Rating is written as a JSON null, and fromJson returns null for a JSON null.
        if (rating == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("rating");
            // "rating" holds getKey() and "ordinal" holds getCount(). fromJson passes them back to
            // the Rating constructor in that order.
            jsonWriter.value(rating.getKey());
            jsonWriter.name("ordinal");
            jsonWriter.value(rating.getCount());
            jsonWriter.endObject();
        }
    }

    @Override
    public Rating fromJson(JsonReader jsonReader) throws IOException {

        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (Rating) jsonReader.nextNull();
        } else {
            jsonReader.beginObject();

            String rating = null;
            Integer ordinal = null;
            // Keys may come in either order and unknown keys are skipped, so
            // {"ordinal":2,"rating":"A"} yields new Rating("A", 2).
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "rating":
                        rating = jsonReader.nextString();
                        break;
                    case "ordinal":
                        // nextInt fails on a value that is not an integer in int range. A JSON
                        // null fails here too, because neither field has a null branch.
                        ordinal = jsonReader.nextInt();
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }

            jsonReader.endObject();
            // rating is checked first, so an object missing both keys reports rating.
            if (rating == null) {
                throw new IOException("rating is non-optional but was not found in the json");
            } else if (ordinal == null) {
                throw new IOException("ordinal is non-optional but was not found in the json");
            } else {
                return new Rating(rating, ordinal);
            }
        }
    }
}
