/*
 * Converts FrequencyChannel to and from JSON by hand. Writing emits every property, nulls
 * included, plus an "id" taken from getKey on the base type. Reading collects each known key into
 * a local, skips the rest, and builds the channel only if channel_id, title and image_url were all
 * present. HtmlText values go through whatever adapter the Moshi instance has for HtmlText, so
 * setMoshi must run first.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import app.json2.HtmlText;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyChannelAdapter extends JsonAdapterBase<FrequencyChannel> {

    public Moshi moshi;

    public FrequencyChannelAdapter(JsonAdapter.Factory jsonAdapterFactory, Type type) {
        super(jsonAdapterFactory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyChannel frequencyChannel) throws IOException {
        // A null channel is written as JSON null rather than as an empty object.
        if (frequencyChannel == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("channel_id");
        jsonWriter.value(frequencyChannel.getChannelId());
        jsonWriter.name("title");
        // Title, short title and description each fetch the HtmlText adapter from moshi, and a
        // null optional value is passed on to that adapter as is.
        moshi.adapter(HtmlText.class).toJson(jsonWriter, frequencyChannel.getTitle());
        jsonWriter.name("short_title");
        moshi.adapter(HtmlText.class).toJson(jsonWriter, frequencyChannel.getShortTitle());
        jsonWriter.name("description");
        moshi.adapter(HtmlText.class).toJson(jsonWriter, frequencyChannel.getDescription());
        jsonWriter.name("image_url");
        jsonWriter.value(frequencyChannel.getImageUrl());
        jsonWriter.name("recommended");
        jsonWriter.value(frequencyChannel.getRecommended());
        jsonWriter.name("popularity");
        jsonWriter.value(frequencyChannel.getPopularity());
        // fromJson has no "id" case, so when this output is read back the key falls through to
        // skipValue.
        jsonWriter.name("id");
        jsonWriter.value(frequencyChannel.getKey());
        jsonWriter.endObject();
    }

    @Override
    public FrequencyChannel fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (FrequencyChannel) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        String channelId = null;
        HtmlText title = null;
        HtmlText shortTitle = null;
        HtmlText description = null;
        String imageUrl = null;
        Boolean recommended = null;
        Integer popularity = null;
        // If a key repeats, the later value wins, since each case just reassigns its local.
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "channel_id":
                    // nextString has no null check, so channel_id and image_url must be JSON
                    // strings or numbers. A JSON null there makes Moshi throw instead of counting
                    // as a missing field.
                    channelId = jsonReader.nextString();
                    continue;
                case "title":
                    title = moshi.adapter(HtmlText.class).fromJson(jsonReader);
                    continue;
                case "short_title":
                    shortTitle = moshi.adapter(HtmlText.class).fromJson(jsonReader);
                    continue;
                case "description":
                    description = moshi.adapter(HtmlText.class).fromJson(jsonReader);
                    continue;
                case "image_url":
                    imageUrl = jsonReader.nextString();
                    continue;
                case "recommended":
                    // Recommended and popularity accept an explicit JSON null, which leaves the
                    // field null, so both stay optional.
                    recommended = jsonReader.peek() == JsonReader.Token.NULL ? (Boolean) jsonReader.nextNull() : Boolean.valueOf(jsonReader.nextBoolean());
                    continue;
                case "popularity":
                    popularity = jsonReader.peek() == JsonReader.Token.NULL ? (Integer) jsonReader.nextNull() : Integer.valueOf(jsonReader.nextInt());
                    continue;
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        // Required fields are checked in the order channel_id, title, image_url, so when several
        // are missing the message names the first of these.
        if (channelId == null) {
            throw new IOException("channel_id is non-optional but was not found in the json");
        } else if (title == null) {
            throw new IOException("title is non-optional but was not found in the json");
        } else if (imageUrl != null) {
            return new FrequencyChannel(channelId, title, shortTitle, description, imageUrl, recommended, popularity);
        } else {
            throw new IOException("image_url is non-optional but was not found in the json");
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
