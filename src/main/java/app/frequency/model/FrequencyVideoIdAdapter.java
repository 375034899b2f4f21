/*
 * Reads a JSON object with a required video_id into FrequencyVideoId by hand. Writing is passed
 * through the bound Moshi to the next adapter after this factory.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyVideoIdAdapter extends JsonAdapterBase<FrequencyVideoId> {

    /**
     * Bound by setMoshi. toJson dereferences it, so writing needs that call first; fromJson does
     * not use it.
     */
    public Moshi __$moshi;

    @Override
    public void toJson(JsonWriter w, FrequencyVideoId p) throws IOException {
        __$moshi.<FrequencyVideoId>nextAdapter(factory, type, NO_ANNOTATIONS).toJson(w, p);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        __$moshi = moshi;
    }

    public  FrequencyVideoId fromJson(JsonReader r) throws IOException {
        if(r.peek() == JsonReader.Token.NULL) {
            return r.nextNull();
        } else {
            r.beginObject();

            String videoId = null;

            while(r.hasNext()) {
                String nextName = r.nextName();
                // A hash match still needs equals. If equals fails, control falls through to
                // default and the value is skipped, as it is for every other key.
                switch(nextName.hashCode()) {
                    case 1151387487:
                        if(nextName.equals("video_id")) {
                            videoId = r.nextString();

                            break;
                        }
                    default:
                        r.skipValue();
                }
            }
            r.endObject();

            // Without video_id the read fails even when other keys are present, for example an
            // object holding only id.
            if (videoId == null) {
                throw new IOException("video_id is non-optional but was not found in the json");
            }
            return new FrequencyVideoId(videoId);
        }
    }

    public FrequencyVideoIdAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
