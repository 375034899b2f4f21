package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import i.f.a.b_2;
import i.f.b.j_2;
import i.f.b.s;
import i.i.e_2;
import i.x;

public final class EpisodeFocusFunction extends j_2 implements b_2 {
    public EpisodeFocusFunction(DetailActivity receiver) {
        super(1, receiver);
    }

    @Override
    public final String getName() {
        return "onListingEpisodeFocus";
    }

    @Override
    public final e_2 getOwner() {
        return s.a(DetailActivity.class);
    }

    @Override
    public final String getSignature() {
        // Descriptor for one String argument and a void return. Keep it and getName in step with
        // the method on DetailActivity.
        return "onListingEpisodeFocus(Ljava/lang/String;)V";
    }

    public final void invoke(String listingId) {
        DetailActivity.forwardListing((DetailActivity) this.receiver, listingId);
    }

    @Override
    public Object invoke(Object listingId) {
        invoke((String) listingId);
        return x.a;
    }
}
