package app.detail;

import app.availability.ContentAvailability;

public final class SubscriptionStateMapping {
    /**
     * Sized by the reason count, so every ordinal fits. Reasons not listed below stay 0 and match
     * no case.
     */
    public static final int[] $SwitchMap$app$availability$ContentAvailability$Reason = new int[ContentAvailability.Reason.values().length];

    static {
        $SwitchMap$app$availability$ContentAvailability$Reason[ContentAvailability.Reason.NO_SUBSCIPTION.ordinal()] = 1;
        $SwitchMap$app$availability$ContentAvailability$Reason[ContentAvailability.Reason.BLACKOUT.ordinal()] = 2;
        $SwitchMap$app$availability$ContentAvailability$Reason[ContentAvailability.Reason.DISALLOWED_ON_DEVICE.ordinal()] = 3;
    }
}
