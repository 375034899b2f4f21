/*
 * Reads and writes PurchaseSettings as a JSON object with the boolean keys restricted and
 * isDefault. It needs no nested adapters, so setMoshi ignores its argument. Both keys are required
 * when reading, and unknown keys are skipped.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class PurchaseSettingsJsonAdapter extends JsonAdapterBase<PurchaseSettings> {

    @Override
    public final void setMoshi(Moshi moshi) {
    }

    public PurchaseSettingsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, PurchaseSettings dataClass) throws IOException {
        if (dataClass == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("restricted");
        writer.value(dataClass.isRestricted());
        writer.name("isDefault");
        writer.value(dataClass.isDefault());
        writer.endObject();
    }

    @Override
    public PurchaseSettings fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (PurchaseSettings) reader.nextNull();
        }
        reader.beginObject();
        // Boxed Boolean so that null can mean the key was not seen, which a primitive false could
        // not express.
        Boolean restricted = null;
        Boolean isDefault = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A name is first compared by hashCode against a constant and only then with equals.
            // It is taken only when both its hash and its text match the branch, and anything else
            // has its value skipped. A repeated key overwrites the earlier value.
            int hashCode = name.hashCode();
            if (hashCode != -1297282981) {
                if (hashCode != 965025207 || !name.equals("isDefault")) {
                    reader.skipValue();
                } else {
                    isDefault = reader.nextBoolean();
                }
            } else if (name.equals("restricted")) {
                restricted = reader.nextBoolean();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing restricted is reported before missing isDefault, so an object lacking both
        // yields the restricted message. Unboxing into the constructor is reached only after both
        // null checks pass.
        if (restricted != null) {
            if (isDefault != null) {
                return new PurchaseSettings(restricted, isDefault);
            }
            throw new IOException("isDefault is non-optional but was not found in the json");
        }
        throw new IOException("restricted is non-optional but was not found in the json");
    }
}
