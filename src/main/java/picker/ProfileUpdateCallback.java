package picker;

import java.util.List;

public final class ProfileUpdateCallback extends i.f.b.l_2 implements i.f.a.b_2 {
    public final ProfileSwitcherAdapter adapter;
    public final List newProfiles;
    public final i.f.a.a_2 onComplete;

    public ProfileUpdateCallback(ProfileSwitcherAdapter profileSwitcherAdapter, List list, i.f.a.a_2 zeroArgFunction) {
        super(1);
        this.adapter = profileSwitcherAdapter;
        this.newProfiles = list;
        this.onComplete = zeroArgFunction;
    }

    public final void dispatchResult(b.q.a.o.b_2 result) {
        // profiles is swapped before result receives the adapter, so counts and binds triggered
        // from there read the new list. onComplete, if given, runs last.
        this.adapter.profiles = this.newProfiles;
        result.a(this.adapter);
        i.f.a.a_2 zeroArgFunction = this.onComplete;
        if (zeroArgFunction != null) {
            zeroArgFunction.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        dispatchResult((b.q.a.o.b_2) obj);
        return i.x.a;
    }
}
