/*
 * Lookup table from an EntitlementStatus ordinal to a small integer case number.
 */
package app.detail;

import app.entitlement2.EntitlementChecker;

public final class SubscriptionStateMapping {
    /**
     * Sized to hold every status; NO_SUBSCIPTION maps to 1, BLACKOUT to 2, DISALLOWED_ON_DEVICE to
     * 3, and any other status keeps the default 0.
     */
    public static final int[] $SwitchMap$app$availability$ContentAvailability$Reason = new int[EntitlementChecker.EntitlementStatus.values().length];

    static {
        $SwitchMap$app$availability$ContentAvailability$Reason[EntitlementChecker.EntitlementStatus.NO_SUBSCIPTION.ordinal()] = 1;
        $SwitchMap$app$availability$ContentAvailability$Reason[EntitlementChecker.EntitlementStatus.BLACKOUT.ordinal()] = 2;
        $SwitchMap$app$availability$ContentAvailability$Reason[EntitlementChecker.EntitlementStatus.DISALLOWED_ON_DEVICE.ordinal()] = 3;
    }
}
