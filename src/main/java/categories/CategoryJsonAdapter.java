/*
 * Parses a JSON object into a Category and writes a Category back as JSON, mapping the key "id" to
 * categoryId. Reading collects each known key into a local and skips unknown keys. After the
 * object closes it requires id and title, throwing IOException if either is missing; the other
 * eight fields may be absent or null. The two MediaCounts values are read and written through the
 * Moshi adapter for MediaCounts, so setMoshi must run first.
 */
package categories;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class CategoryJsonAdapter extends JsonAdapterBase<Category> {

    public Moshi moshi;

    public CategoryJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public Category fromJson(JsonReader reader) throws IOException {

        // A JSON null in place of the object yields a null Category.
        if(reader.peek() == JsonReader.Token.NULL){
            return (Category)reader.nextNull();
        }

        reader.beginObject();

        // Every local starts null, so absent optional keys reach the constructor as null.
        String categoryId = null;
        String title = null;
        String parentId = null;
        String scheme = null;
        Boolean isAdult = null;
        String level = null;
        String imageUrl = null;
        Integer facetCount = null;
        MediaCounts mediaGroupCounts = null;
        MediaCounts mediaItemCounts = null;

        while(reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    // No null check: an explicit null for id or title makes nextString throw, so
                    // these keys must hold strings when present.
                    categoryId = reader.nextString();
                    break;
                case "title":
                    title = reader.nextString();
                    break;
                case "parentId":
                    parentId = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    break;
                case "scheme":
                    scheme = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    break;
                case "isAdult":
                    // Boxed so a missing or null flag stays null rather than becoming false.
                    isAdult = reader.peek() == JsonReader.Token.NULL ? (Boolean)reader.nextNull() : Boolean.valueOf(reader.nextBoolean());
                    break;
                case "level":
                    level = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    break;
                case "imageUrl":
                    imageUrl = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    break;
                case "facetCount":
                    // nextInt needs a number that fits in an int; a larger or fractional value
                    // makes the read fail.
                    facetCount = reader.peek() == JsonReader.Token.NULL ? (Integer)reader.nextNull() : Integer.valueOf(reader.nextInt());
                    break;
                case "mediaGroupCounts":
                    mediaGroupCounts = (MediaCounts)moshi.adapter(MediaCounts.class).fromJson(reader);
                    break;
                case "mediaItemCounts":
                    mediaItemCounts = (MediaCounts)moshi.adapter(MediaCounts.class).fromJson(reader);
                    break;
                default:
                    // Unknown keys are consumed whole, including nested objects and arrays, so the
                    // loop stays aligned on the next name.
                    reader.skipValue();
            }
        }

        reader.endObject();
        // These checks come after endObject, so the whole object is consumed before a
        // missing-field error is raised; id is checked first.
        if (categoryId == null) {
            throw new IOException("id is non-optional but was not found in the json");
        }

        if (title == null) {
            throw new IOException("title is non-optional but was not found in the json");
        }

        return new Category(categoryId, title, parentId, scheme, isAdult, level, imageUrl, facetCount, mediaGroupCounts, mediaItemCounts);
    }

    @Override
    public void toJson(JsonWriter writer, Category category) throws IOException {
        if(category == null){
            writer.nullValue();
        } else {
            // Writes all ten keys in a fixed order, including those whose values are null.
            writer.beginObject();
            writer.name("id");
            writer.value(category.getCategoryId());
            writer.name("title");
            writer.value(category.getTitle());
            writer.name("parentId");
            writer.value(category.getParentId());
            writer.name("scheme");
            writer.value(category.getScheme());
            writer.name("isAdult");
            writer.value(category.isAdult());
            writer.name("level");
            writer.value(category.getLevel());
            writer.name("imageUrl");
            writer.value(category.getImageUrl());
            writer.name("facetCount");
            writer.value(category.getFacetCount());
            writer.name("mediaGroupCounts");
            // The same MediaCounts adapter is looked up again for the second tally; both calls ask
            // Moshi for the same type.
            JsonAdapter countsAdapter =  moshi.adapter(MediaCounts.class);
            countsAdapter.toJson(writer, category.getMediaGroupCounts());
            writer.name("mediaItemCounts");
            countsAdapter =  moshi.adapter(MediaCounts.class);
            countsAdapter.toJson(writer, category.getMediaItemCounts());
            writer.endObject();
        }
    }
}
