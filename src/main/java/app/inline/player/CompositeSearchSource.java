/*
 * Picks one of two search back ends on each call, based on the settings fetched from the cache. An
 * OESP version of 3 goes to the StreamResolver, and any other value goes to SearchResultMapper.
 * Both are held as dagger Lazy, so neither is obtained until a call selects it.
 */
package app.inline.player;

import android.content.Context;

import app.jalreto.SettingsCache;
import app.settings.model.Settings;

import dagger.Lazy;

import java.util.List;

public final class CompositeSearchSource implements SearchResultSource {
    public final SettingsCache configuration;

    public final Lazy<StreamResolver> tvSource;
    public final Lazy<SearchResultMapper> movieSource;

    public CompositeSearchSource(SettingsCache configuration, Lazy<StreamResolver> tvSource, Lazy<SearchResultMapper> movieSource) {
        this.configuration = configuration;
        this.tvSource = tvSource;
        this.movieSource = movieSource;
    }

    @Override // SearchResultSource
    public List<SearchResult> search(final Context context, final String query, final Integer resultCount) {
        // Waits synchronously on the settings result, passing 30000 as the limit.
        Settings config = (Settings) this.configuration.getSettings().get(30000L);
        if (config.getOespVersion() == 3) {
            // resultCount is not passed on this branch.
            return this.tvSource.get().resolveStreams(context, query, config);
        }
        return this.movieSource.get().search(query, config, resultCount);
    }
}
