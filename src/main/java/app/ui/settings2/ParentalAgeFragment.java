/*
 * Builds the parental age picker from a parceled RatingGroup list and turns the user's choice into
 * a list of rating keys to save. buildItems reads the arguments, sorts ratingGroups in place by
 * count and gives each shown group an option whose id is its index in that sorted list.
 * onItemSelected uses the id as a prefix length into the same ratingGroups, so it relies on
 * buildItems having run first. saveRatings sends the keys to ProfileRepository.setAgeLimit.
 * SaveSuccessHandler then clears the session and calls loadRatings, whose callbacks are
 * FinishOnSuccess and ShowErrorAndFinish. onStop cancels both pending futures.
 */
package app.ui.settings2;

import app.R;
import android.content.Context;
import android.os.Bundle;

import app.observable.ObservableFuture;
import app.analytics.events.ErrorEvents;
import app.image.CatalogItem;
import app.settings.model.RatingGroup;
import app.settings.model.Rating;
import app.account.model.WebSession;
import app.profile.ProfileRepository;
import app.login.session.SessionManager;
import app.ui.options2.SingleChoiceOptionFragment;
import app.common.data.ParcelableList;
import app.lifecycle2.ActivityTracker;
import app.ui.options.StatefulOption;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.text.StringsKt;

/**
 * Single-choice list of age limits built from the RatingGroup list in the arguments. Choosing one
 * saves the keys of the groups ranked before it. On success the session is reloaded and the
 * activity closes.
 */
public final class ParentalAgeFragment
  extends SingleChoiceOptionFragment<StatefulOption>
{
  public static final Companion Companion = new Companion(null);
  /**
   * Filled by ParentalAgeFragmentMembersInjector. getLogger throws NullPointerException while this
   * field is unset.
   */
  public ErrorEvents logger;
  public ProfileRepository settingsRepository;
  public SessionManager ratingRepository;
  public ActivityTracker settingsStore;
  /**
   * Assigned and sorted by buildItems. Option ids point into this order, so the list must not be
   * reordered between building the items and handling a selection.
   */
  public ParcelableList<RatingGroup> ratingGroups;
  /**
   * Read from the arguments in onCreate. It stays null when there are no arguments or no
   * "extra_selected_age" entry, and then no option starts selected.
   */
  public String selectedAge;
  /**
   * The pending session reload. It is cancelled before a new load starts and in onStop.
   */
  public ObservableFuture<WebSession> loadDisposable;
  /**
   * The pending age-limit save. It is cancelled before a new save starts and in onStop.
   */
  public ObservableFuture<Unit> saveDisposable;
  public boolean allowNullSelection;
  
  // Lets the save-success callback reload the ratings
  public static final void refreshRatings(ParentalAgeFragment paramParentalAgeFragment)
  {
    paramParentalAgeFragment.loadRatings();
  }
  
  public final ErrorEvents getLogger()
  {
    ErrorEvents localErrorEvents = this.logger;
    if (localErrorEvents != null) {
      return localErrorEvents;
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
  public boolean isMultiSelect()
  {
    // Returns allowNullSelection as the multi-select setting. With the default false,
    // onItemSelected expects a non-null option.
    return this.allowNullSelection;
  }
  
  @Override
  public void onItemSelected(StatefulOption paramStatefulOption)
  {
    if (paramStatefulOption == null) {
      throw new IllegalStateException("Option was null even though allowNullSelection was false");
    }
    Object localObject;
    int size;
    // The "no age" option (id -1) maps to the full group count, so the keys of every group are
    // saved. For any other option, its id is the number of leading groups whose keys are saved.
    if (paramStatefulOption.getId() == -1)
    {
      localObject = this.ratingGroups;
      if (localObject == null) {
        throw null;
      }
      size = ((ParcelableList)localObject).size();
    }
    else
    {
      size = paramStatefulOption.getId();
    }
    localObject = this.ratingGroups;
    if (localObject != null)
    {
      // Example with sorted groups [A disabled, B, C]. buildItems shows options -1, 1 and 2.
      // Choosing 1 gives subList(0, 1), which saves only A's keys. Choosing -1 gives subList(0,
      // 3), which saves the keys of A, B and C.
      localObject = (Iterable)((ParcelableList)localObject).subList(0, size);
      ArrayList localArrayList1 = new ArrayList();
      Iterator localIterator1 = ((Iterable)localObject).iterator();
      while (localIterator1.hasNext())
      {
        localObject = ((RatingGroup)localIterator1.next()).getItems();
        // One key list is built per group, sized to the group's item count (10 when the size is
        // unknown).
        ArrayList localArrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable)localObject, 10));
        localObject = ((Iterable)localObject).iterator();
        while (((Iterator)localObject).hasNext()) {
          localArrayList2.add(((Rating)((Iterator)localObject).next()).getKey());
        }
        i.a.q.a((Collection)localArrayList1, (Iterable)localArrayList2);
      }
      // Checks the chosen option and unchecks all others by comparing ids.
      localObject = getItems();
      if (localObject != null)
      {
        Iterator localIterator2 = ((Iterable)localObject).iterator();
        while (localIterator2.hasNext())
        {
          localObject = (StatefulOption)localIterator2.next();
          ((StatefulOption)localObject).getState().set(((StatefulOption)localObject).getId() == paramStatefulOption.getId());
        }
      }
      // The save runs even when the chosen option was already selected.
      saveRatings(localArrayList1);
      return;
    }
    throw null;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Bundle localBundle = getArguments();
    String str;
    if (localBundle != null) {
      str = localBundle.getString("extra_selected_age");
    } else {
      str = null;
    }
    this.selectedAge = str;
  }
  
  @Override
  public void onStop()
  {
    // The save is cancelled before the load, and both before super.onStop, so their callbacks do
    // not act on a stopped fragment.
    ObservableFuture localObservableFuture = this.saveDisposable;
    if (localObservableFuture != null) {
      localObservableFuture.cancel();
    }
    localObservableFuture = this.loadDisposable;
    if (localObservableFuture != null) {
      localObservableFuture.cancel();
    }
    super.onStop();
  }
  
  /**
   * Needs arguments holding "extra_rating_group" and a non-null getContext(), otherwise it throws.
   * The "no age" entry (id -1) comes first, then one option per enabled group without an "off" key,
   * with id = group index.
   */
  @Override
  public List<StatefulOption> buildItems()
  {
    Object localObject = getArguments();
    if (localObject != null)
    {
      Object localObject1 = getContext();
      if (localObject1 != null)
      {
        localObject = ((Bundle)localObject).getParcelable("extra_rating_group");
        if (localObject != null)
        {
          this.ratingGroups = ((ParcelableList)localObject);
          localObject = this.ratingGroups;
          if (localObject != null)
          {
            // Sorting ascending by RatingGroup.getCount changes the list that was taken from the
            // arguments. A list with 0 or 1 entries is left as it is.
            if (((ParcelableList)localObject).size() > 1) {
              kotlin.collections.CollectionsKt.sortWith((List)localObject, new AgeGroupOrderComparator());
            }
            localObject = new ArrayList();
            ((List)localObject).add(new StatefulOption(-1, getString(R.string.settings_button_parental_no_age), null, 4, null));
            Iterable localIterable = (Iterable)this.ratingGroups;
            if (localIterable != null)
            {
              Iterator localIterator = localIterable.iterator();
              // The index advances for every group, including disabled groups and groups with an
              // "off" key. So ids can skip numbers, but they always match positions in
              // ratingGroups.
              int index = 0;
              while (localIterator.hasNext())
              {
                Object localObject2 = localIterator.next();
                int j = index + 1;
                // Guards against the index wrapping past Integer.MAX_VALUE.
                if (index < 0)
                {
                  kotlin.collections.CollectionsKt.throwIndexOverflow();
                  throw null;
                }
                localObject2 = (RatingGroup)localObject2;
                if (((RatingGroup)localObject2).getEnabled())
                {
                  // Groups that contain an "off" key get no option
                  Iterator localIterator3 = ((RatingGroup)localObject2).getItems().iterator();
                  Object localObject3;
                  do
                  {
                    if (!localIterator3.hasNext())
                    {
                      localObject3 = null;
                      break;
                    }
                    localObject3 = localIterator3.next();
                  } while (!StringsKt.equals(((Rating)localObject3).getKey(), "off", true));
                  if (localObject3 == null)
                  {
                    // The label is built from the group key, and the icon is chosen from the same
                    // key through CatalogItem.
                    StatefulOption localStatefulOption = new StatefulOption(index, getString(R.string.settings_button_parental_age_n, new Object[] { ((RatingGroup)localObject2).getKey() }), androidx.core.content.ContextCompat.getDrawable((Context)localObject1, CatalogItem.COMPANION.getAgeRatingIcon(((RatingGroup)localObject2).getKey())));
                    // Key matching is exact and case-sensitive, unlike the "off" check. A match
                    // becomes the selected item.
                    if (this.selectedAge != null)
                    {
                      Iterator localIterator4 = ((RatingGroup)localObject2).getItems().iterator();
                      Object localObject4;
                      do
                      {
                        if (!localIterator4.hasNext())
                        {
                          localObject4 = null;
                          break;
                        }
                        localObject4 = localIterator4.next();
                      } while (!Intrinsics.areEqual(((Rating)localObject4).getKey(), this.selectedAge));
                      if (localObject4 != null)
                      {
                        setSelectedItem(localStatefulOption);
                        localStatefulOption.getState().set(true);
                      }
                    }
                    ((List)localObject).add(localStatefulOption);
                  }
                }
                index = j;
              }
              // The list always holds at least the "no age" entry, even when no group qualifies.
              return (List)localObject;
            }
            throw null;
          }
          throw null;
        }
        Intrinsics.throwNpe();
        throw null;
      }
      // Reached when getContext() is null. Context is needed for the option icons.
      throw new IllegalStateException("onStart called on detached context");
    }
    throw new IllegalStateException("Parental age selector fragment requires arguments");
  }
  
  public final void loadRatings()
  {
    // Cancels an earlier load so that only one reload is in flight.
    Object localObject = this.loadDisposable;
    if (localObject != null) {
      ((ObservableFuture)localObject).cancel();
    }
    localObject = this.ratingRepository;
    if (localObject != null)
    {
      // fetchSession(false) is bound to the lifecycle owner. On success the activity finishes; on
      // failure an error is shown first and then the activity finishes.
      this.loadDisposable = ((SessionManager)localObject).fetchSession(false).onSuccess(new FinishOnSuccess(this)).onError(new ShowErrorAndFinish(this)).bindTo(getLifecycleOwner());
      return;
    }
    throw null;
  }
  
  public final void saveRatings(List<String> paramList)
  {
    // Cancels any earlier save so that the latest choice is the one in flight.
    Object localObject = this.saveDisposable;
    if (localObject != null) {
      ((ObservableFuture)localObject).cancel();
    }
    localObject = this.settingsStore;
    if (localObject != null)
    {
      ((ActivityTracker)localObject).leaveBackground();
      localObject = this.settingsRepository;
      if (localObject != null)
      {
        // On success, SaveSuccessHandler triggers a reload. On failure, SaveErrorHandler reports
        // the error and leaves the picker open.
        this.saveDisposable = ((ProfileRepository)localObject).setAgeLimit(paramList).onSuccess(new SaveSuccessHandler(this)).onError(new SaveErrorHandler(this)).bindTo(getLifecycleOwner());
        return;
      }
      throw null;
    }
    throw null;
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    public final ParentalAgeFragment newInstance(Set<String> paramSet, ParcelableList<RatingGroup> paramParcelableList, String paramString)
    {
      ParentalAgeFragment localParentalAgeFragment = new ParentalAgeFragment();
      Bundle localBundle = new Bundle();
      ArrayList<String> localArrayList;
      if (paramSet != null) {
        // A null set is stored as an empty list, and a non-null set is copied into an ArrayList,
        // because putStringArrayList needs an ArrayList.
        localArrayList = new ArrayList<>(paramSet);
      } else {
        localArrayList = new ArrayList<>(0);
      }
      localBundle.putStringArrayList("extra_active_ages", localArrayList);
      // The group list and the selected age key are stored for buildItems and onCreate to read
      // back.
      localBundle.putParcelable("extra_rating_group", paramParcelableList);
      localBundle.putString("extra_selected_age", paramString);
      localParentalAgeFragment.setArguments(localBundle);
      return localParentalAgeFragment;
    }
    
    /**
     * Delegates to the no-argument constructor. The marker argument is unused.
     */
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
  }
}
