package app.home;

import app.analytics.SectionTracker;

import app.listing.manager.ListingStore;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import dagger.MembersInjector;

/**
 * Static setters that write dependencies straight into MainActivity fields. Each method's name
 * differs from the field it fills: injectNavigator sets listingStore, and injectPresenter sets
 * sectionTracker.
 */
public final class MainActivityInjector
{
  public static void injectNavigator(MainActivity activity, ListingStore listingStore)
  {
    activity.listingStore = listingStore;
  }
  
  public static void injectPresenter(MainActivity activity, SectionTracker sectionTracker)
  {
    activity.sectionTracker = sectionTracker;
  }
}
