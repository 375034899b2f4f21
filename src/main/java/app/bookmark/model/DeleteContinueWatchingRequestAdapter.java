/*
 * Reads and writes DeleteContinueWatchingRequest as a JSON object holding showIds and titleIds
 * string arrays, using Moshi's List<String> adapter for each. Neither key is required: a missing
 * key leaves that list null. setMoshi must run before either direction, since both read the moshi
 * field.
 */
package app.bookmark.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class DeleteContinueWatchingRequestAdapter extends JsonAdapterBase<DeleteContinueWatchingRequest> {
    public Moshi moshi;

    public DeleteContinueWatchingRequestAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, DeleteContinueWatchingRequest deleteContinueWatchingRequest) throws IOException {
        // A null request is written as JSON null. Otherwise both keys are always written, showIds
        // first, and a null list is passed on to the List adapter.
        if (deleteContinueWatchingRequest == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("showIds");
            moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, deleteContinueWatchingRequest.getShowIds());
            writer.name("titleIds");
            moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, deleteContinueWatchingRequest.getTitleIds());
            writer.endObject();
        }
    }

    @Override
    public DeleteContinueWatchingRequest fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        List<String> showIds = null;
        List<String> titleIds = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // dispatch on the property name's hash, then confirm the exact name
            switch (name.hashCode()) {
                case -1870021312:
                    // Different names can share a hash, so a name that only matches the case value
                    // is sent to skipValue rather than filling the field.
                    if (name.equals("titleIds")) {
                        // The raw List cast is unchecked; the elements are whatever the
                        // List<String> adapter produced.
                        titleIds = (List) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    } else {
                        reader.skipValue();
                    }
                    break;
                case 2067269243:
                    if (name.equals("showIds")) {
                        showIds = (List) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    } else {
                        reader.skipValue();
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // No value is required, so an empty object {} yields a request with both lists null.
        return new DeleteContinueWatchingRequest(showIds, titleIds);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
