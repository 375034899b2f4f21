/*
 * Reads a SpotEntry from a JSON object by hand, skipping unknown keys. It requires startTime,
 * endTime, assetType and images, while deeplinkUrl may be absent or null. Images are decoded with
 * the Image list adapter from the stored Moshi instance, and writing is handed to the next Moshi
 * adapter for the type. Both uses mean setMoshi must run first.
 */
package app.cache.spot;

import app.guide.model.Image;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class SpotEntryAdapter extends JsonAdapterBase<SpotEntry>{
    /**
     * Null until setMoshi is called. Both writing and image decoding depend on it.
     */
    public Moshi moshi;

    public SpotEntryAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    // Writing is delegated to the next adapter Moshi has for this type.
    @Override
    public void toJson(JsonWriter out, SpotEntry value) throws IOException {
        // Skipping this adapter's factory in nextAdapter prevents the write from recursing into
        // this same adapter.
        moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS)
                .toJson(out, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public SpotEntry fromJson(JsonReader in) throws IOException {
        if (in.peek() == JsonReader.Token.NULL) {
            return in.nextNull();
        }
        in.beginObject();
        Long startTime = null;
        Long endTime = null;
        String assetType = null;
        List<Image> images = null;
        String deeplinkUrl = null;
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "startTime":
                    // There is no null check on startTime, endTime or assetType, so a JSON null
                    // for any of them throws from the reader instead of reaching the missing-key
                    // checks.
                    startTime = in.nextLong();
                    break;
                case "endTime":
                    endTime = in.nextLong();
                    break;
                case "assetType":
                    assetType = in.nextString();
                    break;
                case "images":
                    images = (List<Image>) this.moshi.adapter(Types.newParameterizedType(List.class, Image.class)).fromJson(in);
                    break;
                case "deeplinkUrl":
                    deeplinkUrl = (in.peek() == JsonReader.Token.NULL) ? (String) in.nextNull() : in.nextString();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The checks run after the object is consumed, in field order, so only the first absent
        // key is reported.
        if (startTime == null) {
            throw new IOException("startTime is non-optional but was not found in the json");
        }
        if (endTime == null) {
            throw new IOException("endTime is non-optional but was not found in the json");
        }
        if (assetType == null) {
            throw new IOException("assetType is non-optional but was not found in the json");
        }
        // Also fails when the images value was JSON null, because the list adapter's result is
        // what lands in this variable.
        if (images == null) {
            throw new IOException("images is non-optional but was not found in the json");
        }
        // The boxed times are unboxed here, which is safe only because the checks above ruled out
        // null.
        return new SpotEntry(startTime, endTime, assetType, images, deeplinkUrl);
    }
}
