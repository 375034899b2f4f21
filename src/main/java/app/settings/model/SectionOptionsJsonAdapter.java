/*
 * Converts SectionOptions to and from a JSON object with keys has_player, alternative_jalreto_uri,
 * max_items and codFeedId. Both directions handle the four scalar fields directly, with no nested
 * adapters. toJson writes the same keys that fromJson reads, so a value survives a round trip. No
 * key is required, and absent ones stay null.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class SectionOptionsJsonAdapter extends JsonAdapterBase<SectionOptions> {

    public SectionOptionsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    /**
     * The Moshi instance is not kept here, since neither direction looks up another adapter.
     */
    @Override
    public final void setMoshi(Moshi moshi) {

    }

    @Override
    public void toJson(JsonWriter writer, SectionOptions value) throws IOException {
        if (value != null) {
            writer.beginObject();
            writer.name("has_player");
            // The boxed Boolean and Integer go to JsonWriter's nullable overloads, so a null field
            // is passed on as JSON null rather than throwing.
            writer.value(value.getHasPlayer());
            writer.name("alternative_jalreto_uri");
            writer.value(value.getAlternativeJalretoUri());
            writer.name("max_items");
            writer.value(value.getMaxItems());
            writer.name("codFeedId");
            writer.value(value.getCodFeedId());
            writer.endObject();
        } else {
            writer.nullValue();
        }

    }

    @Override
    public SectionOptions fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        Boolean hasPlayer = null;
        String alternativeJalretoUri = null;
        Integer maxItems = null;
        String codFeedId = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "has_player":
                    // nextBoolean accepts only true or false; a quoted "true" or a number makes it
                    // throw.
                    hasPlayer = reader.peek() != JsonReader.Token.NULL ? reader.nextBoolean() : reader.nextNull();
                    break;
                case "alternative_jalreto_uri":
                    alternativeJalretoUri = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : reader.nextNull();
                    break;
                case "max_items":
                    // An exact int is required: 10 is stored, while 10.5 or a value past the int
                    // range makes nextInt throw.
                    maxItems = reader.peek() != JsonReader.Token.NULL ? reader.nextInt() : reader.nextNull();
                    break;
                case "codFeedId":
                    codFeedId = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : reader.nextNull();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        return new SectionOptions(hasPlayer, alternativeJalretoUri, maxItems, codFeedId);
    }
}
