/*
 * Builds one styled text from the FAQ for display. load sets loading, requests the FAQ from the
 * repository and binds ContentLoadedHandler and ContentErrorHandler to the lifecycle owner. On
 * success the handler clears loading and calls renderFaq, which puts the title, each question and
 * each answer, each with its own size and color span, into content. The constructor reads two
 * single-color tints from resources once, and the span factories share them.
 */
package app.settings.support;

import app.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import app.jalreto.LegalRepository;
import app.json2.TextValue;
import app.lifecycle.LifecycleItem;
import app.observable.ObservableFuture;
import app.settings.model.Faq;
import app.settings.model.FaqEntry;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

public final class FaqViewModel extends LifecycleItem {

    
    public final Context context;
    public final ObservableField<CharSequence> content;
    public final ObservableBoolean loading;
    public ObservableFuture<Faq> request;
    public final LegalRepository repository;
    public final ColorStateList secondaryTint;
    public final ColorStateList primaryTint;

    public FaqViewModel(Context context, LegalRepository legalRepository) {
        this.context = context;
        this.repository = legalRepository;
        // An empty state array as the only entry matches every view state, so the ColorStateList
        // always returns its one color.
        int[][] primaryStates = {new int[0]};
        int[] primaryColors = {ContextCompat.getColor(this.context, R.color.moonlight)};
        this.primaryTint = new ColorStateList(primaryStates, primaryColors);
        int[][] secondaryStates = {new int[0]};
        int[] secondaryColors = {ContextCompat.getColor(this.context, R.color.gloom)};
        this.secondaryTint = new ColorStateList(secondaryStates, secondaryColors);
        this.loading = new ObservableBoolean();
        this.content = new ObservableField<>();
    }

    public static final void access$renderFaq(FaqViewModel faqViewModel, Faq faq) {
        faqViewModel.renderFaq(faq);
    }

    public final TextAppearanceSpan createSmallSpan() {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the font scale. For example,
        // 14 sp at a scaled density of 2.5 gives 35.0, which the cast truncates to 35 px. Small
        // text uses the secondary tint; medium and large text use the primary one.
        return new TextAppearanceSpan("", 0, (int) TypedValue.applyDimension(2, 14, displayMetrics), this.secondaryTint, this.secondaryTint);
    }

    public final TextAppearanceSpan createMediumSpan() {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        return new TextAppearanceSpan("", 0, (int) TypedValue.applyDimension(2, 20, displayMetrics), this.primaryTint, this.primaryTint);
    }

    public final TextAppearanceSpan createLargeSpan() {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        return new TextAppearanceSpan("", 0, (int) TypedValue.applyDimension(2, 30, displayMetrics), this.primaryTint, this.primaryTint);
    }

    public final ObservableField<CharSequence> getContent() {
        return this.content;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public static final Context access$getContext$p(FaqViewModel faqViewModel) {
        return faqViewModel.context;
    }

    public final void load(LifecycleOwner lifecycleOwner) {
        ObservableFuture<Faq> observableFuture = this.request;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        // loading is set before the request starts, and in the shown code only
        // ContentLoadedHandler clears it.
        this.loading.set(true);
        this.request = this.repository.getFaq().onSuccess(new ContentLoadedHandler(this)).onError(new ContentErrorHandler(this)).bindTo(lifecycleOwner);
    }

    public final void renderFaq(Faq faq) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so each span covers only the text appended
        // with it and does not grow over text appended later.
        spannableStringBuilder.append((CharSequence) this.context.getString(R.string.settings_title_faq), createLargeSpan(), 33);
        spannableStringBuilder.append((CharSequence) "\n\n");
        // With no entries the result is just the large title followed by a blank line.
        for (FaqEntry faqEntry : faq.getEntries()) {
            spannableStringBuilder.append((CharSequence) faqEntry.getQuestion(), createMediumSpan(), 33);
            spannableStringBuilder.append((CharSequence) "\n\n");
            TextValue answer = faqEntry.getAnswer();
            // A missing answer still adds an empty small span and the separator, so the next
            // question keeps its spacing.
            spannableStringBuilder.append((CharSequence) (answer != null ? answer.getValue() : ""), createSmallSpan(), 33);
            spannableStringBuilder.append((CharSequence) "\n\n\n");
        }
        // A new builder is set on every call, so earlier content is replaced rather than added to.
        this.content.set(spannableStringBuilder);
    }
}
