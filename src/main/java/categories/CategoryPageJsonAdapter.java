/*
 * Reads and writes a CategoryPage as a JSON object with a required "categories" list and optional
 * description, title, entryCount, totalResults, updated and expires values. The list goes through
 * the Moshi adapter for List<Category>. The six other values are handed positionally to the
 * CategoryPage constructor, which passes them on to NamedTimeSpan. Writing reverses this, reading
 * description and title back through getName and getCode.
 */
package categories;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class CategoryPageJsonAdapter extends JsonAdapterBase<CategoryPage>{
    /**
     * Must be set through setMoshi before use; both directions fetch the category list adapter
     * from it.
     */
    public Moshi moshi;

    public CategoryPageJsonAdapter(JsonAdapter.Factory factory, Type type){
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public CategoryPage fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL){
            return (CategoryPage)reader.nextNull();
        }
        reader.beginObject();
        List categories = null;
        String description = null;
        String title = null;
        Long entryCount = null;
        Long totalResults = null;
        Long updated = null;
        Long expires = null;

        while(reader.hasNext()){
            switch(reader.nextName()){
                case "categories":
                    categories = (List)this.moshi.adapter(Types.newParameterizedType(List.class, Category.class)).fromJson(reader);
                    break;
                case "description":
                    // Peeking for NULL lets each optional key hold an explicit null without
                    // nextString or nextLong failing.
                    description = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                    break;
                case "title":
                    title = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                    break;
                case "entryCount":
                    // nextLong needs a value that reads as a whole number in the long range; a
                    // fractional one fails the read.
                    entryCount = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "totalResults":
                    totalResults = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "updated":
                    updated = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                case "expires":
                    expires = reader.peek() == JsonReader.Token.NULL ? (Long) reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // Only categories is required, and the check runs after the object has been fully read.
        if(categories == null){
            throw new IOException("categories is non-optional but was not found in the json");
        }
        // Argument order matters: description and title land in NamedTimeSpan's first two slots,
        // which toJson reads back as name and code.
        return new CategoryPage(categories, description, title, entryCount, totalResults, updated, expires);
    }

    @Override
    public void toJson(JsonWriter writer, CategoryPage page) throws IOException {
        if(page == null){
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("categories");
            JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, Category.class));
            listAdapter.toJson(writer, page.getCategories());
            writer.name("description");
            // The "description" key is filled from getName and "title" from getCode, mirroring the
            // constructor order used in fromJson.
            writer.value(page.getName());
            writer.name("title");
            writer.value(page.getCode());
            writer.name("entryCount");
            writer.value(page.getEntryCount());
            writer.name("totalResults");
            writer.value(page.getTotalResults());
            writer.name("updated");
            writer.value(page.getUpdated());
            writer.name("expires");
            // Read straight from the expires field, while the other values use getters.
            writer.value(page.expires);
            writer.endObject();
        }
    }
}
