/*
 * Reads one MoviesAndSeriesSearchResult from a JSON object by streaming its fields, asking the
 * shared Moshi instance for list adapters for images and categories. Writing is delegated to the
 * next adapter registered for the type. setMoshi must be called before fromJson reads a payload
 * that has images or categories, because those lookups go through the moshi field.
 */
package app.content;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.guide.model.Image;
import categories.Category;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class MoviesAndSeriesSearchResultAdapter extends app.json.adapter.JsonAdapterBase<MoviesAndSeriesSearchResult> {
    public Moshi moshi;

    @Override
    public MoviesAndSeriesSearchResult fromJson(JsonReader reader) throws IOException {
        // A JSON null gives a null result instead of an object; nextNull consumes the token and
        // returns null, which the cast passes through.
        if (reader.peek() == JsonReader.Token.NULL) return (MoviesAndSeriesSearchResult) reader.nextNull();
        else reader.beginObject();
        String  id = null;
        String  title = null;
        List images = (List)null;
        String  year = null;
        String  groupType = null;
        Boolean isBestMatch = null;
        List categories = (List)null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    id = reader.nextString();
                    continue;
                case "title":
                    title = reader.nextString();
                    continue;
                case "images":
                    // The nested list is decoded by whatever adapter Moshi resolves for
                    // List<Image>, so its rules for null and for elements come from there.
                    images = (List)this.moshi.adapter(Types.newParameterizedType(List.class, Image.class)).fromJson(reader);
                    continue;
                case "year":
                    // Optional fields consume an explicit null and keep the local null, unlike id
                    // and title, which call nextString with no null guard.
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else year = reader.nextString();
                    continue;
                case "groupType":
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else groupType = reader.nextString();
                    continue;
                case "isBestMatch":
                    if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
                    else isBestMatch = reader.nextBoolean();
                    continue;
                case "categories":
                    categories = (List)this.moshi.adapter(Types.newParameterizedType(List.class, Category.class)).fromJson(reader);
                    continue;
                // Unknown keys are skipped together with their whole value, including nested
                // objects, so extra fields do not break parsing.
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();
        // Presence is checked only after endObject, so the whole object is consumed first; a later
        // duplicate key overwrites an earlier one.
        if (id == null) throw new IOException("id is non-optional but was not found in the json");
        else if (title == null) throw new IOException("title is non-optional but was not found in the json");
        else return new MoviesAndSeriesSearchResult(id, title, (List)images, (String)year, (String)groupType, (Boolean)isBestMatch, (List)categories);
    }

    // Writing is delegated to the next adapter for this type.
    @Override
    public void toJson(JsonWriter jsonWriter, MoviesAndSeriesSearchResult value) throws IOException {
        moshi.nextAdapter(factory, type, app.json.adapter.JsonAdapterBase.NO_ANNOTATIONS).toJson(jsonWriter, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public MoviesAndSeriesSearchResultAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
