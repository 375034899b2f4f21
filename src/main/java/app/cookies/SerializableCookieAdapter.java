/*
 * Converts SerializableCookie to and from a JSON object by hand, with one named property per
 * field. toJson writes the nine fields in a fixed order. fromJson accepts them in any order, skips
 * unknown names, and throws an IOException naming the first missing field in field order. A JSON
 * null on either side maps to a null cookie.
 */
package app.cookies;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import app.json.adapter.JsonAdapterBase;

public class SerializableCookieAdapter extends JsonAdapterBase<SerializableCookie> {

    public SerializableCookieAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, SerializableCookie value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("name");
        writer.value(value.getName());
        writer.name("value");
        writer.value(value.getValue());
        // Written as a JSON number, the same millisecond value that toCookie compares with
        // System.currentTimeMillis.
        writer.name("expiresAt");
        writer.value(value.getExpiresAt());
        writer.name("domain");
        writer.value(value.getDomain());
        writer.name("path");
        writer.value(value.getPath());
        writer.name("secure");
        writer.value(value.getSecure());
        writer.name("httpOnly");
        writer.value(value.getHttpOnly());
        writer.name("persistent");
        writer.value(value.getPersistent());
        writer.name("hostOnly");
        writer.value(value.getHostOnly());
        writer.endObject();
    }

    @Override
    public SerializableCookie fromJson(JsonReader reader) throws IOException {
        // A JSON null is consumed and returned as null, so it never reaches the missing-field
        // checks below.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }


        // The boxed locals start as null so that a missing property can be told apart from false
        // or 0.
        String name = null;
        String value = null;
        Long expiresAt = null;
        String domain = null;
        String path = null;
        Boolean secure = null;
        Boolean httpOnly = null;
        Boolean persistent = null;
        Boolean hostOnly = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // If a name appears twice, the later value wins. Any name outside the nine is skipped,
            // so an extra property such as "comment":"x" is ignored.
            switch (reader.nextName()) {
                case "name":
                    name = reader.nextString();
                    break;
                case "value":
                    value = reader.nextString();
                    break;
                case "expiresAt":
                    expiresAt = reader.nextLong();
                    break;
                case "domain":
                    domain = reader.nextString();
                    break;
                case "path":
                    path = reader.nextString();
                    break;
                case "secure":
                    secure = reader.nextBoolean();
                    break;
                case "httpOnly":
                    httpOnly = reader.nextBoolean();
                    break;
                case "persistent":
                    persistent = reader.nextBoolean();
                    break;
                case "hostOnly":
                    hostOnly = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Checks run in field order, so an object that lacks both name and path reports only name.
        if (name == null) {
            throw new IOException("name is non-optional but was not found in the json");
        }
        if (value == null) {
            throw new IOException("value is non-optional but was not found in the json");
        }
        if (expiresAt == null) {
            throw new IOException("expiresAt is non-optional but was not found in the json");
        }
        if (domain == null) {
            throw new IOException("domain is non-optional but was not found in the json");
        }
        if (path == null) {
            throw new IOException("path is non-optional but was not found in the json");
        }
        if (secure == null) {
            throw new IOException("secure is non-optional but was not found in the json");
        }
        if (httpOnly == null) {
            throw new IOException("httpOnly is non-optional but was not found in the json");
        }
        if (persistent == null) {
            throw new IOException("persistent is non-optional but was not found in the json");
        }
        if (hostOnly == null) {
            throw new IOException("hostOnly is non-optional but was not found in the json");
        }
        // Every boxed value is non-null by now, so unboxing them into the constructor cannot
        // throw.
        return new SerializableCookie(name, value, expiresAt, domain, path, secure, httpOnly, persistent, hostOnly);
    }

    /**
     * Nothing is delegated to other adapters, so the Moshi instance is not kept.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
        // do nothing
    }
}
