/*
 * Reads and writes a BookmarkFeed as a JSON object whose "bookmarks" key holds a list of Bookmark
 * values, handing that list to the Moshi adapter for List<Bookmark> and ignoring every other key.
 * A JSON null maps to a null feed and back.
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

public class BookmarkListJsonAdapter extends JsonAdapterBase<BookmarkFeed> {

    /**
     * Must be set through setMoshi before fromJson or toJson, which both look up the list adapter
     * from it.
     */
    public Moshi moshi;

    public BookmarkListJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public BookmarkFeed fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL){
            return reader.nextNull();
        }
        List bookmarks = null;
        reader.beginObject();

        while(reader.hasNext()){
            String name = reader.nextName();
            if(name.equals("bookmarks")){
                bookmarks = (List) moshi.adapter(Types.newParameterizedType(List.class, Bookmark.class)).fromJson(reader);
            } else {
                // Unknown keys are skipped so extra fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();

        // An object without a "bookmarks" key fails with IOException rather than producing a feed
        // with a null list.
        if(bookmarks == null){
            throw new IOException("bookmarks is non-optional but was not found in the json");
        } else {
            return new BookmarkFeed(bookmarks);
        }
    }

    @Override
    public void toJson(JsonWriter writer, BookmarkFeed feed) throws IOException {
        if(feed == null){
            writer.nullValue();
        } else {
          writer.beginObject();
          writer.name("bookmarks");
          JsonAdapter bookmarkAdapter =  moshi.adapter(Types.newParameterizedType(List.class, Bookmark.class));
          bookmarkAdapter.toJson(writer, feed.getBookmarks());
          writer.endObject();
        }
    }
}
