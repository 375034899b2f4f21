package app.categories;

import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;

import categories.CategoryPage;

import com.ralrevex.horizongo.core.webservice.CategoriesService;
import com.squareup.moshi.Moshi;

/**
 * Categories of a media feed, for the genre lanes and filters.
 */
public final class CategoriesRepository extends CachedRepository {
    public final CategoriesService categoriesService;

    public CategoriesRepository(CategoriesService categoriesService, Moshi moshi, PlaybackController controller) {
        super(moshi, controller);
        this.categoriesService = categoriesService;
    }

    /**
     * Only categories of the feed that hold current VOD are asked for, and those without any media
     * are dropped from the page.
     */
    public final ObservableFuture<CategoryPage> getCategoriesFor(String feedId) {
        return createRequest(CategoryPage.class, categoriesService.getCategories(feedId, "true"), PositiveCountFilter.INSTANCE, null);
    }
}
