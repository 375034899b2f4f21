package app.profile.create;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import app.base2.BaseApplication;
import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * On a failed genre or channel load, this clears loading, logs the throwable and opens the generic
 * error screen for a result.
 */
public final class GenresErrorCallback extends Lambda implements Function1 {
    public final ProfileViewModel this$0;

    public GenresErrorCallback(ProfileViewModel profileViewModel) {
        super(1);
        this.this$0 = profileViewModel;
    }

    public final void onError(Throwable th) {
        this.this$0.getLoading().set(false);
        LogFacade.error(th);
        BaseApplication.Companion.startActivityForResultInContext(ProfileViewModel.getContext(this.this$0),
                GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion,
                        ProfileViewModel.getContext(this.this$0), null, null, th, 6, null), 1863);
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
