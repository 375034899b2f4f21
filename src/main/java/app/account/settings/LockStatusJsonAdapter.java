/*
 * Maps LockStatus to and from a JSON object with a nullable lockoutStatus string and a nullable
 * lockoutEndTime number. The adapter reads primitives directly from the reader and needs no nested
 * adapters, so it never uses Moshi.
 */
package app.account.settings;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class LockStatusJsonAdapter extends JsonAdapterBase<LockStatus> {
    public LockStatusJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public LockStatus fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (LockStatus) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        Long l = null;
        String str = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            int hashCode = nextName.hashCode();
            // Branches on the name's hash first, then confirms with equals. A name that fails
            // either check falls through to skipValue below.
            if (hashCode != -1371690363) {
                if (hashCode == -192146411 && nextName.equals("lockoutStatus")) {
                    // The reader peeks before reading, so an explicit JSON null becomes a null
                    // field instead of a type error from nextString.
                    JsonReader.Token token = jsonReader.peek();
                    if (token == JsonReader.Token.NULL) {
                        str = (String) jsonReader.nextNull();
                    } else {
                        str = jsonReader.nextString();
                    }
                    continue;
                }
            } else if (nextName.equals("lockoutEndTime")) {
                JsonReader.Token token2 = jsonReader.peek();
                if (token2 == JsonReader.Token.NULL) {
                    l = (Long) jsonReader.nextNull();
                } else {
                    // nextLong fails on a value that cannot be read as a long, and that failure
                    // aborts the whole parse.
                    l = Long.valueOf(jsonReader.nextLong());
                }
                continue;
            }
            // Unknown keys are skipped. A repeated key keeps its last value.
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        return new LockStatus(str, l);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LockStatus lockStatus) throws IOException {
        if (lockStatus == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("lockoutStatus");
        jsonWriter.value(lockStatus.getLockoutStatus());
        jsonWriter.name("lockoutEndTime");
        // The Long goes to JsonWriter.value(Number), so a null end time is written as a JSON null.
        jsonWriter.value(lockStatus.getLockoutEndTime());
        jsonWriter.endObject();
    }

    /**
     * Left empty, because this adapter reads and writes only primitives and never looks up another
     * adapter.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
    }
}
