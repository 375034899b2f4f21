/*
 * Converts FrequencyChannelFeed between JSON and objects. Reading is done by hand: "channels" goes
 * to Moshi's list adapter for FrequencyChannel, and "page" goes to Moshi's FrequencyPagingPage
 * adapter. Writing is handed to the next adapter Moshi offers for the type. Both keys are
 * required, and moshi must be set with setMoshi before use.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class FrequencyChannelFeedAdapter extends JsonAdapterBase<FrequencyChannelFeed> {

    public Moshi moshi;

    public FrequencyChannelFeedAdapter(JsonAdapter.Factory jsonAdapterFactory, Type type) {
        super(jsonAdapterFactory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyChannelFeed frequencyChannelFeed) throws IOException {
        // nextAdapter passes over this adapter's factory, so serialization does not loop back into
        // this class.
        moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(jsonWriter, frequencyChannelFeed);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public FrequencyChannelFeed fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (FrequencyChannelFeed) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        List channels = null;
        FrequencyPagingPage frequencyPagingPage = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // index stays -1 for any key that is not matched; 0 means channels and 1 means page.
            // The hash tests only route to the equals check that confirms the name.
            int index = -1;
            int hashCode = nextName.hashCode();
            if (hashCode != 3433103) {
                if (hashCode == 1432626128 && nextName.equals("channels")) {
                    index = 0;
                }
            } else if (nextName.equals("page")) {
                index = 1;
            }
            if (index == 0) {
                channels = (List) moshi.adapter(Types.newParameterizedType(List.class, FrequencyChannel.class)).fromJson(jsonReader);
            } else if (index == 1) {
                frequencyPagingPage = moshi.adapter(FrequencyPagingPage.class).fromJson(jsonReader);
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // channels is checked before page, so input missing both reports channels.
        if (channels == null) {
            throw new IOException("channels is non-optional but was not found in the json");
        } else if (frequencyPagingPage != null) {
            return new FrequencyChannelFeed(channels, frequencyPagingPage);
        } else {
            throw new IOException("page is non-optional but was not found in the json");
        }
    }

}
