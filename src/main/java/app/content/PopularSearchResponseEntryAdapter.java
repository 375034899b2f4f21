/*
 * Reads one popular-search entry object, taking documentType as a string and content through the
 * EntryContent adapter looked up from the moshi field. It then rejects the result if either value
 * is missing. Writing goes to the next adapter for the type, and setMoshi must run before any read
 * that meets a content key.
 */
package app.content;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class PopularSearchResponseEntryAdapter extends app.json.adapter.JsonAdapterBase<PopularSearchResponseEntry> {
    public Moshi moshi;

    @Override
    public PopularSearchResponseEntry fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) return (PopularSearchResponseEntry) reader.nextNull();
        else reader.beginObject();
        String documentType = null;
        EntryContent content = null;
        while (reader.hasNext()) {
            String  name = reader.nextName();

            // Switching on the key's hash narrows it to one candidate, and the equals check inside
            // each case confirms the key, since different strings can share a hash.
            switch(name.hashCode()) {
                case -1473196299:
                    if (name.equals("documentType")) {
                        documentType = reader.nextString();
                        continue;
                    }
                    // A hash match whose equals check fails leaves the switch and reaches
                    // skipValue, the same as an unknown key.
                    break;
                case 951530617:
                    if (name.equals("content")) {
                        content = (EntryContent)this.moshi.adapter(EntryContent.class).fromJson(reader);
                        continue;
                    }
            }

            reader.skipValue();
        }

        reader.endObject();
        // Checked after endObject, so the reader has moved past the object even when the error is
        // thrown.
        if (documentType == null) throw new IOException("documentType is non-optional but was not found in the json");
        else if (content == null) throw new IOException("content is non-optional but was not found in the json");
        else return new PopularSearchResponseEntry(documentType, content);
    }

    // Writing is delegated to the next adapter for this type.
    @Override
    public void toJson(JsonWriter jsonWriter, PopularSearchResponseEntry value) throws IOException {
        moshi.nextAdapter(factory, type, app.json.adapter.JsonAdapterBase.NO_ANNOTATIONS).toJson(jsonWriter, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public PopularSearchResponseEntryAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

}
