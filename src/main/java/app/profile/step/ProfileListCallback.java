/*
 * Observer that ProfileSwitcherFragment.onStart wires up. It feeds each emitted
 * ProfileSwitcherItem list into the fragment's adapter, with the fragment as lifecycle owner, and
 * uses an empty list when the emission is null.
 */
package app.profile.step;

import android.content.Context;

import java.util.List;

import picker.ProfileSwitcherAdapter;
import app.account.settings.ProfileSwitcherItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileListCallback extends Lambda implements Function1 {
    public final ProfileSwitcherFragment fragment;

    public ProfileListCallback(ProfileSwitcherFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object profiles) {
        updateProfiles((List) profiles);
        return Unit.INSTANCE;
    }

    public final void updateProfiles(List<ProfileSwitcherItem> profiles) {
        ProfileSwitcherAdapter adapter = ProfileSwitcherFragment.getAdapter(this.fragment);
        androidx.lifecycle.LifecycleOwner context = this.fragment;
        List<ProfileSwitcherItem> items;
        if (profiles != null) {
            items = profiles;
        } else {
            items = CollectionsKt.emptyList();
        }

        // The adapter gets the non-null items, but SwitchCompleteCallback gets the raw list, so a
        // null emission counts as empty and leaves the pending selectedId in place.
        adapter.submitProfiles(context, items, new SwitchCompleteCallback(this, profiles));
    }
}
