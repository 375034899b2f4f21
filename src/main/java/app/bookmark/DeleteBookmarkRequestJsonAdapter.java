/*
 * Converts DeleteBookmarkRequest to and from a JSON object with keys byId, byCompleted, byWatched
 * and byLastUpdated. Reading accepts any subset of those keys, treats explicit nulls like absent
 * keys, skips unknown keys and builds the request from whatever was found. Writing emits all four
 * keys in a fixed order. The byId list goes through the Moshi adapter for List<String>.
 */
package app.bookmark;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class DeleteBookmarkRequestJsonAdapter extends JsonAdapterBase<DeleteBookmarkRequest> {
    /**
     * Must be set through setMoshi before use; both directions fetch the list adapter from it.
     */
    public Moshi moshi;

    public DeleteBookmarkRequestJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public DeleteBookmarkRequest fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL){
            return (DeleteBookmarkRequest) reader.nextNull();
        }

        reader.beginObject();

        // All four start null and no key is required, so an empty object yields a request with
        // every filter null.
        List byId = null;

        Boolean byCompleted = null;

        Boolean byWatched = null;

        String byLastUpdated = null;

        while(reader.hasNext()) {
            switch (reader.nextName()) {
                case "byLastUpdated":
                    // Peeking first lets an explicit JSON null be consumed and stored as null
                    // instead of making nextString fail.
                    byLastUpdated = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                    break;
                case "byWatched":
                    byWatched = reader.peek() == JsonReader.Token.NULL ? (Boolean) reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                    break;
                case "byCompleted":
                    byCompleted = reader.peek() == JsonReader.Token.NULL ? (Boolean) reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                    break;
                case "byId":
                    byId = (List) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return new DeleteBookmarkRequest(byId, byCompleted, byWatched, byLastUpdated);
    }

    @Override
    public void toJson(JsonWriter writer, DeleteBookmarkRequest request) throws IOException {
        if(request == null){
            writer.nullValue();
        } else {
            // Keys are written even when their values are null; how those nulls appear in the
            // output is left to the writer.
            writer.beginObject();
            writer.name("byId");
            JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
            listAdapter.toJson(writer, request.getById());
            writer.name("byCompleted");
            writer.value(request.getByCompleted());
            writer.name("byWatched");
            writer.value(request.getByWatched());
            writer.name("byLastUpdated");
            writer.value(request.getByLastUpdated());
            writer.endObject();
        }
    }
}
