/*
 * Abstract base that fetches one legal text, chosen by the fixed key, and exposes it through the
 * results field. The repository field is assigned from outside, by
 * BaseTextPresenterInjector.setRepository, and must be set before load runs. load cancels any
 * request still held, asks the repository for the terms, and chains TextResultHandler for success
 * and ErrorDialogHandler for failure before binding the request to the given lifecycle owner. The
 * store callback hears about failures through ErrorDialogHandler.
 */
package app.settings.support;

import android.content.Context;
import app.jalreto.LegalRepository;
import app.lifecycle.LifecycleItem;
import app.observable.ObservableFuture;
import app.onboarding2.AcceptCallback;
import app.settings.model.LegalInformation;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

public abstract class BaseTextPresenter extends LifecycleItem {
    
    public final Context context;
    public final String key;
    /**
     * Not set by the constructor, so it stays null until the injector's static setter fills it.
     */
    public LegalRepository repository;
    public ObservableFuture<LegalInformation> request;
    public final ObservableField<CharSequence> results;
    public final AcceptCallback store;

    public BaseTextPresenter(Context context, String key, AcceptCallback acceptCallback) {
        this.context = context;
        this.key = key;
        this.store = acceptCallback;
        this.results = new ObservableField<>();
    }

    public static final Context access$getContext$p(BaseTextPresenter baseTextPresenter) {
        return baseTextPresenter.context;
    }

    public final ObservableField<CharSequence> getResults() {
        return this.results;
    }

    public final AcceptCallback getStore() {
        return this.store;
    }

    public final void load(LifecycleOwner lifecycleOwner) {
        // The old request is cancelled before it is replaced, so at most one terms request is
        // referenced at a time.
        ObservableFuture<LegalInformation> observableFuture = this.request;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        LegalRepository legalRepository = this.repository;
        if (legalRepository != null) {
            this.request = legalRepository.getTerms(this.key).onSuccess(new TextResultHandler(this)).onError(new ErrorDialogHandler(this)).bindTo(lifecycleOwner);
            return;
        }
        // the repository has to be injected before loading
        throw null;
    }
}
