/*
 * Handles a pair of legal config and session permissions for ConsentViewModel: it finds the tile
 * with id "sko" in the config, reports that tile's option URI and the current SKO opt-in flag
 * through the view model's onOptInChanged callback, then clears its busy flag.
 */
package app.settings.support;

import app.account.model.SessionPermissions;
import app.settings.model.LegalAndSettingsConfig;
import app.settings.model.SettingsTile;

import java.util.Iterator;

public final class SkoSettingUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ConsentViewModel viewModel;

    public final void update(kotlin.Pair pair) {
        Object result = null;

        LegalAndSettingsConfig config = (LegalAndSettingsConfig) pair.component1();
        SessionPermissions permissions = (SessionPermissions) pair.component2();

        // The first tile whose id equals "sko" is used; a config without one throws
        // IllegalStateException before the busy flag is cleared, so busyLiveData keeps its current
        // value.
        Iterator iterator = config.getSettings().iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(((SettingsTile) element).getId(), "sko")) {
                result = element;
                break;
            }
        }

        SettingsTile skoTile = (SettingsTile) result;
        if (skoTile == null) {
            throw new IllegalStateException("No SKO settings tile found in config");
        } else {
            // A tile without options reports a null URI alongside the opt-in flag.
            viewModel.getOnOptInChanged().invoke(
                    (skoTile.getOptions() == null ? null : skoTile.getOptions().getUri()),
                    permissions.getSkoOptedIn());
            viewModel.getBusyLiveData().set(false);
        }
    }

    @Override
    public Object invoke(Object value) {
        this.update((kotlin.Pair) value);
        return kotlin.Unit.INSTANCE;
    }

    public SkoSettingUpdater(ConsentViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
