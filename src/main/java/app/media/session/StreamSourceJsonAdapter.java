/*
 * Reads a JSON object into a StreamSource, requiring only url and letting the other fields be
 * absent or null. It writes one by delegating to the next adapter Moshi finds past this factory,
 * which needs the Moshi from setMoshi.
 */
package app.media.session;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class StreamSourceJsonAdapter extends app.json.adapter.JsonAdapterBase<StreamSource> {
    /**
     * Set only through setMoshi(Moshi), and toJson dereferences it, so setMoshi(Moshi) must run first.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public StreamSourceJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, StreamSource value) throws IOException {
        // Calling nextAdapter with this factory skips it, so writing does not loop back into this
        // adapter.
        moshi
                .nextAdapter(factory, type, app.json.adapter.JsonAdapterBase.NO_ANNOTATIONS)
                .toJson(writer, value);
    }

    @Override
    public StreamSource fromJson(JsonReader reader) throws IOException {
        // A JSON null returns a null StreamSource without opening the object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        String urlObject = null;
        String thumbnailServiceUrlObject = null;
        String protectionKeyObject = null;
        String contentLocatorObject = null;
        String drmSchemeObject = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "url":
                    // url is read with nextString and no null check, so an explicit null fails the
                    // read here instead of reaching the url check below.
                    urlObject = reader.nextString();
                    break;
                case "thumbnailServiceUrl":
                    thumbnailServiceUrlObject = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "protectionKey":
                    protectionKeyObject = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "contentLocator":
                    contentLocatorObject = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "drmScheme":
                    drmSchemeObject = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                default:
                    // Keys not listed are skipped, so a StreamConfig object with trickPlayControl
                    // and padding times also reads as a plain StreamSource.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Only a missing url fails: {"url":"u"} alone gives a source whose thumbnail URL, content
        // locator and DRM scheme are null.
        if (urlObject == null) {
            throw new IOException("url is non-optional but was not found in the json");
        }

        return new StreamSource(
                urlObject,
                thumbnailServiceUrlObject,
                protectionKeyObject,
                contentLocatorObject,
                drmSchemeObject
        );
    }
}
