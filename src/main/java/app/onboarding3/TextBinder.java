/*
 * Binds legal text into the onboarding message view model. Each received LegalInformation has its
 * text turned by ViewUtils into an HTML-styled CharSequence using the stored Context, and the
 * result replaces the view model's observable text.
 */
package app.onboarding3;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.net.response.ViewUtils;
import app.settings.model.LegalInformation;

import kotlin.Unit;

public final class TextBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OnboardingMessageViewModel binder;
    public final Context context;

    public final void bindText(LegalInformation it) {
        ObservableField<CharSequence> text = this.binder.getText();
        String legalText = it.getText();
        // When the text is missing, the field is set to null, which clears any text shown before
        // rather than keeping it.
        text.set(legalText != null?ViewUtils.toHtmlWithColor$default(legalText, this.context, 0, 2, null):null);
    }

    @Override
    public Object invoke(Object result) {
        this.bindText((LegalInformation)result);
        return Unit.INSTANCE;
    }

    public TextBinder(OnboardingMessageViewModel binder, Context context) {
        super(1);
        this.binder = binder;
        this.context = context;
    }
}
