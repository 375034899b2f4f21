/*
 * Converts a RecommendationItem to and from a JSON object with "vod" and "listing" members. Each
 * member is passed to the adapter Moshi returns for VodRecommendation or Listing. Both members are
 * optional on read, so an absent key leaves its field null instead of failing.
 */
package app.recommendation.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.drm.status.Listing;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class RecommendationItemAdapter extends JsonAdapterBase<RecommendationItem> {


    public RecommendationItemAdapter(Factory factory, final Type annotatedType) {
        super(factory, annotatedType);
    }

    /**
     * Must be called before toJson or fromJson, because both look up member adapters through this
     * field.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, RecommendationItem value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();

            // Both names are always written, even when a getter returns null, and the member
            // adapter decides what follows each name.
            writer.name("vod");

            JsonAdapter vodAdapter = moshi.adapter(VodRecommendation.class);

            vodAdapter.toJson(writer, value.getVod());

            writer.name("listing");

            JsonAdapter listingAdapter = moshi.adapter(Listing.class);

            listingAdapter.toJson(writer, value.getListing());

            writer.endObject();

        }
    }

    @Override
    public RecommendationItem fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null yields a null item, not an empty one.
            return (RecommendationItem) reader.nextNull();
        } else {
            reader.beginObject();

            VodRecommendation vod = null;
            Listing listing = null;
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            while (reader.hasNext()) {
                String jsonName = reader.nextName();
                // A name whose hash matches but whose text does not is skipped. The "vod" branch
                // skips it directly, and the "listing" branch falls through to default.
                switch (jsonName.hashCode()) {
                    case 116939:
                        if (jsonName.equals("vod")) {
                            JsonAdapter vodAdapter = moshi.adapter(VodRecommendation.class);

                            vod = (VodRecommendation) vodAdapter.fromJson(reader);
                            break;
                        }
                        reader.skipValue();
                        break;
                    case 181975684:
                        if (jsonName.equals("listing")) {
                            JsonAdapter listingAdapter = moshi.adapter(Listing.class);

                            listing = (Listing) listingAdapter.fromJson(reader);
                            break;
                        }
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();
            return new RecommendationItem(vod, listing);
        }
    }

    public Moshi moshi;
}
