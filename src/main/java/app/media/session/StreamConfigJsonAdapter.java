/*
 * Reads a stream configuration JSON object field by field into a StreamConfig and rejects it when
 * any of the four required fields is absent. It writes one by handing off to the adapter Moshi
 * resolves after this factory. The Moshi instance from setMoshi is needed both for writing and for
 * decoding the trick-play array.
 */
package app.media.session;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class StreamConfigJsonAdapter extends app.json.adapter.JsonAdapterBase<StreamConfig> {
    /**
     * Set only through setMoshi(Moshi). toJson and the trickPlayControl branch dereference it, so
     * setMoshi(Moshi) must run before either.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public StreamConfigJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, StreamConfig value) throws IOException {
        // Passing this adapter's own factory to nextAdapter makes Moshi look past it, so the write
        // goes to a later adapter rather than back into this one.
        moshi
                .nextAdapter(factory, type, app.json.adapter.JsonAdapterBase.NO_ANNOTATIONS)
                .toJson(writer, value);
    }

    @Override
    public StreamConfig fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null StreamConfig before beginObject, so the required-field checks
        // below never run for it.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        String[] trickPlayControlObject = null;
        Long prePaddingTimeObject = null;
        Long postPaddingTimeObject = null;
        String urlObject = null;
        String thumbnailServiceUrlObject = null;
        String protectionKeyObject = null;
        String contentLocatorObject = null;
        String drmSchemeObject = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "trickPlayControl":
                    // The String[] adapter is looked up again each time this key appears.
                    JsonAdapter<String[]> adapter = moshi.adapter(String[].class);
                    trickPlayControlObject = adapter.fromJson(reader);
                    break;
                case "prePaddingTime":
                    // nextLong is used without a null check, so unlike the optional string fields,
                    // an explicit null for either padding time makes the read fail here.
                    prePaddingTimeObject = reader.nextLong();
                    break;
                case "postPaddingTime":
                    postPaddingTimeObject = reader.nextLong();
                    break;
                case "url":
                    urlObject = reader.nextString();
                    break;
                case "thumbnailServiceUrl":
                    // These four fields accept an explicit JSON null as well as a string, and they
                    // stay null when the key is missing.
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
                    // Unknown keys are skipped, and a repeated key keeps its last value.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // The checks run after the whole object is consumed. For example,
        // {"url":"u","prePaddingTime":5,"postPaddingTime":0,"trickPlayControl":[]} passes, since
        // an empty array is not null, while dropping url throws.
        if (trickPlayControlObject == null) {
            throw new IOException("trickPlayControl is non-optional but was not found in the json");
        }
        if (prePaddingTimeObject == null) {
            throw new IOException("prePaddingTime is non-optional but was not found in the json");
        }
        if (postPaddingTimeObject == null) {
            throw new IOException("postPaddingTime is non-optional but was not found in the json");
        }
        if (urlObject == null) {
            throw new IOException("url is non-optional but was not found in the json");
        }

        // The Long padding values unbox into the constructor's long parameters, and the checks
        // above keep them non-null.
        return new StreamConfig(
                trickPlayControlObject,
                prePaddingTimeObject,
                postPaddingTimeObject,
                urlObject,
                thumbnailServiceUrlObject,
                protectionKeyObject,
                contentLocatorObject,
                drmSchemeObject
        );
    }
}
