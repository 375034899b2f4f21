/*
 * Reads a paged video response, holding a videos array and a page object, into
 * FrequencyPagingVideoFeed. Both parts are decoded through the bound Moshi, and the factory
 * registers this adapter for that class. Writing goes to the next adapter after this factory.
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

public class VideoPageResponseAdapter
extends JsonAdapterBase<FrequencyPagingVideoFeed> {

	public VideoPageResponseAdapter(JsonAdapter.Factory factory, Type type) {
		super(factory, type);
	}

	@Override
	public void toJson(JsonWriter jsonWriter, FrequencyPagingVideoFeed value) 
			throws IOException {
		// nextAdapter skips this factory, so writing does not re-enter this adapter.
		__$moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(jsonWriter, value);
	}

	/**
	 * Set by setMoshi(Moshi) when the factory hands this adapter out. It stays null until then, so both
	 * reading and writing need that call first.
	 */
	public Moshi __$moshi;

	@Override
	public final void setMoshi(Moshi moshi) {
		__$moshi = moshi;
	}

	@Override
	public FrequencyPagingVideoFeed fromJson(JsonReader jsonReader)
			throws IOException {
		if (jsonReader.peek() == JsonReader.Token.NULL) {
			// A JSON null gives a null feed.
			return (FrequencyPagingVideoFeed) jsonReader.nextNull();
		}

		jsonReader.beginObject();
		
		List<FrequencyVideo> videos = null;
		FrequencyPagingPage page = null;
		
		while (jsonReader.hasNext()) {
			String jsonPropertyName = jsonReader.nextName();
			switch (jsonPropertyName) {
				case "videos":
					// The parameterized type lets Moshi pick a list adapter whose elements use
					// FrequencyVideo's adapter.
					Type type_videos = Types.newParameterizedType(List.class, FrequencyVideo.class);
					videos = (List<FrequencyVideo>)__$moshi.adapter(type_videos).fromJson(jsonReader);
				break;
				
				case "page":
					page = (FrequencyPagingPage)__$moshi.adapter(FrequencyPagingPage.class).fromJson(jsonReader);
				break;
				
				default:
				// Unknown keys are skipped, and a repeated videos or page key keeps its last
				// value.
				jsonReader.skipValue();
			}
		}
		jsonReader.endObject();
		
		// videos is checked first, so an object missing both parts reports videos. An empty videos
		// array passes this check.
		if (videos == null) {
			throw new IOException("videos is non-optional but was not found in the json");
		}
		if (page == null) {
			throw new IOException("page is non-optional but was not found in the json");
		}

		return new FrequencyPagingVideoFeed(videos, page);
	}
}
