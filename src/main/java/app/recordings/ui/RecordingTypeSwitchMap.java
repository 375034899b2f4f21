/*
 * Lookup tables indexed by CapacityState ordinal. In each table FULL's slot holds 1 and every
 * other slot holds 0, so a switch on a looked-up value reaches case 1 only for FULL.
 */
package app.recordings.ui;

import app.recording.RecordingsListViewModel;

// Switch tables over RecordingsListViewModel.CapacityState.
public final class RecordingTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[RecordingsListViewModel.CapacityState.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[RecordingsListViewModel.CapacityState.FULL.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[RecordingsListViewModel.CapacityState.values().length];
        $EnumSwitchMapping$1[RecordingsListViewModel.CapacityState.FULL.ordinal()] = 1;
    }
}
