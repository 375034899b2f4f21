/*
 * Supplies the delete dialog's deleteAll flag for its lazy field, read from the fragment's
 * arguments on first access.
 */
package app.recordings.ui;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteAllLoader extends Lambda implements Function0 {
    public final ConfirmRecordingDeleteFragment fragment;

    public DeleteAllLoader(ConfirmRecordingDeleteFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Boxes the flag so the lazy holder can store it as an object.
        return readDeleteAll();
    }

    public final boolean readDeleteAll() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A missing key yields false, while missing arguments throw NullPointerException above.
        return arguments.getBoolean("deleteAll", false);
    }
}
