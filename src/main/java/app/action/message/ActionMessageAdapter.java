/*
 * Converts ActionMessage to and from a JSON object with the keys "action" and "source". toJson
 * writes both keys in that order and writes a bare JSON null for a null message. fromJson reads
 * the keys back into a new message, accepting a null token, unknown keys and absent keys.
 */
package app.action.message;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class ActionMessageAdapter extends JsonAdapterBase<ActionMessage> {
    public ActionMessageAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    /**
     * Ignores the Moshi instance; both fields are plain strings read and written directly, so no
     * other adapter is looked up.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ActionMessage value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("action");
        jsonWriter.value(value.getAction());
        jsonWriter.name("source");
        jsonWriter.value(value.getSource());
        jsonWriter.endObject();
    }

    @Override
    public ActionMessage fromJson(JsonReader jsonReader) throws IOException {
        ActionMessage obj;
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            obj = (ActionMessage) jsonReader.nextNull();
        } else {
            // Keys missing from the object leave their field null, and a key that appears twice
            // keeps its last value.
            String action = null;
            String source = null;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                int hashCode = name.hashCode();
                // A key is taken only when both its hash and an exact equals check match. Every
                // other key has its value skipped, so the reader stays positioned on the next
                // name.
                if (hashCode != -1422950858) {
                    if (hashCode == -896505829 && name.equals("source")) {
                        // An explicit JSON null is consumed with nextNull so the field stays null;
                        // nextString would reject a null token.
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            source = (String) jsonReader.nextNull();
                        } else {
                            source = jsonReader.nextString();
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                } else if (name.equals("action")) {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        action = (String) jsonReader.nextNull();
                    } else {
                        action = jsonReader.nextString();
                    }
                } else {
                    jsonReader.skipValue();
                }
            }
            // endObject must follow the loop so the reader moves past the closing brace before the
            // caller continues reading.
            jsonReader.endObject();
            obj = new ActionMessage(action, source);
        }
        return obj;
    }
}
