/*
 * Maps each model class to one prebuilt adapter and hands that adapter to Moshi on request, after
 * binding it to the requesting Moshi. The adapters receive this factory so that their toJson can
 * call nextAdapter past it. Each adapter is a single shared instance, so its bound Moshi is
 * whichever one last called create for that type.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FrequencyJsonAdapterFactory implements JsonAdapter.Factory {

    /**
     * Keys are raw Class objects, so only exact class lookups match. A parameterized type such as
     * a List of videos is not found here and falls to other factories.
     */
    public final Map<Type, JsonAdapterBase<?>> adaptersByType = new HashMap<>();

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi moshi) {
        // The lookup uses only the type and does not consult the annotation set, so an annotated
        // request for a registered class gets the same adapter.
        JsonAdapterBase<?> jsonAdapter = adaptersByType.get(type);
        if (jsonAdapter != null) {
            // Binding happens on every lookup, before the adapter is returned, because the
            // adapters read their Moshi field when they parse nested values.
            jsonAdapter.setMoshi(moshi);

            return jsonAdapter;
        }

        // Returning null tells Moshi to try its next factory for this type.
        return null;
    }

    /**
     * Each adapter is created once here with this factory and the class it serves. Putting a
     * second adapter under the same class would replace the first.
     */
    public FrequencyJsonAdapterFactory() {
        adaptersByType.put(FrequencySession.class,
                new FrequencySessionAdapter(this, FrequencySession.class));

        adaptersByType.put(FrequencyToken.class,
                new FrequencyTokenAdapter(this, FrequencyToken.class));

        adaptersByType.put(FrequencyLoginBody.class,
                new FrequencyLoginBodyAdapter(this, FrequencyLoginBody.class));

        adaptersByType.put(FrequencyRefreshBody.class,
                new FrequencyRefreshBodyAdapter(this, FrequencyRefreshBody.class));

        adaptersByType.put(FrequencyConfig.class,
                new FrequencyConfigAdapter(this, FrequencyConfig.class));

        adaptersByType.put(FrequencyContentItem.class,
                new FrequencyContentItemAdapter(this, FrequencyContentItem.class));

        adaptersByType.put(FrequencyPage.class,
                new FrequencyPageJsonAdapter(this, FrequencyPage.class));

        adaptersByType.put(FrequencyChannel.class,
                new FrequencyChannelAdapter(this, FrequencyChannel.class));

        adaptersByType.put(FrequencyVideo.class,
                new FrequencyVideoAdapter(this, FrequencyVideo.class));

        adaptersByType.put(FrequencyCategory.class,
                new FrequencyCategoryAdapter(this, FrequencyCategory.class));

        adaptersByType.put(FrequencyVideoFeed.class,
                new FrequencyVideoFeedAdapter(this, FrequencyVideoFeed.class));

        adaptersByType.put(FrequencyPagingVideoFeed.class,
                new VideoPageResponseAdapter(this, FrequencyPagingVideoFeed.class));

        adaptersByType.put(FrequencyCategoryFeed.class,
                new FrequencyCategoryFeedAdapter(this, FrequencyCategoryFeed.class));

        adaptersByType.put(FrequencyOptInSettings.class,
                new OptInAdapter(this, FrequencyOptInSettings.class));

        adaptersByType.put(FrequencyChannelFeed.class,
                new FrequencyChannelFeedAdapter(this, FrequencyChannelFeed.class));

        adaptersByType.put(FrequencyGenre.class,
                new FrequencyGenreAdapter(this, FrequencyGenre.class));

        adaptersByType.put(FrequencyChannelMetadata.class,
                new FrequencyChannelMetadataAdapter(this, FrequencyChannelMetadata.class));

        adaptersByType.put(FrequencyPagingPage.class,
                new FrequencyPagingPageJsonAdapter(this, FrequencyPagingPage.class));

        adaptersByType.put(FrequencyVideoId.class,
                new FrequencyVideoIdAdapter(this, FrequencyVideoId.class));

        adaptersByType.put(FrequencyChannelId.class,
                new FrequencyChannelIdAdapter(this, FrequencyChannelId.class));
    }
}
