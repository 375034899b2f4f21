/*
 * Reads LegalInformation from a JSON object whose only recognised key is text, and leaves writing
 * to whichever adapter follows this factory in Moshi's chain. Because toJson uses the moshi field,
 * setMoshi must run before writing, while reading does not need it.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class LegalInformationJsonAdapter extends JsonAdapterBase<LegalInformation> {

    public Moshi moshi;

    public LegalInformationJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, LegalInformation value) throws IOException {
        // Serialization is left to the next adapter in the Moshi chain.
        moshi.nextAdapter(factory, type, JsonAdapterBase.ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public LegalInformation fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        // Starts null, so an object without a text key, such as {}, still yields a
        // LegalInformation with null text instead of failing.
        String text = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "text":
                    // Peeking first lets an explicit JSON null be consumed and stored as null,
                    // since nextString would reject it.
                    text = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : reader.nextNull();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new LegalInformation(text);
    }
}
