/*
 * Supplies the delete dialog's configuration for its lazy field by turning the ordinal stored
 * under "selection_configuration" back into a DeleteConfiguration constant.
 */
package app.recordings.ui;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigurationLoader extends Lambda<ConfirmRecordingDeleteFragment.DeleteConfiguration> implements Function0<ConfirmRecordingDeleteFragment.DeleteConfiguration> {
    public final ConfirmRecordingDeleteFragment fragment;

    public ConfigurationLoader(ConfirmRecordingDeleteFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ConfirmRecordingDeleteFragment.DeleteConfiguration invoke() {
        ConfirmRecordingDeleteFragment.DeleteConfiguration[] values = ConfirmRecordingDeleteFragment.DeleteConfiguration.values();
        Bundle arguments = fragment.getArguments();
        // Without arguments the dialog cannot know its configuration, so this throws
        // NullPointerException.
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A missing key gives 0, which is RECORDED_SINGLES; an ordinal past the last constant
        // throws ArrayIndexOutOfBoundsException.
        return values[arguments.getInt("selection_configuration")];
    }
}
