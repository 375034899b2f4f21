package app.profile.step;

import kotlin.text.StringsKt__StringsJVMKt;

public final class ProfileNameWatcher extends i.f.b.l_2 implements i.f.a.b_2 {
    public final CreateProfileFragment fragment;

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return i.x.a;
    }

    /**
     * Null and whitespace-only names count as blank. The name input is marked selected only while
     * some non-space text is present.
     */
    public final void invoke(String str) {
        boolean blank = true;
        if (str != null && !StringsKt__StringsJVMKt.isBlank(str)) {
            blank = false;
        }
        CreateProfileFragment.getBinding(this.fragment).nameInput.setSelected(!blank);
    }

    public ProfileNameWatcher(CreateProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
