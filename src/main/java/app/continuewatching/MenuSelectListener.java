package app.continuewatching;

import i.x;

public final class MenuSelectListener extends i.f.b.l_2 implements i.f.a.b_2 {
    public final ContinueWatchingFragment fragment;

    /**
     * The argument must be a Number. Its int value is the menu item, and only 2 has an effect.
     */
    @Override
    public Object invoke(Object num) {
        invoke(((Number) num).intValue());
        return x.a;
    }

    public final void invoke(int item) {
        ContinueWatchingFragment.handleMenuItem(fragment, item);
    }

    public MenuSelectListener(ContinueWatchingFragment fragment2) {
        super(1);
        fragment = fragment2;
    }
}
