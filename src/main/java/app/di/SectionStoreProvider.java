/*
 * Dagger factory for SectionStore, built by AnalyticsModule.provideSectionStore from an
 * AnalyticsConfig and two SectionTracker values. Each input is resolved only when get() runs, and
 * a null result becomes a NullPointerException.
 */
package app.di;

import javax.inject.Provider;

import app.analytics.SectionTracker;
import app.analytics.config.AnalyticsConfig;
import app.analytics.section.SectionStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SectionStoreProvider implements Factory<SectionStore> {
  private final AnalyticsModule module;
  private final Provider<AnalyticsConfig> configProvider;
  private final Provider<SectionTracker> firstTrackerProvider;
  private final Provider<SectionTracker> secondTrackerProvider;

  public SectionStoreProvider(AnalyticsModule module, Provider<AnalyticsConfig> configProvider,
      Provider<SectionTracker> firstTrackerProvider, Provider<SectionTracker> secondTrackerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.firstTrackerProvider = firstTrackerProvider;
    this.secondTrackerProvider = secondTrackerProvider;
  }

  @Override
  public SectionStore get() {
    // The two tracker providers are separate fields and are passed in the positions they were
    // given to the constructor, first then second; swapping them at construction swaps their roles
    // in the store.
    return provideSectionStore(module, configProvider.get(), firstTrackerProvider.get(), secondTrackerProvider.get());
  }

  public static SectionStore provideSectionStore(AnalyticsModule module, AnalyticsConfig config,
      SectionTracker firstTracker, SectionTracker secondTracker) {
    return Preconditions.checkNotNull(module.provideSectionStore(config, firstTracker, secondTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
