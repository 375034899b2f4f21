/*
 * Loads the data for the parental age limit settings screen. It sets up the header texts and icon,
 * then fetches the session and the rating groups together. The result goes to
 * SettingsLoadedHandler and a failure to SettingsErrorHandler. Only one combined request is kept
 * in pendingRequest, and each load cancels the previous one first. The static accessors give those
 * handlers the context and the onSave callback.
 */
package app.settings.support;

import app.R;
import android.content.Context;

import app.jalreto.SettingsWebCache;
import app.base2.Drawables;
import app.common.data.ParcelableList;
import app.login.session.SessionManager;
import app.observable.ObservableFuture;
import app.player.header.PlayerHeaderViewModel;
import app.settings.model.RatingGroup;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Set;

public final class AgeLimitController extends PlayerHeaderViewModel {
    public final Context ctx;
    public final SessionManager profileStore;
    public final SettingsWebCache settingsStore;
    /**
     * Receives the unrestricted rating codes, which may be null, and the rating groups.
     */
    public final Function2<Set<String>, ParcelableList<RatingGroup>, Unit> onSave;
    /**
     * Null until the first load; after that it holds the most recent request, which the next load
     * cancels.
     */
    public ObservableFuture<?> pendingRequest;

    public static final Context access$getContext$p(AgeLimitController $this) {
        return $this.ctx;
    }

    public static final Function2 access$getOnSave$p(AgeLimitController $this) {
        return $this.onSave;
    }

    public AgeLimitController(Context ctx, SessionManager profileStore, SettingsWebCache settingsStore, Function2<? super Set<String>, ? super ParcelableList<RatingGroup>, Unit> onSave) {
        super(ctx);
        this.ctx = ctx;
        this.profileStore = profileStore;
        this.settingsStore = settingsStore;
        // The cast narrows the wildcard type so the stored callback can be invoked with exact Set
        // and ParcelableList arguments.
        this.onSave = (Function2<Set<String>, ParcelableList<RatingGroup>, Unit>) (Function2) onSave;
    }

    public final void load(LifecycleOwner lifecycleOwner) {
        PlayerHeaderViewModel.initValues$default(this, R.string.settings_button_parental_age_limit, Drawables.ic_settings_pg, R.string.settings_label_parental_age_limit_description, null, 8, null);
        ObservableFuture<?> access$pendingRequest = this.pendingRequest;
        // A second call made before the first request completes cancels the first request here.
        if (access$pendingRequest != null) {
            access$pendingRequest.cancel();
        }
        // combineLatest pairs the session fetch, called with false, with the rating groups, and
        // observe ties the chain to lifecycleOwner.
        this.pendingRequest = ObservableFuture.Companion.combineLatest(this.profileStore.fetchSession(false), this.settingsStore.getRatingGroups()).onSuccess(new SettingsLoadedHandler(this)).onError(new SettingsErrorHandler(this)).observe(lifecycleOwner);
    }
}
