/*
 * Converts ProfileSettings to and from a JSON object whose six keys match the field names. Each
 * nested value goes through the adapter that the injected Moshi instance supplies for its class,
 * so setMoshi must be called before toJson or fromJson. Reading collects keys in any order, skips
 * unknown ones and then builds the object, requiring only optInSettings. Writing emits the six
 * keys in a fixed order through the getters.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class ProfileSettingsJsonAdapter extends JsonAdapterBase<ProfileSettings> {
    /**
     * Stays null until setMoshi is called, and both directions dereference it.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public ProfileSettingsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, ProfileSettings dataClass) throws IOException {
        // A null ProfileSettings is written as JSON null, not as an empty object.
        if (dataClass == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Every key is written even when its field is null, and what a null nested value produces
        // is left to that field's adapter.
        writer.name("pinSettings");
        moshi.adapter(PinSettings.class).toJson(writer, dataClass.getPinSettings());
        writer.name("parentalSettings");
        moshi.adapter(ParentalSettings.class).toJson(writer, dataClass.getParentalSettings());
        writer.name("purchaseSettings");
        moshi.adapter(PurchaseSettings.class).toJson(writer, dataClass.getPurchaseSettings());
        writer.name("termsSettings");
        moshi.adapter(TermsSettings.class).toJson(writer, dataClass.getTermsSettings());
        writer.name("locationSettings");
        moshi.adapter(LocationSettings.class).toJson(writer, dataClass.getLocationSettings());
        writer.name("optInSettings");
        moshi.adapter(OptInSettings.class).toJson(writer, dataClass.getOptInSettings());
        writer.endObject();
    }

    @Override
    public ProfileSettings fromJson(JsonReader reader) throws IOException {
        // nextNull consumes the null token and returns null; the cast only satisfies the return
        // type.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (ProfileSettings) reader.nextNull();
        }
        reader.beginObject();
        // Each field starts as null, so a key absent from the JSON leaves it null in the result.
        PinSettings pinSettings = null;
        ParentalSettings parentalSettings = null;
        PurchaseSettings purchaseSettings = null;
        TermsSettings termsSettings = null;
        LocationSettings locationSettings = null;
        OptInSettings optInSettings = null;
        while (reader.hasNext()) {
            // A repeated key is decoded again, and the later value replaces the earlier one.
            switch (reader.nextName()) {
                case "locationSettings":
                    locationSettings = moshi.adapter(LocationSettings.class).fromJson(reader);
                    continue;
                case "optInSettings":
                    optInSettings = moshi.adapter(OptInSettings.class).fromJson(reader);
                    continue;
                case "parentalSettings":
                    parentalSettings = moshi.adapter(ParentalSettings.class).fromJson(reader);
                    continue;
                case "pinSettings":
                    pinSettings = moshi.adapter(PinSettings.class).fromJson(reader);
                    continue;
                case "purchaseSettings":
                    purchaseSettings = moshi.adapter(PurchaseSettings.class).fromJson(reader);
                    continue;
                case "termsSettings":
                    termsSettings = moshi.adapter(TermsSettings.class).fromJson(reader);
                    continue;
            }
            // Reached only for names that no case matched, since every case ends with continue.
            // Skipping the unread value keeps the reader positioned at the next name.
            reader.skipValue();
        }
        reader.endObject();
        // Only optInSettings is required, and the other five may be absent. The check runs after
        // endObject, so the whole object is consumed before the IOException. The exception also
        // fires when the nested adapter returned null.
        if (optInSettings != null) {
            return new ProfileSettings(pinSettings, parentalSettings, purchaseSettings, termsSettings, locationSettings, optInSettings);
        }
        throw new IOException("optInSettings is non-optional but was not found in the json");
    }
}
