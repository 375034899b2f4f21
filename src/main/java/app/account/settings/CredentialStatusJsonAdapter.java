/*
 * Converts CredentialStatus to and from a JSON object with the keys profilePin, adultPin,
 * parentalPin and password. Each value is handed to the LockStatus adapter obtained from the
 * injected Moshi instance. setMoshi must run before fromJson or toJson, because both methods look
 * up adapters through the moshi field. Any key the adapter does not know is skipped.
 */
package app.account.settings;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class CredentialStatusJsonAdapter extends JsonAdapterBase<CredentialStatus> {
    /**
     * Stays null until setMoshi assigns it. Both conversion methods dereference it on every nested
     * value.
     */
    public Moshi moshi;

    public CredentialStatusJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public CredentialStatus fromJson(JsonReader jsonReader) throws IOException {
        // A JSON null consumes the token and yields a null CredentialStatus instead of an object.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (CredentialStatus) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        LockStatus profilePin = null;
        LockStatus adultPin = null;
        LockStatus parentalPin = null;
        LockStatus password = null;
        // Unknown keys fall through the switch to skipValue, which keeps the reader aligned with
        // the next name. If a key repeats, its last occurrence wins. A key that never appears
        // leaves its slot null.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "adultPin":
                    adultPin = (LockStatus) this.moshi.adapter(LockStatus.class).fromJson(jsonReader);
                    continue;
                case "password":
                    password = (LockStatus) this.moshi.adapter(LockStatus.class).fromJson(jsonReader);
                    continue;
                case "parentalPin":
                    parentalPin = (LockStatus) this.moshi.adapter(LockStatus.class).fromJson(jsonReader);
                    continue;
                case "profilePin":
                    profilePin = (LockStatus) this.moshi.adapter(LockStatus.class).fromJson(jsonReader);
                    continue;
                default:
                    break;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // Arguments follow the constructor's order (profilePin, adultPin, parentalPin, password),
        // not the order the keys are read in.
        return new CredentialStatus(profilePin, adultPin, parentalPin, password);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CredentialStatus credentialStatus) throws IOException {
        if (credentialStatus == null) {
            jsonWriter.nullValue();
            return;
        }
        // Writes all four keys in a fixed order. Null slots are passed to the nested adapter as
        // null values.
        jsonWriter.beginObject();
        jsonWriter.name("profilePin");
        this.moshi.adapter(LockStatus.class).toJson(jsonWriter, credentialStatus.getProfilePin());
        jsonWriter.name("adultPin");
        this.moshi.adapter(LockStatus.class).toJson(jsonWriter, credentialStatus.getAdultPin());
        jsonWriter.name("parentalPin");
        this.moshi.adapter(LockStatus.class).toJson(jsonWriter, credentialStatus.getParentalPin());
        jsonWriter.name("password");
        this.moshi.adapter(LockStatus.class).toJson(jsonWriter, credentialStatus.getPassword());
        jsonWriter.endObject();
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
