package app.detail.options;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

import i.f.a.a_2;
import i.f.b.j_2;
import i.f.b.s;
import i.i.e_2;
import i.x;

public final class StopPlaybackReference extends j_2 implements a_2 {
    public StopPlaybackReference(LinearPlayerFragment linearPlayerFragment) {
        // The fragment becomes the receiver that stopInternal casts back.
        super(0, linearPlayerFragment);
    }

    @Override
    public final String getName() {
        return "stopInternal";
    }

    @Override
    public final String getSignature() {
        // JVM descriptor for a no-argument void method; keep it matching getName and stopInternal.
        return "stopInternal()V";
    }

    @Override
    public final e_2 getOwner() {
        return s.a(LinearPlayerFragment.class);
    }

    public final void stopInternal() {
        ((LinearPlayerFragment) this.receiver).stopInternal();
    }

    @Override
    public Object invoke() {
        stopInternal();
        return x.a;
    }
}
