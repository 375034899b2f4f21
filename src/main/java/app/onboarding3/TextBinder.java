package app.onboarding3;

import android.content.Context;

import b.h.u;

import app.net.response.ViewUtils;
import app.settings.model.LegalInformation;

import i.x;

public final class TextBinder extends i.f.b.l_2 implements i.f.a.b_2 {
    public final OnboardingMessageViewModel binder;
    public final Context context;

    /**
     * A missing legal text clears the bound text instead of keeping the old one. Otherwise the
     * text is formatted through toHtmlWithColor with this context.
     */
    public final void bindText(LegalInformation it) {
        u<CharSequence> text = this.binder.getText();
        String legalText = it.getText();
        text.a(legalText != null?ViewUtils.toHtmlWithColor$default(legalText, this.context, 0, 2, null):null);
    }

    @Override
    public Object invoke(Object result) {
        this.bindText((LegalInformation)result);
        return x.a;
    }

    public TextBinder(OnboardingMessageViewModel binder, Context context) {
        super(1);
        this.binder = binder;
        this.context = context;
    }
}
