/*
 * Builds FrequencyVideo from a JSON object by hand. Plain strings and the duration are read
 * directly; title and description go through the HtmlText adapter, channel through the
 * FrequencyChannel adapter and date_publish through the Date adapter, all taken from the bound
 * Moshi. Writing is passed to the next adapter after this factory. Every field except channel must
 * be present, so a missing channel just yields a null channel.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json2.HtmlText;
import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class FrequencyVideoAdapter extends JsonAdapterBase<FrequencyVideo> {

    /**
     * Set through setMoshi(Moshi) by the factory. fromJson needs it for HtmlText, FrequencyChannel and
     * Date.
     */
    public Moshi moshi;

    public void toJson(JsonWriter out, FrequencyVideo video) throws IOException {
        // nextAdapter skips this factory, so writing does not come back here. The written shape is
        // set by that next adapter, not by the key names read below.
        moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(out, video);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public FrequencyVideo fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null yields a null video.
            return reader.nextNull();
        }

        reader.beginObject();

        String source = null;
        String imageUrl = null;
        String mediaUrl = null;
        Date datePublished = null;
        String videoId = null;
        Long duration = null;
        String resolution = null;
        HtmlText title = null;
        String mediaType = null;
        HtmlText description = null;
        FrequencyChannel channel = null;

        //
        // Reads the JSON object in a streaming manner.
        //
        while (reader.hasNext()) {
            // Keys are matched exactly and case-sensitively. An unknown key has its value skipped,
            // and a repeated key keeps its last value.
            switch (reader.nextName()) {
                case "video_id":
                    videoId = reader.nextString();
                    break;
                case "title":
                    title = moshi.adapter(HtmlText.class).fromJson(reader);
                    break;
                case "channel":
                    channel = moshi.adapter(FrequencyChannel.class).fromJson(reader);
                    break;
                case "resolution":
                    resolution = reader.nextString();
                    break;
                case "media_type":
                    mediaType = reader.nextString();
                    break;
                case "description":
                    description = moshi.adapter(HtmlText.class).fromJson(reader);
                    break;
                case "duration":
                    // nextLong throws if the value is not a number that fits exactly in a long,
                    // such as 12.5.
                    duration = reader.nextLong();
                    break;
                case "source":
                    source = reader.nextString();
                    break;
                case "image_url":
                    imageUrl = reader.nextString();
                    break;
                case "media_url":
                    mediaUrl = reader.nextString();
                    break;
                case "date_publish": {
                    // The date format is decided by the Date adapter the bound Moshi resolves, not
                    // here.
                    datePublished = moshi.adapter(Date.class).fromJson(reader);
                    break;
                }
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // Checks run in this order and stop at the first gap. For example, an object with only
        // video_id and title fails with the resolution message.
        if (videoId == null) {
            throw new IOException("video_id is non-optional but was not found in the json");
        }
        if (title == null) {
            throw new IOException("title is non-optional but was not found in the json");
        }
        if (resolution == null) {
            throw new IOException("resolution is non-optional but was not found in the json");
        }
        if (mediaType == null) {
            throw new IOException("media_type is non-optional but was not found in the json");
        }
        if (description == null) {
            throw new IOException("description is non-optional but was not found in the json");
        }
        if (duration == null) {
            throw new IOException("duration is non-optional but was not found in the json");
        }
        if (source == null) {
            throw new IOException("source is non-optional but was not found in the json");
        }
        if (imageUrl == null) {
            throw new IOException("image_url is non-optional but was not found in the json");
        }
        if (mediaUrl == null) {
            throw new IOException("media_url is non-optional but was not found in the json");
        }
        if (datePublished == null) {
            throw new IOException("date_publish is non-optional but was not found in the json");
        }

        // channel is passed unchecked, so it may be null here while every other argument is
        // non-null.
        return new FrequencyVideo(videoId, title, channel, resolution, mediaType,
                description, duration, source, imageUrl, mediaUrl, datePublished);
    }

    public FrequencyVideoAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
