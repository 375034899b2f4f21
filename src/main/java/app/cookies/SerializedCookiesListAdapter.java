/*
 * Converts SerializedCookiesList to and from a JSON object with one property, "cookies". Its array
 * is handled by the List<SerializableCookie> adapter from the Moshi passed to setMoshi. setMoshi
 * must run before toJson or fromJson, because both look up that list adapter on every call.
 */
package app.cookies;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import app.json.adapter.JsonAdapterBase;

public class SerializedCookiesListAdapter extends JsonAdapterBase<SerializedCookiesList> {

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public SerializedCookiesListAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    /**
     * Stays null until setMoshi is called.
     */
    public Moshi moshi;

    @Override
    public void toJson(JsonWriter writer, SerializedCookiesList value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("cookies");
        JsonAdapter<List<SerializableCookie>> propertyAdapter = moshi.adapter(Types.newParameterizedType(List.class, SerializableCookie.class));
        propertyAdapter.toJson(writer, value.getCookies());
        writer.endObject();
    }

    @Override
    public SerializedCookiesList fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        List<SerializableCookie> cookies = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "cookies":
                    JsonAdapter<List<SerializableCookie>> propertyAdapter = moshi.adapter(Types.newParameterizedType(List.class, SerializableCookie.class));

                    cookies = propertyAdapter.fromJson(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // An object without "cookies" fails here, while "cookies":[] still yields a list.
        if (cookies == null) {
            throw new IOException("cookies is non-optional but was not found in the json");
        }
        return new SerializedCookiesList(cookies);
    }
}
