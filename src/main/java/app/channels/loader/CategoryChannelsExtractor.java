/*
 * Stateless function that maps a FrequencyCategoryFeed to its category list; the shared INSTANCE
 * avoids allocating one per use.
 */
package app.channels.loader;

import java.util.List;

import app.frequency.model.FrequencyCategory;
import app.frequency.model.FrequencyCategoryFeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategoryChannelsExtractor extends Lambda<List<? extends FrequencyCategory>>
        implements Function1<FrequencyCategoryFeed, List<? extends FrequencyCategory>> {
    public static final CategoryChannelsExtractor INSTANCE = new CategoryChannelsExtractor();

    public CategoryChannelsExtractor() {
        super(1);
    }

    @Override
    public final List<FrequencyCategory> invoke(FrequencyCategoryFeed frequencyCategoryFeed) {
        // Returns whatever getCategories gives; a null feed throws NullPointerException.
        return frequencyCategoryFeed.getCategories();
    }
}
