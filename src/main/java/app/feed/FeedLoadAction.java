/*
 * No-argument callback that fills the feed grid on a FeedGridActivity. It sets the activity's
 * skip-collate flag first, then has the selection helper bind the poster grid into the actions
 * recycler view using the feed id and both keys, then points the actions binding at the helper's
 * page state and turns its loading indicator off.
 */
package app.feed;

import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedLoadAction
  extends Lambda
  implements Function0
{
  public final FeedGridActivity activity;
  
  public FeedLoadAction(FeedGridActivity paramFeedGridActivity)
  {
    super(0);
    activity = paramFeedGridActivity;
  }
  
  @Override
  public Object invoke()
  {
    loadFeed();
    return Unit.INSTANCE;
  }
  
  public final void loadFeed()
  {
    FeedGridActivity.setSkipCollate(activity, true);
    FeedGridActivity.getSelectionHelper(activity).bindPosterGrid(FeedGridActivity.getFeedId(activity), null, null, FeedGridActivity.getSecondaryKey(activity), FeedGridActivity.getPrimaryKey(activity), FeedGridActivity.getBinding(activity).actions.recyclerView, FeedGridActivity.getSelectionListener(activity), activity);
    FeedGridActivity.getBinding(activity).actions.setViewModel(FeedGridActivity.getSelectionHelper(activity).getPageState());
    FeedGridActivity.getBinding(activity).actions.setLoading(false);
  }
}
