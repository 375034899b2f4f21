/*
 * Subcomponent whose AndroidInjector.Builder takes a FeedGridActivity instance and builds its
 * members injector.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FeedGridActivityInjector extends AndroidInjector<FeedGridActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FeedGridActivity>{}
}
