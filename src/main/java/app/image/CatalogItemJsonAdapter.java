/*
 * Moshi adapter for CatalogItem. Reading is written by hand, and writing is delegated. fromJson
 * walks the object's keys, reads string fields directly, and hands the category, cast, director
 * and image lists to adapters looked up from the stored Moshi. toJson asks Moshi for the next
 * adapter after this factory. Both paths use the moshi field, which is null until setMoshi is
 * called. No key is required, so any subset of keys, even an empty object, produces an item.
 */
package app.image;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.Image;
import app.json.adapter.JsonAdapterBase;

public class CatalogItemJsonAdapter extends JsonAdapterBase<CatalogItem> {
    /**
     * Set by setMoshi. It supplies the nested list adapters and the adapter that writes.
     */
    public Moshi moshi;

    public CatalogItemJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    public void toJson(JsonWriter writer, CatalogItem value) throws IOException {
        // nextAdapter skips past this factory and returns the adapter Moshi would otherwise pick
        // for this type, so writing does not come back into this class. A null value is passed on
        // unchanged to that adapter.
        moshi.nextAdapter(factory, type, JsonAdapterBase.ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public final void setMoshi(Moshi moshi2) {
        // Must run before any toJson call or any fromJson that meets a list key, because both read
        // this field.
        this.moshi = moshi2;
    }

    public CatalogItem fromJson(JsonReader reader) throws IOException {
        // The list fields start as null and stay null unless their key appears.
        ParcelableList<CategorySummary> categories = null;
        ParcelableList<Image> images = null;
        // A JSON null gives a null result instead of an item.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (CatalogItem) reader.nextNull();
        }
        reader.beginObject();
        StringList cast = null;
        StringList directors = null;
        String id = null;
        String title = null;
        String secondaryTitle = null;
        String description = null;
        String longDescription = null;
        String medium = null;
        String parentalRating = null;
        String parentId = null;
        String rootId = null;
        String vodType = null;
        String vodSubType = null;
        while (reader.hasNext()) {
            // The string switch matches exact, case-sensitive key names. Any other key has its
            // value skipped, so extra JSON fields are ignored.
            switch (reader.nextName()) {
                case "id": {
                    // Each plain string field accepts a JSON null and stores null. A bare
                    // nextString call would throw on a null.
                    if(reader.peek() == JsonReader.Token.NULL) {
                        id = reader.nextNull();
                    } else {
                        id = reader.nextString();
                    }
                    break;
                }
                case "title": {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        title = reader.nextNull();
                    } else {
                        title = reader.nextString();
                    }
                    break;
                }
                case "secondaryTitle": {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        secondaryTitle = reader.nextNull();
                    } else {
                        secondaryTitle = reader.nextString();
                    }
                    break;
                }
                case "description": {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        description = reader.nextNull();
                    } else {
                        description = reader.nextString();
                    }
                    break;
                }
                case "longDescription": {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        longDescription = reader.nextNull();
                    } else {
                        longDescription = reader.nextString();
                    }
                    break;
                }
                case "medium": {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        medium = reader.nextNull();
                    } else {
                        medium = reader.nextString();
                    }
                    break;
                }
                case "categories": {
                    // The parameterized type ParcelableList<CategorySummary> lets Moshi find the
                    // adapter for that exact list type. The adapter is looked up again each time
                    // this key appears.
                    categories = (ParcelableList<CategorySummary>) moshi.adapter(Types.newParameterizedType(ParcelableList.class, CategorySummary.class)).fromJson(reader);
                    break;
                }
                case "parentalRating": {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        parentalRating = reader.nextNull();
                    } else {
                        parentalRating = reader.nextString();
                    }
                    break;
                }
                case "cast": {
                    // cast and directors use the adapter for the plain StringList class, which
                    // takes no type parameter.
                    cast = moshi.adapter(StringList.class).fromJson(reader);
                    break;
                }
                case "directors": {
                    directors = moshi.adapter(StringList.class).fromJson(reader);
                    break;
                }
                case "images": {
                    // Images use the same parameterized lookup as categories, but with Image as
                    // the element type.
                    images = (ParcelableList<Image>) moshi.adapter(Types.newParameterizedType(ParcelableList.class, Image.class)).fromJson(reader);
                    break;
                }
                case "parentId": {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        parentId = reader.nextNull();
                    } else {
                        parentId = reader.nextString();
                    }
                    break;
                }
                case "rootId": {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        rootId = reader.nextNull();
                    } else {
                        rootId = reader.nextString();
                    }
                    break;
                }
                case "vodType": {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        vodType = reader.nextNull();
                    } else {
                        vodType = reader.nextString();
                    }
                    break;
                }
                case "vodSubType": {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        vodSubType = reader.nextNull();
                    } else {
                        vodSubType = reader.nextString();
                    }
                    break;
                }
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Fields whose keys never appeared stay null, and a repeated key keeps its last value.
        return new CatalogItem(id, title, secondaryTitle, description, longDescription, medium, categories, parentalRating, cast, directors, images, parentId, rootId, vodType, vodSubType);
    }
}
