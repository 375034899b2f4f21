/*
 * Reads and writes FrequencyLimits as a JSON object with the keys max_items, is_replay and
 * expandable. Writing always emits all three keys, using JSON null for null fields. Reading
 * accepts the keys in any order, leaves absent or null ones as null and skips any other key. No
 * field is required, so {} yields an instance with all three values null.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyLimitsAdapter extends JsonAdapterBase<FrequencyLimits> {
    public FrequencyLimitsAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyLimits value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("max_items");
        // The boxed overloads of value write a JSON null when the field is null, so the key is
        // still present in the output.
        jsonWriter.value(value.getMaxItems());
        jsonWriter.name("is_replay");
        jsonWriter.value(value.getIsReplay());
        jsonWriter.name("expandable");
        jsonWriter.value(value.getExpandable());
        jsonWriter.endObject();
    }

    @Override
    public final void setMoshi(Moshi moshi) {
    }

    @Override
    public FrequencyLimits fromJson(JsonReader reader) throws IOException {
        FrequencyLimits result;
        if (reader.peek() == JsonReader.Token.NULL) {
            result = (FrequencyLimits) reader.nextNull();
        } else {
            reader.beginObject();
            Integer maxItems = null;
            Boolean isReplay = null;
            Boolean expandable = null;
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "max_items":
                        // Peeking first lets a JSON null leave the field null, where nextInt alone
                        // would throw. nextInt also rejects non-integral numbers such as 2.5.
                        maxItems = (reader.peek() == JsonReader.Token.NULL) ? reader.nextNull() :
                                Integer.valueOf(reader.nextInt());
                        break;
                    case "is_replay":
                        // Same null handling as max_items; a non-boolean value makes nextBoolean
                        // throw.
                        isReplay = (reader.peek() == JsonReader.Token.NULL) ? reader.nextNull() :
                                Boolean.valueOf(reader.nextBoolean());
                        break;
                    case "expandable":
                        expandable = (reader.peek() == JsonReader.Token.NULL) ? reader.nextNull() :
                                Boolean.valueOf(reader.nextBoolean());
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            result = new FrequencyLimits(maxItems, isReplay, expandable);
        }
        return result;
    }
}
