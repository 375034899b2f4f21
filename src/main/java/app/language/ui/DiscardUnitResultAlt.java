package app.language.ui;

import i.f.b.l_2;
import i.x;

/**
 * Callback whose argument is ignored. onResult has no body at all.
 */
public final class DiscardUnitResultAlt extends l_2 implements i.f.a.b_2 {
    @Override
    public Object invoke(Object unit) {
        onResult((x) unit);
        return x.a;
    }

    public DiscardUnitResultAlt(BasePlayerFragment basePlayerFragment) {
        super(1);
    }

    public final void onResult(x unit) {
    }
}
