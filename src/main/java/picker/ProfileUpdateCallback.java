/*
 * Success callback for a profile diff. It replaces profiles with the list the diff ended at,
 * dispatches the diff to the adapter, and then calls the optional completion.
 */
package picker;

import java.util.List;

public final class ProfileUpdateCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProfileSwitcherAdapter adapter;
    public final List newProfiles;
    public final kotlin.jvm.functions.Function0 onComplete;

    public ProfileUpdateCallback(ProfileSwitcherAdapter profileSwitcherAdapter, List list, kotlin.jvm.functions.Function0 zeroArgFunction) {
        super(1);
        this.adapter = profileSwitcherAdapter;
        this.newProfiles = list;
        this.onComplete = zeroArgFunction;
    }

    public final void dispatchResult(androidx.recyclerview.widget.DiffUtil.DiffResult result) {
        // Swapped before dispatch so item counts and binds triggered by the notifications read the
        // new list.
        this.adapter.profiles = this.newProfiles;
        result.dispatchUpdatesTo(this.adapter);
        kotlin.jvm.functions.Function0 zeroArgFunction = this.onComplete;
        if (zeroArgFunction != null) {
            zeroArgFunction.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        dispatchResult((androidx.recyclerview.widget.DiffUtil.DiffResult) obj);
        return kotlin.Unit.INSTANCE;
    }
}
