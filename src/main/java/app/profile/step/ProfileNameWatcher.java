/*
 * Watches the name text for CreateProfileFragment and marks its nameInput view as selected only
 * when the text contains a non-whitespace character.
 */
package app.profile.step;

import kotlin.text.StringsKt;

public final class ProfileNameWatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CreateProfileFragment fragment;

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(String str) {
        boolean blank = true;
        // Example: null, "" and "   " leave blank true and clear the selected state, while "abc"
        // sets it.
        if (str != null && !StringsKt.isBlank(str)) {
            blank = false;
        }
        CreateProfileFragment.getBinding(this.fragment).nameInput.setSelected(!blank);
    }

    public ProfileNameWatcher(CreateProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
