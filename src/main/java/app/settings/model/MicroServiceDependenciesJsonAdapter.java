/*
 * Reads MicroServiceDependencies from a JSON object keyed by service name, and leaves writing to
 * the next adapter after this factory in Moshi's chain. Each recognised key's value is parsed by
 * the Link or VirtualProfilesConfig adapter from the shared Moshi instance, so setMoshi must run
 * before either direction. No key is required: anything missing stays null and the result is built
 * anyway.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class MicroServiceDependenciesJsonAdapter extends JsonAdapterBase<MicroServiceDependencies> {

    public Moshi moshi;

    public MicroServiceDependenciesJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, MicroServiceDependencies value) throws IOException {
        // Serialization is left to the next adapter in the Moshi chain.
        moshi.nextAdapter(factory, type, JsonAdapterBase.ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public MicroServiceDependencies fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        // All seven locals start null, so an empty object {} produces a bundle with every entry
        // null.
        Link thumbService = null;
        VirtualProfilesConfig personalizationService = null;
        Link downloadPolicyService = null;
        Link discoveryService = null;
        Link watchlistService = null;
        Link bookmarkService = null;
        Link continueWatchingService = null;

        while (reader.hasNext()) {
            String name = reader.nextName();

            switch (name) {
                case "thumbnailService":
                    // A repeated key parses again and replaces the earlier value, so the last
                    // occurrence wins.
                    thumbService = moshi.adapter(Link.class).fromJson(reader);
                    break;
                case "personalizationService":
                    // This is the only key parsed as VirtualProfilesConfig; the other six all go
                    // through the Link adapter.
                    personalizationService = moshi.adapter(VirtualProfilesConfig.class).fromJson(reader);
                    break;
                case "downloadPolicyService":
                    downloadPolicyService = moshi.adapter(Link.class).fromJson(reader);
                    break;
                case "discoveryService":
                    discoveryService = moshi.adapter(Link.class).fromJson(reader);
                    break;
                case "watchlistService":
                    watchlistService = moshi.adapter(Link.class).fromJson(reader);
                    break;
                case "bookmarkService":
                    bookmarkService = moshi.adapter(Link.class).fromJson(reader);
                    break;
                case "continueWatchingService":
                    continueWatchingService = moshi.adapter(Link.class).fromJson(reader);
                    break;
                default:
                    // Unrecognised keys, including ones that differ only in case, are skipped with
                    // their whole value, so the loop stays on the next name.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Arguments follow the constructor's order, with the VirtualProfilesConfig in second
        // place.
        return new MicroServiceDependencies(thumbService, personalizationService, downloadPolicyService, discoveryService, watchlistService, bookmarkService, continueWatchingService);
    }
}
