/*
 * Static setters that write collaborators straight into FeedGridActivity fields. Each method
 * writes exactly one field, so they can be called in any order, and no argument is checked, so a
 * null is stored as given.
 */
package app.feed;

import app.analytics.SectionTracker;
import app.categories.CategoriesRepository;
import app.content.mapping.MediaRepository;
import app.lifecycle2.ActivityTracker;
import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity;

public final class FeedGridActivityInjector
{
  /**
   * Field names follow the activity, not the injected type: requestDispatcher takes a
   * SectionTracker, and below contentFactory takes an ActivityTracker and sessionStore a
   * TimeProvider.
   */
  public static void injectRequestDispatcher(FeedGridActivity paramFeedGridActivity, SectionTracker paramSectionTracker)
  {
    paramFeedGridActivity.requestDispatcher = paramSectionTracker;
  }
  
  public static void injectContentFactory(FeedGridActivity paramFeedGridActivity, ActivityTracker paramActivityTracker)
  {
    paramFeedGridActivity.contentFactory = paramActivityTracker;
  }
  
  public static void injectFeedRepository(FeedGridActivity paramFeedGridActivity, CategoriesRepository paramCategoriesRepository)
  {
    paramFeedGridActivity.feedRepository = paramCategoriesRepository;
  }
  
  public static void injectMediaRepository(FeedGridActivity paramFeedGridActivity, MediaRepository paramMediaRepository)
  {
    paramFeedGridActivity.mediaRepository = paramMediaRepository;
  }
  
  public static void injectSessionStore(FeedGridActivity paramFeedGridActivity, TimeProvider paramTimeProvider)
  {
    paramFeedGridActivity.sessionStore = paramTimeProvider;
  }
}
