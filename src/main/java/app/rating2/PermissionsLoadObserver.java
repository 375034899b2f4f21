/*
 * Handles the pair of legal/settings config and session permissions. It copies the permission
 * names and appends "bowOnboardingComplete" and "rengOptedIn" when the matching per-device,
 * per-country preference flags are true. It then checks the onboarding items against that extended
 * list and passes the result to setLoading. Finally it starts the monitor when best-of-web is
 * enabled and reports the "Permissions" timing.
 */
package app.rating2;

import app.account.model.SessionPermissions;
import app.common.data.StringList;
import app.net.response.MiscUtils;
import app.prefs2.PrefsReader;
import app.settings.model.LegalAndSettingsConfig;
import app.settings.model.OnboardingItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class PermissionsLoadObserver extends Lambda implements Function1 {
    public final long startTime;
    public final RatingController controller;

    public PermissionsLoadObserver(RatingController controller_, long startTime_) {
        super(1);
        controller = controller_;
        startTime = startTime_;
    }

    public final void onPermissionsLoaded(Pair<LegalAndSettingsConfig, SessionPermissions> result) {
        RatingController model = controller;
        LegalAndSettingsConfig config = result.component1();
        SessionPermissions permissions = result.component2();

        // A new list, so the flags appended below extend only this local list and not the
        // permissions object.
        ArrayList<String> permissionList = new ArrayList<String>(permissions.getPermissions());
        PrefsReader prefs = model.getPrefs();
        String formatString = "bowOnboardingComplete_%s_%s";

        String customerKey = model.getAppInfo().getDeviceId();
        String countryKey = MiscUtils.getCountryCode(model.getContext(), model.getPrefs());
        // An unknown country becomes an empty string, giving a key ending in "_". A null device
        // id is formatted as "null".
        if (countryKey == null) {
            countryKey = "";
        }
        Object[] args = new Object[2];
        args[0] = customerKey;
        args[1] = countryKey;

        // Example: device id "d1" and country "NL" give the key "bowOnboardingComplete_d1_NL".
        String key = String.format(formatString, args);
        // Compared with Boolean true, so a missing (null) or false preference adds nothing.
        if (Intrinsics.areEqual(prefs.getBoolean(key), Boolean.valueOf(true))) {
            permissionList.add("bowOnboardingComplete");
        }

        // Same key scheme with another prefix; the device id and country code are read again
        // rather than reused.
        prefs = model.getPrefs();
        formatString = "rengOnboardingComplete_%s_%s";
        customerKey = model.getAppInfo().getDeviceId();
        countryKey = MiscUtils.getCountryCode(model.getContext(), model.getPrefs());
        if (countryKey == null) {
            countryKey = "";
        }
        args = new Object[2];
        args[0] = customerKey;
        args[1] = countryKey;
        key = String.format(formatString, args);
        if (Intrinsics.areEqual(prefs.getBoolean(key), Boolean.valueOf(true))) {
            permissionList.add("rengOptedIn");
        }

        List<OnboardingItem> onboarding = config.getOnboarding();

        // True when an item has none of its excluded permissions and all of its required ones.
        boolean inOnboarding = false;
        for (OnboardingItem item : onboarding) {
            List excluded = item.getExcludePermissions();
            if (excluded == null) {
                // With no exclusion list, nothing can exclude the item.
                excluded = CollectionsKt.emptyList();
            }
            if (CollectionsKt.intersect((Iterable) permissionList, (Iterable) excluded).isEmpty()) {
                StringList required = item.getPermissions();
                Integer matchedCount = required != null ? CollectionsKt.intersect((Iterable) required, (Iterable) permissionList).size() : null;
                StringList requiredAgain = item.getPermissions();
                Integer requiredCount = requiredAgain != null ? requiredAgain.size() : null;
                // A null required list gives null for both counts, and areEqual(null, null) is
                // true, so such an item matches once nothing excludes it. Example: required [a, b]
                // with only a present gives 1 against 2, so there is no match.
                if (Intrinsics.areEqual(matchedCount, requiredCount)) {
                    inOnboarding = true;
                    break;
                }
            }
        }

        // False when the onboarding list is empty or no item matches.
        controller.setLoading(inOnboarding);

        if (permissions.isBestOfWebEnabled()) {
            controller.startMonitor();
        }

        controller.countFailure("Permissions", startTime, System.currentTimeMillis());
    }

    @Override
    public Object invoke(Object o) {
        //noinspection unchecked
        onPermissionsLoaded((Pair<LegalAndSettingsConfig, SessionPermissions>) o);
        return Unit.INSTANCE;
    }
}
