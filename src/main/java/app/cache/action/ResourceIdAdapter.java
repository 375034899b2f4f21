/*
 * Converts ResourceId to and from a JSON object with the keys mediaGroupId and listingId. No other
 * adapters are involved, so this adapter needs no Moshi instance.
 */
package app.cache.action;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class ResourceIdAdapter extends JsonAdapterBase<ResourceId> {
    public ResourceIdAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter out, ResourceId value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("mediaGroupId");
        out.value(value.getMediaGroupId());
        out.name("listingId");
        out.value(value.getListingId());
        out.endObject();
    }

    @Override
    public ResourceId fromJson(JsonReader in) throws IOException {
        // A top-level JSON null is read back as a null ResourceId.
        if (in.peek() == JsonReader.Token.NULL) {
            return in.nextNull();
        }
        in.beginObject();
        String mediaGroupId = null;
        String listingId = null;
        // Unknown keys are skipped. A repeated key keeps its last value.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "mediaGroupId":
                    mediaGroupId = (in.peek() == JsonReader.Token.NULL) ? (String) in.nextNull() : in.nextString();
                    break;
                case "listingId":
                    listingId = (in.peek() == JsonReader.Token.NULL) ? (String) in.nextNull() : in.nextString();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Neither key is required, so an empty object {} yields a ResourceId with both ids null.
        return new ResourceId(mediaGroupId, listingId);
    }

    // This adapter uses no nested adapters, so the Moshi instance is not kept.
    @Override
    public final void setMoshi(Moshi moshi) {
    }
}
