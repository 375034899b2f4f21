/*
 * Success callback for ParentalSelectorFragment.verifyPin. It reads the password lock status from
 * the CredentialStatusResponse and routes on it. When getLockoutStatus equals "locked", it starts
 * the login-failed screen with the invalid-password title and the locked message. Any other
 * result, including a missing credential status or password, starts the settings password screen
 * with the chosen option's id and the fragment's ageLimit.
 */
package app.ui.settings2;

import app.R;
import android.content.Context;

import app.account.settings.CredentialStatus;
import app.account.settings.CredentialStatusResponse;
import app.account.settings.LockStatus;
import app.ui.options.SimpleOption;

import com.ralrevex.horizongo.core.activity.login.LoginFailedActivity;
import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinVerifiedHandler
  extends Lambda
  implements Function1
{
  public final ParentalSelectorFragment fragment;
  /**
   * The option the user picked. Its id tells the password screen which action follows.
   */
  public final SimpleOption option;
  
  public PinVerifiedHandler(ParentalSelectorFragment paramParentalSelectorFragment, SimpleOption paramSimpleOption)
  {
    super(1);
    this.fragment = paramParentalSelectorFragment;
    this.option = paramSimpleOption;
  }
  
  public final void onPinVerified(CredentialStatusResponse paramCredentialStatusResponse)
  {
    // Stays null when the status or password is missing. The "locked" comparison is then false and
    // the password screen opens.
    Object localObject1 = null;
    Object localObject2 = paramCredentialStatusResponse.getCredentialStatus();
    if (localObject2 != null) {
      localObject2 = ((CredentialStatus)localObject2).getPassword();
    } else {
      localObject2 = null;
    }
    Context localContext = this.fragment.getContext();
    if (localContext != null)
    {
      if (localObject2 != null) {
        localObject1 = ((LockStatus)localObject2).getLockoutStatus();
      }
      if (Intrinsics.areEqual(localObject1, "locked")) {
        // This path is reached only with a non-null password status, because a null lockout status
        // cannot equal "locked". The status text goes into the exception passed to the screen.
        this.fragment.startActivity(LoginFailedActivity.launcher.createIntent(localContext, R.string.error_invalid_password_title, R.string.error_invalid_password_locked, 3, new IllegalStateException(((LockStatus)localObject2).toString())));
      } else {
        this.fragment.startActivity(SettingsPassActivity.Companion.createIntent(localContext, this.option.getId(), ParentalSelectorFragment.ageLimitOf(this.fragment)));
      }
    }
    else
    {
      // A null getContext() throws instead of starting either screen.
      throw new IllegalStateException("onSuccess called on detached context");
    }
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    onPinVerified((CredentialStatusResponse)paramObject);
    return Unit.INSTANCE;
  }
}
