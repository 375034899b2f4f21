package app.detail.options;

import android.os.Bundle;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

public final class PlayerLocationCheck extends i.f.b.l_2 implements i.f.a.a_2 {
    public PlayerLocationCheck(LinearPlayerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Missing arguments count as not default. An absent playerLocation key reads as 0, so it
     * counts as default.
     */
    public final boolean isDefaultLocation() {
        Bundle bundle = fragment.na();
        return bundle != null && bundle.getInt("playerLocation") == 0;
    }

    @Override
    public Object invoke() {
        return isDefaultLocation();
    }

    public final LinearPlayerFragment fragment;
}
