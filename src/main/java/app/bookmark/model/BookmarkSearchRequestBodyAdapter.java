/*
 * Converts BookmarkSearchRequestBody to and from JSON objects for Moshi. Scalar fields go straight
 * through the JsonWriter and JsonReader. The five list fields are handed to a List<String> adapter
 * fetched from the moshi field on each use, so setMoshi must have been called before toJson or
 * fromJson reaches a list. Reading gathers keys into locals in any order and builds the body only
 * after the object is closed, failing if profileId never appeared.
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

public class BookmarkSearchRequestBodyAdapter extends JsonAdapterBase<BookmarkSearchRequestBody> {

    /**
     * Set by setMoshi and read on every list conversion. While it is null, toJson of a non-null
     * body, and fromJson of any object containing a list key, throw NullPointerException.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public BookmarkSearchRequestBodyAdapter(JsonAdapter.Factory jsonFactory, Type type) {
        super(jsonFactory, type);
    }

    @Override
    public void toJson(JsonWriter writer, BookmarkSearchRequestBody value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // All nine keys are written in the same fixed order on every call, and a null field
        // reaches the writer as a JSON null.
        writer.beginObject();
        writer.name("profileId");
        writer.value(value.getProfileId());
        writer.name("customerId");
        writer.value(value.getCustomerId());
        writer.name("viewedState");
        moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, value.getViewedState());
        writer.name("groupBookmarksBy");
        writer.value(value.getGroupBookmarksBy());
        writer.name("contentId");
        moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, value.getContentId());
        writer.name("showId");
        moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, value.getShowId());
        writer.name("titleId");
        moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, value.getTitleId());
        writer.name("limit");
        // Goes through the Number overload, so a null limit is written as a JSON null rather than
        // 0.
        writer.value(value.getLimit());
        writer.name("contentType");
        moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, value.getContentType());
        writer.endObject();
    }

    @Override
    public BookmarkSearchRequestBody fromJson(JsonReader reader) throws IOException {
        // A JSON null in place of the object yields a null body, not an exception.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String profileId = null;
        String customerId = null;
        List<String> viewedState = null;
        String groupBookmarksBy = null;
        List<String> contentId = null;
        List<String> showId = null;
        List<String> titleId = null;
        Integer limit = null;
        List<String> contentType = null;
        // Keys may come in any order. A repeated key keeps its last value, and an unknown key has
        // its value skipped so the reader stays on the next name.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                case "profileId":
                    // Unlike the other string keys, a JSON null is not accepted here: nextString
                    // throws on a null token.
                    profileId = reader.nextString();
                    break;
                case "customerId":
                    customerId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "viewedState":
                    viewedState = (List) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                case "groupBookmarksBy":
                    groupBookmarksBy = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "contentId":
                    contentId = (List) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                case "showId":
                    showId = (List) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                case "titleId":
                    titleId = (List) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                case "limit":
                    // nextInt throws when the number has a fraction or does not fit in an int, for
                    // example 2147483648.
                    limit = reader.peek() == JsonReader.Token.NULL ? (Integer) reader.nextNull() : Integer.valueOf(reader.nextInt());
                    break;
                case "contentType":
                    contentType = (List) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The check runs after endObject, so the whole object has been consumed before a missing
        // profileId is reported as an IOException.
        if (profileId != null) {
            return new BookmarkSearchRequestBody(profileId, customerId, viewedState, groupBookmarksBy, contentId, showId, titleId, limit, contentType);
        }
        throw new IOException("profileId is non-optional but was not found in the json");
    }
}
