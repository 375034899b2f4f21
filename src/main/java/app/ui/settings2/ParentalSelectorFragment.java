/*
 * Dialog that lists the parental options. Option 0 lets the user set or change the PIN and appears
 * only when "pin_change" is true. Option 1 shows the age limit. Every allowed selection goes
 * through verifyPin, which fetches the credential status. PinVerifiedHandler then opens either the
 * lockout screen or the password screen, passing the option id and ageLimit, and PinErrorHandler
 * reports failures. onCreate reads "age_change", which both blocks option 1 in onItemSelected and
 * picks option 1's label in buildItems. buildItems therefore relies on onCreate having set
 * ageChange.
 */
package app.ui.settings2;

import app.R;
import android.content.Context;
import android.os.Bundle;

import app.observable.ObservableFuture;
import app.account.settings.CredentialStatusResponse;
import app.settings.model.RatingGroup;
import app.profile.ProfileRepository;
import app.ui.options2.OptionSelectorDialog;
import app.common.data.ParcelableList;
import app.rating3.ParentalRatingHelper;
import app.ui.options.SimpleOption;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ParentalSelectorFragment
  extends OptionSelectorDialog<SimpleOption>
{
  public static final Companion Companion = new Companion(null);
  public ProfileRepository settingsRepository;
  /**
   * Set by buildItems from "age_limit" and may be null. PinVerifiedHandler reads it through
   * ageLimitOf.
   */
  public String ageLimit;
  /**
   * False unless the arguments set "age_change". When false, choosing option 1 only shows a
   * notice.
   */
  public boolean ageChange;
  /**
   * The pending credential-status request. It is cancelled before each new request.
   */
  public ObservableFuture<CredentialStatusResponse> pinDisposable;
  
  // Lets the pin callback read the age limit
  public static final String ageLimitOf(ParentalSelectorFragment paramParentalSelectorFragment)
  {
    return paramParentalSelectorFragment.ageLimit;
  }
  
  @Override
  public void onItemSelected(SimpleOption paramSimpleOption)
  {
    // Option 0 always proceeds to PIN verification. Option 1 proceeds only when ageChange is true.
    if ((paramSimpleOption.getId() == 1) && (!ageChange)) {
      notifyListener(R.string.general_error_parental_age_change_not_allowed, 1);
    } else {
      verifyPin(paramSimpleOption);
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    paramBundle = getArguments();
    if (paramBundle != null) {
      // A missing "age_change" entry reads as false. Missing arguments throw NullPointerException
      // instead.
      ageChange = paramBundle.getBoolean("age_change");
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }
  
  @Override
  public List<SimpleOption> buildItems()
  {
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      ArrayList<SimpleOption> localArrayList = new ArrayList<>();
      String str;
      // The PIN label reads "set" when "pin_default" is true and "change" otherwise.
      if (localBundle.getBoolean("pin_change"))
      {
        if (localBundle.getBoolean("pin_default")) {
          str = getString(R.string.settings_parental_set_pin);
        } else {
          str = getString(R.string.settings_parental_change_pin);
        }
        localArrayList.add(new SimpleOption(0, str, null, 4, null));
      }
      // The groups may be null, and they are passed unchanged to ParentalRatingHelper.
      ParcelableList localParcelableList = (ParcelableList)localBundle.getParcelable("rating_groups");
      this.ageLimit = localBundle.getString("age_limit");
      // Both branches add option 1 with id 1. Only the label helper differs: a label for the age
      // limit when change is allowed, and a summary of the current age otherwise.
      if (this.ageChange)
      {
        ParentalRatingHelper localParentalRatingHelper = ParentalRatingHelper.INSTANCE;
        Context localContext = getContext();
        if (localContext != null)
        {
          str = localParentalRatingHelper.getAgeLimitLabel(localContext, this.ageLimit, localParcelableList);
          localArrayList.add(new SimpleOption(1, str, null, 4, null));
        }
        else
        {
          Intrinsics.throwNpe();
          throw null;
        }
      }
      else
      {
        ParentalRatingHelper localParentalRatingHelper = ParentalRatingHelper.INSTANCE;
        Context localContext = getContext();
        if (localContext != null)
        {
          str = localParentalRatingHelper.getCurrentAgeSummary(localContext, this.ageLimit, localParcelableList);
          localArrayList.add(new SimpleOption(1, str, null, 4, null));
        }
        else
        {
          Intrinsics.throwNpe();
          throw null;
        }
      }
      return localArrayList;
    }
    throw new IllegalStateException("Parental selector fragment needs arguments");
  }
  
  public final void verifyPin(SimpleOption paramSimpleOption)
  {
    // Cancels an earlier request so that a quick second tap does not start a second screen through
    // an older callback.
    ObservableFuture localObservableFuture = this.pinDisposable;
    if (localObservableFuture != null) {
      localObservableFuture.cancel();
    }
    ProfileRepository localProfileRepository = this.settingsRepository;
    if (localProfileRepository != null)
    {
      this.pinDisposable = localProfileRepository.getCredentialStatus().onSuccess(new PinVerifiedHandler(this, paramSimpleOption)).onError(new PinErrorHandler(this)).bindTo(getLifecycleOwner());
      return;
    }
    throw null;
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    /**
     * A null paramBoolean stores "pin_default" as false. The two primitive flags are stored as
     * they are.
     */
    public final ParentalSelectorFragment newInstance(String paramString, ParcelableList<RatingGroup> paramParcelableList, Boolean paramBoolean, boolean paramBoolean1, boolean paramBoolean2)
    {
      ParentalSelectorFragment localParentalSelectorFragment = new ParentalSelectorFragment();
      Bundle localBundle = new Bundle();
      localBundle.putString("age_limit", paramString);
      if (paramBoolean != null) {
        paramBoolean = paramBoolean.booleanValue();
      } else {
        paramBoolean = false;
      }
      localBundle.putBoolean("pin_default", paramBoolean);
      localBundle.putBoolean("pin_change", paramBoolean1);
      localBundle.putBoolean("age_change", paramBoolean2);
      localBundle.putParcelable("rating_groups", paramParcelableList);
      localParentalSelectorFragment.setArguments(localBundle);
      return localParentalSelectorFragment;
    }
    
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
  }
}
