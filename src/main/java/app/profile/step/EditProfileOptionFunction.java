package app.profile.step;

import app.ui.options.SimpleOption;

/**
 * Function object that forwards each picked option to EditProfileFragment.onOptionSelected. Name,
 * owner and signature describe that target method.
 */
public final class EditProfileOptionFunction extends i.f.b.j_2 implements i.f.a.b_2 {
    @Override
    public final String getName() {
        return "onOptionSelected";
    }

    @Override
    public final i.i.e_2 getOwner() {
        return i.f.b.s.a(EditProfileFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onOptionSelected(Lcom/ralrevex/horizongo/core/adapter/selector/SimpleOption;)V";
    }

    public final void onOptionSelected(SimpleOption simpleOption) {
        ((EditProfileFragment) this.receiver).onOptionSelected(simpleOption);
    }

    @Override
    public Object invoke(Object obj) {
        onOptionSelected((SimpleOption) obj);
        return i.x.a;
    }

    public EditProfileOptionFunction(EditProfileFragment editProfileFragment) {
        super(1, editProfileFragment);
    }
}
