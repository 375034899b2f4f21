/*
 * Holds two legal texts that are fetched separately and shows one of them at a time in output.
 * loadTitle fetches the privacy text into title, loadDescription fetches the terms text into
 * description, and loadAll starts both. Each loader cancels its own earlier request, and its
 * handlers write results back through the static accessors. A title result is published at once,
 * but a description waits until publishDescription is called.
 */
package app.settings.support;

import android.content.Context;
import app.jalreto.LegalRepository;
import app.lifecycle.LifecycleItem;
import app.net.response.ViewUtils;
import app.observable.ObservableFuture;
import app.settings.model.LegalInformation;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

public final class TitleDescriptionViewModel extends LifecycleItem {
    public String description;
    public ObservableFuture<LegalInformation> descriptionRequest;
    public final Context context;
    /**
     * Shared by both texts, so whichever publish method ran last decides what is shown.
     */
    public ObservableField<CharSequence> output;
    public final LegalRepository repository;
    public String title;
    public ObservableFuture<LegalInformation> titleRequest;

    public TitleDescriptionViewModel(Context context, LegalRepository legalRepository) {
        this.context = context;
        this.repository = legalRepository;
        this.title = "";
        this.description = "";
        this.output = new ObservableField<>();
    }

    public static final Context access$getContext$p(TitleDescriptionViewModel titleDescriptionViewModel) {
        return titleDescriptionViewModel.context;
    }

    public static final void access$setDescription$p(TitleDescriptionViewModel titleDescriptionViewModel, String str) {
        titleDescriptionViewModel.description = str;
    }

    public static final void access$setTitle$p(TitleDescriptionViewModel titleDescriptionViewModel, String str) {
        titleDescriptionViewModel.title = str;
    }

    public final ObservableField<CharSequence> getOutput() {
        return this.output;
    }

    /**
     * Starts both loads. Only the title handler publishes, so after both succeed output shows the
     * title until publishDescription is called.
     */
    public final void loadAll(LifecycleOwner lifecycleOwner) {
        loadTitle(lifecycleOwner);
        loadDescription(lifecycleOwner);
    }

    public final void publishDescription() {
        // Renders whatever description is stored now; before any description load succeeds, that
        // is the value the constructor assigned.
        this.output.set(ViewUtils.toHtmlWithColor$default(this.description, this.context, 0, 2, null));
    }

    public final void publishTitle() {
        this.output.set(ViewUtils.toHtmlWithColor$default(this.title, this.context, 0, 2, null));
    }

    /**
     * Failures go to DescriptionErrorHandler, which leaves the stored description unchanged.
     */
    public final void loadDescription(LifecycleOwner lifecycleOwner) {
        ObservableFuture<LegalInformation> observableFuture = this.descriptionRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        this.descriptionRequest = LegalRepository.getTerms$default(this.repository, null, 1, null).onSuccess(new DescriptionUpdateHandler(this)).onError(new DescriptionErrorHandler(this)).bindTo(lifecycleOwner);
    }

    public final void loadTitle(LifecycleOwner lifecycleOwner) {
        ObservableFuture<LegalInformation> observableFuture = this.titleRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        this.titleRequest = this.repository.getPrivacy().onSuccess(new TitleUpdateHandler(this)).onError(new TitleErrorHandler(this)).bindTo(lifecycleOwner);
    }
}
