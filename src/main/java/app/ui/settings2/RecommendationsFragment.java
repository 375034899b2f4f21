/*
 * Dialog with two options: id 0 toggles the recommendations opt status, and id 1 opens a settings
 * screen for clearing history. onCreate reads the status string from the arguments. buildItems
 * sets optedIn by comparing that string with "optedIn" and labels the toggle to match. Choosing id
 * 0 turns on loading and sends the opposite status to
 * ProfileRepository.changeRecommendationsSettings. ClearHistoryAction is the success callback and
 * OptUpdateErrorHandler the error callback. The static bindingOf, refresh and setOptStatus helpers
 * give callbacks access to the binding, to item rebuilding and to the stored status.
 */
package app.ui.settings2;

import app.R;
import android.os.Bundle;

import app.observable.ObservableFuture;
import app.ui.binding.RecyclerLayoutBinding;
import app.profile.ProfileRepository;
import app.recommendation.RecommendationRepository;
import app.login.session.SessionManager;
import app.ui.options2.OptionSelectorDialog;
import app.ui.options.SimpleOption;

import com.ralrevex.horizongo.core.activity.settings.SettingsOptionActivity;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecommendationsFragment
  extends OptionSelectorDialog<SimpleOption>
{
  public static final Companion Companion = new Companion(null);
  public RecommendationRepository recommendationsRepository;
  public ProfileRepository settingsRepository;
  public SessionManager ratingRepository;
  /**
   * Starts empty, which buildItems treats as not opted in. onCreate replaces it or throws.
   */
  public String optStatus = "";
  public ObservableFuture<Unit> updateDisposable;
  /**
   * Recomputed on each buildItems call. onItemSelected decides the toggle direction from the value
   * of the last build.
   */
  public boolean optedIn;
  
  // Accessors used by the update callbacks
  public static final RecyclerLayoutBinding bindingOf(RecommendationsFragment paramRecommendationsFragment)
  {
    return paramRecommendationsFragment.getBinding();
  }
  
  public static final void refresh(RecommendationsFragment paramRecommendationsFragment)
  {
    paramRecommendationsFragment.updateItems();
  }
  
  public final RecommendationRepository getRecommendationsRepository()
  {
    RecommendationRepository localRecommendationRepository = this.recommendationsRepository;
    if (localRecommendationRepository != null) {
      return localRecommendationRepository;
    }
    throw null;
  }
  
  public final SessionManager getRatingRepository()
  {
    SessionManager localSessionManager = this.ratingRepository;
    if (localSessionManager != null) {
      return localSessionManager;
    }
    throw null;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    paramBundle = getArguments();
    if (paramBundle != null)
    {
      // A missing status string throws NullPointerException. newInstance(null) stores no arguments
      // at all, so that case throws IllegalStateException instead.
      String status = paramBundle.getString("recommendations_opt_status");
      if (status != null)
      {
        this.optStatus = status;
        return;
      }
      Intrinsics.throwNpe();
      throw null;
    }
    throw new IllegalStateException("No arguments passed to Fragment");
  }
  
  @Override
  public List<SimpleOption> buildItems()
  {
    // Only the exact string "optedIn" counts. For example, "optedOut", "" and "OptedIn" all give
    // false, so the "turn on" label is shown.
    this.optedIn = Intrinsics.areEqual(this.optStatus, "optedIn");
    String toggleLabel;
    if (this.optedIn) {
      toggleLabel = getString(R.string.settings_button_recommendations_turn_off);
    } else {
      toggleLabel = getString(R.string.settings_button_recommendations_turn_on);
    }
    return kotlin.collections.CollectionsKt.listOf(new SimpleOption[] { new SimpleOption(0, toggleLabel, null, 4, null), new SimpleOption(1, getString(R.string.settings_button_clear_history), null, 4, null) });
  }
  
  public static final void setOptStatus(RecommendationsFragment paramRecommendationsFragment, String paramString)
  {
    paramRecommendationsFragment.optStatus = paramString;
  }
  
  @Override
  public void onItemSelected(SimpleOption paramSimpleOption)
  {
    androidx.fragment.app.FragmentActivity localActivity = getActivity();
    if (localActivity != null)
    {
      // Any id other than 0 opens the settings option screen instead of changing the status.
      if (paramSimpleOption.getId() == 0)
      {
        if (this.optedIn) {
          updateOptStatus("optedOut");
        } else {
          updateOptStatus("optedIn");
        }
      }
      else
      {
        startActivity(SettingsOptionActivity.Companion.createIntent$default(SettingsOptionActivity.ACCESSOR, localActivity, 13, null, 4, null));
      }
      return;
    }
    throw new IllegalStateException("onOptionSelected called on detached context");
  }
  
  public final void updateOptStatus(String paramString)
  {
    // Loading turns on before the earlier request is cancelled. Only OptUpdateErrorHandler, shown
    // here, turns it off.
    getBinding().setLoading(true);
    Object localObject = this.updateDisposable;
    if (localObject != null) {
      ((ObservableFuture)localObject).cancel();
    }
    localObject = this.settingsRepository;
    if (localObject != null)
    {
      // The callbacks receive the requested status string, not the status that was in effect
      // before.
      this.updateDisposable = ((ProfileRepository)localObject).changeRecommendationsSettings(paramString).onSuccess(new ClearHistoryAction(this, paramString)).onError(new OptUpdateErrorHandler(this)).bindTo(getLifecycleOwner());
      return;
    }
    throw null;
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    public final RecommendationsFragment newInstance(String paramString)
    {
      RecommendationsFragment localRecommendationsFragment = new RecommendationsFragment();
      // A null status leaves the fragment without arguments, so its onCreate throws.
      if (paramString != null)
      {
        Bundle localBundle = new Bundle();
        localBundle.putString("recommendations_opt_status", paramString);
        localRecommendationsFragment.setArguments(localBundle);
      }
      return localRecommendationsFragment;
    }
    
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
  }
}
