/*
 * Converts a VodRecommendation to and from a JSON object with "mediaGroup" and "mediaItem"
 * members. Each member is passed to the adapter the injected Moshi returns for DetailMedia or
 * MediaItem. Reading accepts missing, unknown or repeated keys: absent members stay null, unknown
 * ones are skipped, and a repeated one keeps its last value.
 */
package app.recommendation.model;

import app.media.detail.DetailMedia;
import app.image.MediaItem;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class VodRecommendationAdapter extends JsonAdapterBase<VodRecommendation> {


    public VodRecommendationAdapter(Factory factory, final Type annotatedType) {
        super(factory, annotatedType);
    }

    /**
     * Required before either conversion, because both call moshi.adapter on every invocation
     * without caching the result.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, VodRecommendation value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();

            writer.name("mediaGroup");

            // This adapter comes from Moshi, so any adapter registered there for DetailMedia
            // shapes this output.
            JsonAdapter mediaGroupAdapter = moshi.adapter(DetailMedia.class);

            mediaGroupAdapter.toJson(writer, value.getMediaGroup());

            writer.name("mediaItem");

            JsonAdapter mediaItemAdapter = moshi.adapter(MediaItem.class);

            mediaItemAdapter.toJson(writer, value.getMediaItem());

            writer.endObject();

        }
    }

    @Override
    public VodRecommendation fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // nextNull consumes the null token and returns null, so a JSON null maps to a null
            // recommendation.
            return (VodRecommendation) reader.nextNull();
        } else {
            reader.beginObject();

            DetailMedia mediaGroup = null;
            MediaItem mediaItem = null;
            while (reader.hasNext()) {
                String jsonName = reader.nextName();
                // Names are first routed by hash and then confirmed with equals. A "mediaGroup"
                // mismatch is skipped in place, and a "mediaItem" mismatch falls into default.
                switch (jsonName.hashCode()) {
                    case 1917641979:
                        if (jsonName.equals("mediaGroup")) {
                            JsonAdapter mediaGroupAdapter = moshi.adapter(DetailMedia.class);

                            mediaGroup = (DetailMedia) mediaGroupAdapter.fromJson(reader);
                            break;
                        }
                        reader.skipValue();
                        break;
                    case 2140130583:
                        if (jsonName.equals("mediaItem")) {
                            JsonAdapter mediaItemAdapter = moshi.adapter(MediaItem.class);

                            mediaItem = (MediaItem) mediaItemAdapter.fromJson(reader);
                            break;
                        }
                    default:
                        reader.skipValue();
                }
            }

            // endObject consumes the closing brace, which leaves the caller's reader positioned
            // after this object.
            reader.endObject();
            return new VodRecommendation(mediaGroup, mediaItem);
        }
    }

    public Moshi moshi;
}
